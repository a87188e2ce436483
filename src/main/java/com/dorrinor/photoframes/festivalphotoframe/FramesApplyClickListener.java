/*
 * Draws galleryLayout into a bitmap and passes it to saveBitmap. In edit mode, the galleries are
 * hidden before the capture.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

import ads.store.FileUtils;

class FramesApplyClickListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesApplyClickListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.editable) {
            activity.hideGalleries();
        }
        activity.saveBitmap(FileUtils.getViewBitmap(activity.galleryLayout));
    }
}
