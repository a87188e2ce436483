/*
 * Sends a failed ShareActivity banner on to the next step. A no-fill error goes to the counted
 * rotation in showBanner, and any other error goes straight to the uncounted showNextBanner. The
 * other callbacks do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

class BannerAdListener extends com.google.android.gms.ads.AdListener {
    final ShareActivity activity;
    final LinearLayout layout;

    BannerAdListener(ShareActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void e() {
    }

    public void onAdClosed() {
    }

    public void H() {
    }

    public void c() {
    }

    public void d() {
    }

    /**
     * The layout passed in at construction is the ad strip that the next banner replaces.
     */
    public void onAdFailedToLoad(int errorCode) {
        if (errorCode == com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL) {
            this.activity.showBanner(this.layout);
        } else {
            this.activity.showNextBanner(this.layout);
        }
    }
}
