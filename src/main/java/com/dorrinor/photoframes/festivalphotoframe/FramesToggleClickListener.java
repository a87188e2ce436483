/*
 * Hides the frame gallery, switches the color gallery between VISIBLE (0) and GONE (8), and turns
 * on edit mode.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.Gallery;

class FramesToggleClickListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesToggleClickListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Gallery gallery = activity.frameGallery;
        if (gallery != null) {
            gallery.setVisibility(8);
        }
        if (activity.colorGallery.getVisibility() == 0) {
            activity.colorGallery.setVisibility(8);
        } else {
            activity.colorGallery.setVisibility(0);
        }
        // Edit mode stays on even when this tap has just hidden the color gallery.
        activity.editable = true;
    }
}
