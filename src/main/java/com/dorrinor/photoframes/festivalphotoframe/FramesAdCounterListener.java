/*
 * AdMob listener for a FramesActivity banner: each load failure raises the activity's
 * bannerCounter and calls loadRotatingBanner again on the same layout. The other callbacks do
 * nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class FramesAdCounterListener extends AdListener {

    final FramesActivity activity;
    final LinearLayout layout;

    FramesAdCounterListener(final FramesActivity activity, LinearLayout llAds) {
        this.activity = activity;
        this.layout = llAds;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.bannerCounter++;
        activity.loadRotatingBanner(layout);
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
