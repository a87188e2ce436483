/*
 * Leaves edit mode, hides the frame and color galleries when they exist, and opens TextActivity
 * for a result.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

class FramesAddTextClickListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesAddTextClickListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.editable = false;
        Gallery gallery = activity.frameGallery;
        if (gallery != null) {
            // 8 is View.GONE, so a hidden gallery takes no layout space.
            gallery.setVisibility(8);
        }
        Gallery optionGallery = activity.colorGallery;
        if (optionGallery != null) {
            optionGallery.setVisibility(8);
        }
        Intent intent = new Intent(activity.getApplicationContext(), TextActivity.class);
        // Request code 1 identifies this launch when its result comes back to FramesActivity.
        activity.startActivityForResult(intent, 1);
    }
}
