/*
 * Unlocks the frames screen's sticker view on any touch and returns false, so the event is not
 * consumed and the view still handles it.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.MotionEvent;
import android.view.View;

class FramesTouchListener implements View.OnTouchListener {
    final FramesActivity activity;

    FramesTouchListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.stickerView.setLocked(false);
        return false;
    }
}
