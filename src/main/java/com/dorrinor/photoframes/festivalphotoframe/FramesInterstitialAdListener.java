/*
 * Facebook interstitial callbacks for FramesActivity. Dismissing the ad or any error moves the
 * screen on through proceedAfterAd; the other callbacks do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FramesInterstitialAdListener implements InterstitialAdListener {
    final FramesActivity activity;

    FramesInterstitialAdListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.proceedAfterAd();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Errors also continue, so a failed ad still leads past the screen, just as a dismissal
        // does.
        activity.proceedAfterAd();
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
