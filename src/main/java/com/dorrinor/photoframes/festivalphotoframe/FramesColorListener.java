package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

import com.xiaopo.flying.sticker.TextSticker;

class FramesColorListener implements c.f.a.l {

    final FramesActivity activity;

    FramesColorListener(final FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v, int color) {
        AppTheme.primaryColor = color;

        if(activity.stickerView.getCurrentSticker() instanceof TextSticker) {
            FramesActivity.selectedSticker = (TextSticker) activity.stickerView.getCurrentSticker();
            FramesActivity.selectedSticker.a(AppTheme.primaryColor);

            AppTheme.shader = null;
            FramesActivity.selectedSticker.a(AppTheme.shader);

            activity.stickerView.d(FramesActivity.selectedSticker);
            activity.stickerView.invalidate();
        }
    }
}
