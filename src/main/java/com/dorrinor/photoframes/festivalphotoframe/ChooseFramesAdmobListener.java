/*
 * Splits failed Admob banner loads on the frame-choosing screen into two paths on the activity,
 * based on the error code, without changing adCounter. The remaining callbacks have empty bodies.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ChooseFramesAdmobListener extends AdListener {
    final ChooseFramesActivity activity;
    final LinearLayout layout;

    ChooseFramesAdmobListener(ChooseFramesActivity chooseFramesActivity, LinearLayout linearLayout) {
        this.activity = chooseFramesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A no-fill answer means the request itself succeeded but no ad was available, so it takes
        // the rotation path; every other error retries the current provider with the same layout.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            this.activity.loadBannerForRotation(this.layout);
        } else {
            this.activity.loadBannerForCurrentProvider(this.layout);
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
