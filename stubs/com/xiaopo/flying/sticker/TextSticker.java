// Stand-in for com.xiaopo.flying.sticker.TextSticker: a text drawn in a box over a background drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float density;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(24 * density);
    }

    /** Background drawable; its intrinsic size is the text box (at least 240x80dp). */
    public TextSticker setDrawable(Drawable d) {
        drawable = d;
        layout = null;
        return this;
    }

    public TextSticker setText(String s) {
        text = s == null ? "" : s;
        layout = null;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setShader(Shader shader) {
        paint.setShader(shader);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment a) {
        alignment = a;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public int getTextColor() {
        return paint.getColor();
    }

    /**
     * The library's TextSticker takes its width and height from the drawable alone; this stub
     * floors them at 240x80dp and allows a null drawable.
     */
    @Override
    public int getWidth() {
        return Math.max(drawable == null ? 0 : drawable.getIntrinsicWidth(), (int) (240 * density));
    }

    @Override
    public int getHeight() {
        return Math.max(drawable == null ? 0 : drawable.getIntrinsicHeight(), (int) (80 * density));
    }

    private StaticLayout build(float size) {
        paint.setTextSize(size);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, getWidth())
                .setAlignment(alignment).setIncludePad(false).build();
    }

    /** Largest text size (down to 6px) whose wrapped text fits the box. */
    public TextSticker resizeText() {
        // The search starts at the box height in pixels, not at the library's settable maximum
        // text size.
        float size = getHeight();
        layout = build(size);
        while (size > 6 && (layout.getHeight() > getHeight() || widestLine(layout) > getWidth())) {
            size = Math.max(6, size - Math.max(1, size / 20));
            layout = build(size);
        }
        return this;
    }

    private static float widestLine(Layout l) {
        float w = 0;
        for (int i = 0; i < l.getLineCount(); i++) w = Math.max(w, l.getLineWidth(i));
        return w;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) layout = build(paint.getTextSize());
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
