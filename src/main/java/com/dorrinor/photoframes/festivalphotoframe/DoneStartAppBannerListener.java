/*
 * StartApp banner listener for DoneActivity. When no ad arrives, it calls loadBanner with the same
 * layout and leaves adCounter unchanged. Clicks and successful loads are ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class DoneStartAppBannerListener implements BannerListener {
    final DoneActivity activity;
    final LinearLayout layout;

    DoneStartAppBannerListener(DoneActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        activity.loadBanner(layout);
    }

    @Override
    public void onReceiveAd(View view) {
    }
}
