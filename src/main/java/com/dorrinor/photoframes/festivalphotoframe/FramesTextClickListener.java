/*
 * Starts text coloring on the frames screen. It clears editable and hides both galleries; when the
 * sticker view's current sticker is a TextSticker, it stores that sticker in the static
 * selectedSticker and opens the color dialog.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class FramesTextClickListener implements View.OnClickListener {
    final FramesActivity activity;

    FramesTextClickListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.editable = false;
        if (this.activity.frameGallery != null) {
            this.activity.frameGallery.setVisibility(8);
        }
        if (this.activity.colorGallery != null) {
            this.activity.colorGallery.setVisibility(8);
        }
        if (this.activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            FramesActivity.selectedSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
            this.activity.showColorDialog();
            return;
        }
        // Reached when no sticker or a non-text sticker is current, since instanceof is false for
        // null; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "Select Text", 0).show();
    }
}
