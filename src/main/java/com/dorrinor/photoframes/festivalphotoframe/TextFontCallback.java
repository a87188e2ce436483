package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Typeface;
import android.widget.Toast;

class TextFontCallback extends b.f.e.p.c_2 {

    final TextActivity activity;

    TextFontCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Typeface typeface) {
        activity.typeface = typeface;
        activity.textInput.setTypeface(typeface);

    }

    @Override
    public void a(int reason) {
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }
}
