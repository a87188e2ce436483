/*
 * StartApp banner listener for the frames screen. It calls loadBanner again with the same layout
 * when no ad arrives, and unlike the Facebook listener it leaves bannerCounter unchanged.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class FramesStartAppBannerListener implements BannerListener {
    final FramesActivity activity;
    final LinearLayout layout;

    FramesStartAppBannerListener(FramesActivity framesActivity, LinearLayout linearLayout) {
        this.activity = framesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.loadBanner(layout);
    }

    @Override
    public void onClick(View view) {
    }
}
