/*
 * Facebook banner listener for the file-list screen. An error raises the activity's adShowCount
 * and calls rotateBanner with the same layout; load, click and impression events do nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ViewFilesFbAdListener implements AdListener {
    final ViewFilesActivity activity;
    final LinearLayout layout;

    ViewFilesFbAdListener(ViewFilesActivity viewFilesActivity, LinearLayout linearLayout) {
        this.activity = viewFilesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The count is raised before rotateBanner runs, so that call sees the new value.
        this.activity.adShowCount++;
        this.activity.rotateBanner(this.layout);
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
