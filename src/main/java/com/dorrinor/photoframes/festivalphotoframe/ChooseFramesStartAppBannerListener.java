/*
 * StartApp banner listener for the frame-choosing screen. It ignores received and clicked ads and,
 * when an ad fails, calls the activity's loadBannerForCurrentProvider with the same layout,
 * leaving adCounter unchanged.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ChooseFramesStartAppBannerListener implements BannerListener {
    final ChooseFramesActivity activity;
    final LinearLayout layout;

    ChooseFramesStartAppBannerListener(ChooseFramesActivity chooseFramesActivity, LinearLayout linearLayout) {
        this.activity = chooseFramesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        this.activity.loadBannerForCurrentProvider(this.layout);
    }

    @Override
    public void onClick(View view) {
    }
}
