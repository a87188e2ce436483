/*
 * Applies a color from the picker to TextActivity. It is stored as AppTheme.primaryColor and then
 * used for the text input's hint and text and for the color button's background.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

import com.turkialkhateeb.materialcolorpicker.ColorListener;

class TextColorListener implements ColorListener {

    final TextActivity activity;

    TextColorListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnColorClick(View v, int color) {
        AppTheme.primaryColor = color;
        activity.textInput.setHintTextColor(AppTheme.primaryColor);
        activity.textInput.setTextColor(AppTheme.primaryColor);
        activity.colorButton.setBackgroundColor(AppTheme.primaryColor);
    }
}
