// Stand-in for the MaterialColorPicker library's ColorChooserDialog: a grid of colour swatches; a tap reports the colour and closes.
package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

public class ColorChooserDialog extends Dialog {
    private static final int[] COLORS = {
            Color.BLACK, Color.WHITE, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, 0xFF009688,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
    private ColorListener listener;

    public ColorChooserDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density), margin = (int) (4 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding(margin, margin, margin, margin);
        for (int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.OnColorClick(v, color);
                dismiss();
            });
            grid.addView(swatch);
        }
        setContentView(grid);
    }

    public void setColorListener(ColorListener listener) {
        this.listener = listener;
    }
}
