/*
 * StartApp ad-load listener for the frames screen. When no ad arrives, the activity goes on
 * through proceedAfterAd; a received ad triggers nothing here.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class FramesStartAppAdListener implements AdEventListener {
    final FramesActivity activity;

    FramesStartAppAdListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        activity.proceedAfterAd();
    }
}
