/*
 * Reacts to a failed Admob banner load on the category screen by stepping the activity's
 * adRotationIndex and asking it to rotate the banner in the same layout. The other callbacks do
 * nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ChooseCategoryAdmobCountListener extends AdListener {
    final ChooseCategoryActivity activity;
    final LinearLayout layout;

    ChooseCategoryAdmobCountListener(ChooseCategoryActivity chooseCategoryActivity, LinearLayout linearLayout) {
        this.activity = chooseCategoryActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // This runs first, so the index has already moved on when rotateBannerAd runs.
        activity.adRotationIndex++;
        activity.rotateBannerAd(layout);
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
