package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class TextColorListener implements c.f.a.l {

    final TextActivity activity;

    TextColorListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v, int color) {
        AppTheme.primaryColor = color;
        activity.textInput.setHintTextColor(AppTheme.primaryColor);
        activity.textInput.setTextColor(AppTheme.primaryColor);
        activity.colorButton.setBackgroundColor(AppTheme.primaryColor);
    }
}
