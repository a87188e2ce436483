/*
 * StartApp banner listener for the text screen. A failed ad calls showBannerAdsOnCreate again with
 * the same layout without changing adCounter, and received or clicked ads are ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class TextStartAppBannerListener implements BannerListener {
    final TextActivity activity;
    final LinearLayout layout;

    TextStartAppBannerListener(TextActivity textActivity, LinearLayout linearLayout) {
        this.activity = textActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.showBannerAdsOnCreate(layout);
    }

    @Override
    public void onClick(View view) {
    }
}
