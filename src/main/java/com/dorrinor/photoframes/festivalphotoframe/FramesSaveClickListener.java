package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

import com.crashlytics.android.Crashlytics;

class FramesSaveClickListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesSaveClickListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.editModeActive = false;
            if (this.activity.frameGallery != null) {
                this.activity.frameGallery.setVisibility(8);
            }
            if (this.activity.otherGallery != null) {
                this.activity.otherGallery.setVisibility(8);
            }
            this.activity.currentBitmap = this.activity.bitmapEditor.process(this.activity.currentBitmap);
            BitmapHolder.setBitmap(this.activity.currentBitmap);
            this.activity.editorContainer.removeView(this.activity.overlayView);
            this.activity.editorContainer.addView(this.activity.overlayView);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
