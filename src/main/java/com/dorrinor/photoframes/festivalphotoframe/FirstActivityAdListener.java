/*
 * Receives StartApp ad-load callbacks for FirstActivity. A successful load does nothing here,
 * while a failed load calls proceedAfterAd so the activity carries on without waiting for an ad.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class FirstActivityAdListener implements AdEventListener {
    final FirstActivity activity;

    FirstActivityAdListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        activity.proceedAfterAd();
    }
}
