/*
 * Parses the server's JSON reply into ChooseCategoryActivity.frameList and then starts the
 * activity's FrameDownloadTask. When success is 1 and the festivalphotoframe array has entries,
 * each entry becomes a Triple, with the path as first, the id as second and the name as third,
 * before the task starts. When success is 0, the progress dialog is dismissed and the server's msg
 * is shown as a toast. Malformed JSON is logged and the task still runs.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.store.Holder;
import ads.store.Triple;

class CategoryResponseListener implements com.android.volley.Response.Listener<String> {

    final ChooseCategoryActivity activity;

    CategoryResponseListener(final ChooseCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Holder h = new Holder();
        h.setValue(response);

        try {
            // The list is replaced before parsing, so a failed or empty reply never leaves the
            // previous list in place.
            activity.frameList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(h.getValue());
            int success = jsonObject.getInt("success");

            if(success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("festivalphotoframe");
                // An empty array starts no task and leaves the progress dialog open. A success
                // value other than 0 or 1 does the same.
                if(jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        Triple t = new Triple();
                        t.setSecond(jsonObject.getString("frame_id"));
                        t.setThird(jsonObject.getString("frame_name"));
                        t.setFirst(jsonObject.getString("frame_path"));

                        activity.frameList.add(t);
                    }

                    activity.new FrameDownloadTask().execute();
                }
            } else if(success == 0) {
                String msg = jsonObject.getString("msg");
                if (activity.progressDialog != null)
                    activity.progressDialog.dismiss();
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch(JSONException e) {
            e.printStackTrace();
            // fetches what was read, else says the frames are not available
            activity.new FrameDownloadTask().execute();
        }

    }
}
