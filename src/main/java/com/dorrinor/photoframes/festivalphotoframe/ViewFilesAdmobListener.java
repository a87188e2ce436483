/*
 * Routes failed Admob banner loads on the file-list screen to one of two activity methods, based
 * on the error code, leaving adShowCount unchanged. All other callbacks have empty bodies.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ViewFilesAdmobListener extends AdListener {
    final ViewFilesActivity activity;
    final LinearLayout layout;

    ViewFilesAdmobListener(ViewFilesActivity viewFilesActivity, LinearLayout linearLayout) {
        this.activity = viewFilesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // No fill, a valid request with no ad available, goes to rotateBannerWithLimit; any other
        // error code retries through rotateBanner.
        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            activity.rotateBannerWithLimit(layout);
        } else {
            activity.rotateBanner(layout);
        }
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
