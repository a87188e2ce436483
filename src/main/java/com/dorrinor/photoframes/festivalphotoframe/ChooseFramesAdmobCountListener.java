/*
 * On the frame-choosing screen, turns a failed Admob banner load into a retry: the activity's
 * adCounter is increased and loadBannerForRotation is called with the same layout. All other
 * callbacks are empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ChooseFramesAdmobCountListener extends AdListener {
    final ChooseFramesActivity activity;
    final LinearLayout layout;

    ChooseFramesAdmobCountListener(ChooseFramesActivity chooseFramesActivity, LinearLayout linearLayout) {
        this.activity = chooseFramesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The counter is raised first, so the rotation call runs with the new value.
        this.activity.adCounter++;
        this.activity.loadBannerForRotation(this.layout);
    }

    @Override
    public void H() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
