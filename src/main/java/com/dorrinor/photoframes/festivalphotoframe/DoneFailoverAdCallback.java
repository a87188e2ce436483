/*
 * AdMob banner listener for DoneActivity that reacts only when loading fails and never changes
 * adCounter.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

class DoneFailoverAdCallback extends com.google.android.gms.ads.AdListener {
    final DoneActivity activity;
    final LinearLayout layout;

    DoneFailoverAdCallback(DoneActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // ERROR_CODE_NO_FILL means no ad was available, and that case goes to rotateBanner. Any
        // other error code goes to loadBanner instead.
        if (errorCode == com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL) {
            activity.rotateBanner(layout);
        }else {
            activity.loadBanner(layout);
        }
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
