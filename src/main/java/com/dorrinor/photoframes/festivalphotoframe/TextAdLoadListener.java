/*
 * AdMob listener for a TextActivity banner that chooses its fallback by error code. A no-fill
 * failure switches to showBannerAds, and any other error calls showBannerAdsOnCreate again on the
 * same layout. The other callbacks are empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class TextAdLoadListener extends AdListener {

    final TextActivity activity;
    final LinearLayout layout;

    TextAdLoadListener(final TextActivity activity, LinearLayout llAds) {
        this.activity = activity;
        this.layout = llAds;
    }


    @Override
    public void onAdFailedToLoad(int i) {
        if (i == AdRequest.ERROR_CODE_NO_FILL) {
            activity.showBannerAds(layout);
        } else {
            activity.showBannerAdsOnCreate(layout);
        }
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
