package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

/**
 * finish only leaves this screen. ExitClickListener closes the whole task.
 */
class HomeClickListener implements View.OnClickListener {
    final ExitAppActivity activity;

    HomeClickListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    // the home screen that opened this one is still below it
    public void onClick(View v) {
        this.activity.finish();
    }
}
