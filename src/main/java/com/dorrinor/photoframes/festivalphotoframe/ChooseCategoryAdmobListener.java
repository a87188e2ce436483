package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ChooseCategoryAdmobListener extends AdListener {
    final ChooseCategoryActivity activity;
    final LinearLayout layout;

    ChooseCategoryAdmobListener(ChooseCategoryActivity chooseCategoryActivity, LinearLayout linearLayout) {
        this.activity = chooseCategoryActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3: no fill
        if (errorCode == 3) {
            activity.rotateBannerAd(layout);
        } else {
            activity.loadBannerAd(layout);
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
