/*
 * Closes the exit screen and the activities below it in the task that share its affinity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitAppActivity activity;

    ExitClickListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finishAffinity();
    }
}
