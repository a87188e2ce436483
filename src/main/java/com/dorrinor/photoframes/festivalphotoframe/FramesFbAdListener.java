/*
 * Facebook banner listener for the frames screen. On error it increases the activity's
 * bannerCounter and calls loadBanner again with the same layout; it takes no action on load, click
 * or impression.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FramesFbAdListener implements AdListener {
    final FramesActivity activity;
    final LinearLayout layout;

    FramesFbAdListener(FramesActivity framesActivity, LinearLayout linearLayout) {
        this.activity = framesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        activity.bannerCounter++;
        activity.loadBanner(layout);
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
