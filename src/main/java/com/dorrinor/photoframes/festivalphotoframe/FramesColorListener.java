/*
 * Applies a color from the picker. It always becomes AppTheme.primaryColor, and when
 * FramesActivity's current sticker is a TextSticker, that sticker is recolored, its shader is
 * removed, and it is put back and redrawn.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

import com.turkialkhateeb.materialcolorpicker.ColorListener;
import com.xiaopo.flying.sticker.TextSticker;

class FramesColorListener implements ColorListener {

    final FramesActivity activity;

    FramesColorListener(final FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorClick(View v, int color) {
        AppTheme.primaryColor = color;

        if(activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            FramesActivity.selectedSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            FramesActivity.selectedSticker.setTextColor(AppTheme.primaryColor);

            // The shader is cleared on AppTheme as well, because FramesFontCallback prefers a
            // non-null shader over the plain color for new text stickers.
            AppTheme.shader = null;
            FramesActivity.selectedSticker.setShader(AppTheme.shader);

            activity.stickerView.replace(FramesActivity.selectedSticker);
            activity.stickerView.invalidate();
        }
    }
}
