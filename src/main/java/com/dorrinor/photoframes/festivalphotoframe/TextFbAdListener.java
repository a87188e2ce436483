/*
 * Facebook banner listener for the text screen. An ad error increases the activity's adCounter and
 * calls showBannerAdsOnCreate with the same layout; the load, click and impression callbacks are
 * empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class TextFbAdListener implements AdListener {
    final TextActivity activity;
    final LinearLayout layout;

    TextFbAdListener(TextActivity textActivity, LinearLayout linearLayout) {
        this.activity = textActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The counter changes before the call, so that call runs with the new value.
        activity.adCounter++;
        activity.showBannerAdsOnCreate(layout);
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
