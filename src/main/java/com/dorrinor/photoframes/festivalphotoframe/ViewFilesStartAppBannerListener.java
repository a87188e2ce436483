/*
 * StartApp banner listener for the file-list screen. When no ad is received it calls the
 * activity's rotateBanner with the same layout, leaving adShowCount unchanged, and it ignores
 * received and clicked ads.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ViewFilesStartAppBannerListener implements BannerListener {
    final ViewFilesActivity activity;
    final LinearLayout layout;

    ViewFilesStartAppBannerListener(ViewFilesActivity viewFilesActivity, LinearLayout linearLayout) {
        this.activity = viewFilesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        this.activity.rotateBanner(this.layout);
    }

    @Override
    public void onClick(View view) {
    }
}
