package com.dorrinor.photoframes.festivalphotoframe;

/**
 * Handles a failed category request by starting the frame download with an empty frame list.
 */
class CategoryErrorListener implements com.android.volley.Response.ErrorListener {

    final ChooseCategoryActivity activity;

    CategoryErrorListener(final ChooseCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // no frame list: the download task closes the progress dialog and says the frames are not available
        activity.frameList = new java.util.ArrayList<>();
        activity.new FrameDownloadTask().execute();
    }
}
