// Stand-in for the StickerView library's flip-horizontally icon event (obfuscated name e_2, as the app calls it).
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class e_2 implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
