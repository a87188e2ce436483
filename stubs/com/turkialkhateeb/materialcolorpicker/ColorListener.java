// Stand-in for the MaterialColorPicker library's ColorListener: told which colour was picked.
package com.turkialkhateeb.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View v, int color);
}
