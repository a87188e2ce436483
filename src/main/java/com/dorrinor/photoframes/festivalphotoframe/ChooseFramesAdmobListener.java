package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ChooseFramesAdmobListener extends AdListener {
    final ChooseFramesActivity activity;
    final LinearLayout layout;

    ChooseFramesAdmobListener(ChooseFramesActivity chooseFramesActivity, LinearLayout linearLayout) {
        this.activity = chooseFramesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3: no fill
        if (errorCode == 3) {
            this.activity.loadBannerForRotation(this.layout);
        } else {
            this.activity.loadBannerForCurrentProvider(this.layout);
        }
    }

    @Override
    public void H() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
