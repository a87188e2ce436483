// Stand-in for the StickerView library's flip-horizontally icon event.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    /**
     * Flips on touch down in this stub; the library flips on touch up.
     */
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
