// Stand-in for com.xiaopo.flying.sticker.BitmapStickerIcon: a drawable shown at one corner of the selected sticker, with a touch event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent event) {
        iconEvent = event;
    }

    /**
     * The radius here is half the drawable's larger intrinsic side, and 30px only when that size
     * is 0 or there is no drawable; the library's icon uses a radius setting of 30 by default
     * instead.
     */
    float radius() {
        int size = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return size > 0 ? size / 2f : 30f;
    }

    void draw(Canvas canvas, float cx, float cy) {
        if (drawable == null) return;
        int r = (int) radius();
        drawable.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
        drawable.draw(canvas);
    }

    boolean hit(float tx, float ty, float cx, float cy) {
        float dx = tx - cx, dy = ty - cy, r = radius();
        return dx * dx + dy * dy <= r * r;
    }
}
