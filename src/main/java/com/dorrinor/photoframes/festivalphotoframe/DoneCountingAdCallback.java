/*
 * AdMob listener for a DoneActivity banner that acts only when loading fails. It increments the
 * activity's adCounter and passes the same layout to rotateBanner; the other callbacks do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

class DoneCountingAdCallback extends com.google.android.gms.ads.AdListener {
    final DoneActivity activity;
    final LinearLayout layout;

    DoneCountingAdCallback(DoneActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.adCounter++;
        activity.rotateBanner(layout);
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

    @Override
    public void H() {
    }
}
