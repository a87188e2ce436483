/*
 * Facebook banner listener for DoneActivity. On any error it increments adCounter and calls
 * loadBanner with the same layout. Load, click and impression events are ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class DoneFacebookAdListener implements AdListener {
    final DoneActivity activity;
    final LinearLayout layout;

    DoneFacebookAdListener(DoneActivity activity, LinearLayout linearLayout) {
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.adCounter++;
        activity.loadBanner(layout);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
