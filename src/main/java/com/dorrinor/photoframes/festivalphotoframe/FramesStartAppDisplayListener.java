/*
 * Watches a displayed StartApp ad on the frames screen and calls proceedAfterAd once the ad is
 * hidden, so the flow continues after it goes away. The other display events are ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class FramesStartAppDisplayListener implements AdDisplayListener {
    final FramesActivity activity;

    FramesStartAppDisplayListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void adHidden(Ad ad) {
        activity.proceedAfterAd();
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
