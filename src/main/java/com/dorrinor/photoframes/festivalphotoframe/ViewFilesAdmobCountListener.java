/*
 * On the file-list screen, a failed Admob banner load increases the activity's adShowCount and
 * then calls rotateBannerWithLimit with the same layout. The remaining callbacks are left empty.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ViewFilesAdmobCountListener extends AdListener {
    final ViewFilesActivity activity;
    final LinearLayout layout;

    ViewFilesAdmobCountListener(ViewFilesActivity viewFilesActivity, LinearLayout linearLayout) {
        this.activity = viewFilesActivity;
        this.layout = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The count is raised first, so rotateBannerWithLimit runs with the new value.
        this.activity.adShowCount++;
        this.activity.rotateBannerWithLimit(this.layout);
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
