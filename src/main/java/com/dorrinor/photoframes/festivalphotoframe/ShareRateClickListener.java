package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class ShareRateClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareRateClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Rating from the share screen goes through ShareActivity's own rateApp.
     */
    public void onClick(View v) {
        this.activity.rateApp();
    }
}
