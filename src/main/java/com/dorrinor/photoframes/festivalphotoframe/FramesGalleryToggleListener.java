/*
 * Shows or hides the frame gallery on the frames screen, hiding the color gallery first, and marks
 * the activity editable. Nothing happens until imageNames is non-null.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class FramesGalleryToggleListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesGalleryToggleListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.imageNames != null) {
            if (this.activity.colorGallery != null) {
                this.activity.colorGallery.setVisibility(8);
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a visible gallery is hidden and any other
            // state makes it visible.
            if (this.activity.frameGallery.getVisibility() == 0) {
                this.activity.frameGallery.setVisibility(8);
            } else {
                this.activity.frameGallery.setVisibility(0);
            }
            this.activity.editable = true;
        }
    }
}
