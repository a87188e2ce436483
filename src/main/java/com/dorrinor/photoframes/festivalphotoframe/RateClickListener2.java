package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class RateClickListener2 implements View.OnClickListener {
    final ShareActivity activity;

    RateClickListener2(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.rateApp();
    }
}
