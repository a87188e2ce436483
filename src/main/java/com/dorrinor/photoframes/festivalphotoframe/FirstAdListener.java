/*
 * Moves FirstActivity on through proceedAfterAd when its ad is closed or fails to load, so the
 * user continues either way. The other callbacks are empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

class FirstAdListener extends com.google.android.gms.ads.AdListener {
    final FirstActivity activity;

    FirstAdListener(FirstActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.proceedAfterAd();
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int err) {
        this.activity.proceedAfterAd();
    }
}
