/*
 * Handles a failed fixed AdMob banner in ShareActivity by counting the failure and running
 * showBanner again. By then showBanner has already rotated bannerNetwork, and it stops once the
 * count reaches the configured limit.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

class RetryBannerAdListener extends com.google.android.gms.ads.AdListener {
    final ShareActivity activity;
    final LinearLayout layout;

    RetryBannerAdListener(ShareActivity activity, LinearLayout layout) {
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

    public void onAdFailedToLoad(int err) {
        ShareActivity shareActivity = this.activity;
        // The increment must come before showBanner, which compares the counter with the limit on
        // entry.
        shareActivity.bannerCounter++;
        this.activity.showBanner(this.layout);
    }
}
