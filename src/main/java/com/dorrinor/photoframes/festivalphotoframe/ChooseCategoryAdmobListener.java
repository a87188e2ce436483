/*
 * Handles a failed Admob banner load on the category screen by picking one of two recovery calls
 * on the activity, based on the error code. Unlike the count listener, it never changes
 * adRotationIndex, and every other callback is empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ChooseCategoryAdmobListener extends AdListener {
    final ChooseCategoryActivity activity;
    final LinearLayout layout;

    ChooseCategoryAdmobListener(ChooseCategoryActivity chooseCategoryActivity, LinearLayout linearLayout) {
        this.activity = chooseCategoryActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No fill means the request was valid but no ad was available, so it takes the rotate
        // path; every other error code retries through loadBannerAd.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            activity.rotateBannerAd(layout);
        } else {
            activity.loadBannerAd(layout);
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
