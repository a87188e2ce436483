/*
 * AdMob listener for a FramesActivity banner that chooses its fallback by error code. A no-fill
 * failure switches to loadRotatingBanner, and any other error retries loadBanner on the same
 * layout. The other callbacks are empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FramesAdLoadListener extends AdListener {

    final FramesActivity activity;
    final LinearLayout layout;

    FramesAdLoadListener(final FramesActivity activity, LinearLayout llAds) {
        this.activity = activity;
        this.layout = llAds;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        if (i == AdRequest.ERROR_CODE_NO_FILL) {
            activity.loadRotatingBanner(layout);
        } else {
            activity.loadBanner(layout);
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
