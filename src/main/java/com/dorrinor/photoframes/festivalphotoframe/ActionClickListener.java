/*
 * Forwards every click on its view to FirstActivity.handleActionClick, passing nothing about the
 * clicked view.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final FirstActivity activity;

    ActionClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.handleActionClick();
    }
}
