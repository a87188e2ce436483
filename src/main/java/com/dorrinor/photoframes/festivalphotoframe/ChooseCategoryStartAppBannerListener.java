/*
 * StartApp banner listener for the category screen. A failure to receive an ad hands the same
 * layout back to the activity's loadBannerAd, and received or clicked ads cause no action.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class ChooseCategoryStartAppBannerListener implements BannerListener {
    final ChooseCategoryActivity activity;
    final LinearLayout layout;

    ChooseCategoryStartAppBannerListener(ChooseCategoryActivity chooseCategoryActivity, LinearLayout linearLayout) {
        this.activity = chooseCategoryActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onReceiveAd(View view) {
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // Unlike the Facebook listener, this leaves adRotationIndex as it is.
        activity.loadBannerAd(layout);
    }

    @Override
    public void onClick(View view) {
    }
}
