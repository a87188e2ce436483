/*
 * Handles the Volley response that carries ad and app data as JSON. When success is 1, it stores
 * the result as ad settings stamped with the current time in milliseconds. It then stores each
 * placement, each app_list entry with its index as its order, and each choose_package entry,
 * starting an icon download first when needed.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import java.io.File;

import ads.store.Holder;
import ads.store.MultiApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PlacementResponseListener implements com.android.volley.Response.Listener<String> {
    PlacementResponseListener() {
    }

    @Override
    public void onResponse(String s) {
        Holder holder = new Holder();
        holder.setValue(s);

        try {
            JSONObject jsonObject = new JSONObject(holder.getValue());

            // Any other value of success skips all storage.
            if (jsonObject.getInt("success") == 1) {
                JSONObject jsonObjectSuccess = jsonObject.getJSONObject("result");

                Global.DatabaseHelper.saveAdSettings(jsonObjectSuccess, String.valueOf(System.currentTimeMillis()));

                // getJSONArray throws when a key is missing or is not an array, so the null checks
                // never fire. The exception ends the method, and everything saved before it stays
                // saved.
                JSONArray placementList = jsonObjectSuccess.getJSONArray("placement_list");

                if (placementList != null && placementList.length() != 0) {
                    for(int i = 0; i < placementList.length(); ++i) {
                        JSONObject placement = placementList.getJSONObject(i);
                        Global.DatabaseHelper.savePlacement(placement);
                    }
                }

                // app_list and choose_package are read from the top-level object, not from result.
                JSONArray array = jsonObject.getJSONArray("app_list");

                if (array != null && array.length() != 0) {
                    for(int i = 0; i < array.length(); ++i) {
                        JSONObject item = array.getJSONObject(i);
                        Global.DatabaseHelper.saveApp(item, i);
                    }
                }

                JSONArray categoryArray = jsonObject.getJSONArray("choose_package");

                if (categoryArray != null && categoryArray.length() != 0) {
                    for(int i = 0; i < categoryArray.length(); ++i) {
                        JSONObject item = categoryArray.getJSONObject(i);
                        MultiApp app = new MultiApp();
                        app.setNote(item.getString("app_icon_url"));
                        app.setIcon(item.getString("app_icon"));

                        File f = new File(Global.iconDir, app.getIcon());
                        if (!f.exists()) {
                            (new Global.ImageDownloadTask()).execute(app);
                        } else {
                            // Integer division by 1024 gives whole kilobytes, so a file under 1024
                            // bytes (for example 800 bytes) counts as 0 and is downloaded again.
                            int file_size = Integer.parseInt(String.valueOf(f.length()/1024));

                            if (file_size == 0) {
                                (new Global.ImageDownloadTask()).execute(app);
                            }
                        }
                        // This saves the raw JSON item, not the MultiApp built above.
                        Global.DatabaseHelper.saveMultiApp(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
