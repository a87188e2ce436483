package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ViewFilesAdmobListener extends AdListener {
    final ViewFilesActivity activity;
    final LinearLayout layout;

    ViewFilesAdmobListener(ViewFilesActivity viewFilesActivity, LinearLayout linearLayout) {
        this.activity = viewFilesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3: no fill
        if (errorCode == 3) {
            activity.rotateBannerWithLimit(layout);
        } else {
            activity.rotateBanner(layout);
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
