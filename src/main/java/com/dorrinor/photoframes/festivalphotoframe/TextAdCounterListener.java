/*
 * AdMob listener for a TextActivity banner: each load failure raises the activity's adCounter and
 * calls showBannerAds again on the same layout. The other callbacks do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class TextAdCounterListener extends AdListener {

    final TextActivity activity;
    final LinearLayout layout;

    TextAdCounterListener(final TextActivity activity, LinearLayout llAds) {
        this.activity = activity;
        this.layout = llAds;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.adCounter++;
        activity.showBannerAds(layout);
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
