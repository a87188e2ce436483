/*
 * Admob listener for the frames screen. Whether the ad fails to load or is closed, the activity
 * continues through proceedAfterAd, so the flow moves on either way.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import com.google.android.gms.ads.AdListener;

class FramesAdmobListener extends AdListener {
    final FramesActivity activity;

    FramesAdmobListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.proceedAfterAd();
    }

    @Override
    public void onAdClosed() {
        activity.proceedAfterAd();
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
