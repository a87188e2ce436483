/*
 * Finishes editing on the frames screen. It hides both galleries, replaces currentBitmap with the
 * result of fileUtils.process, passes that bitmap to BitmapHolder, and re-attaches bitmapView to
 * cameraPreview. Any exception is printed and reported to Crashlytics rather than thrown.
 */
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
            this.activity.editable = false;
            if (this.activity.frameGallery != null) {
                this.activity.frameGallery.setVisibility(8);
            }
            if (this.activity.colorGallery != null) {
                this.activity.colorGallery.setVisibility(8);
            }
            this.activity.currentBitmap = this.activity.fileUtils.process(this.activity.currentBitmap);
            BitmapHolder.setBitmap(this.activity.currentBitmap);
            // Removing before adding keeps addView from failing on a child that already has this
            // parent, and puts bitmapView last among cameraPreview's children.
            this.activity.cameraPreview.removeView(this.activity.bitmapView);
            this.activity.cameraPreview.addView(this.activity.bitmapView);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
