/*
 * Facebook banner listener for the frame-choosing screen. An error increases the activity's
 * adCounter and calls loadBannerForCurrentProvider on the same layout; the load, click and
 * impression callbacks do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ChooseFramesFbAdListener implements AdListener {
    final ChooseFramesActivity activity;
    final LinearLayout layout;

    ChooseFramesFbAdListener(ChooseFramesActivity chooseFramesActivity, LinearLayout linearLayout) {
        this.activity = chooseFramesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The counter is incremented before the reload, so that call runs with the advanced value.
        this.activity.adCounter++;
        this.activity.loadBannerForCurrentProvider(this.layout);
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
