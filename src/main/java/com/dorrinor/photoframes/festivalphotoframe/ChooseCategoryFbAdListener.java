/*
 * Facebook banner listener for the category screen. When the ad errors, it advances the activity's
 * adRotationIndex and calls loadBannerAd again on the same layout; load, click and impression
 * events are ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ChooseCategoryFbAdListener implements AdListener {
    final ChooseCategoryActivity activity;
    final LinearLayout layout;

    ChooseCategoryFbAdListener(ChooseCategoryActivity chooseCategoryActivity, LinearLayout linearLayout) {
        this.activity = chooseCategoryActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The index is advanced before the reload, so loadBannerAd runs with the new value.
        activity.adRotationIndex++;
        activity.loadBannerAd(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
