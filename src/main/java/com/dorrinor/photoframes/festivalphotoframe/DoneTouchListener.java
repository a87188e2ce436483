/*
 * Touch listener for DoneActivity that inspects nothing. Returning false leaves each touch
 * unconsumed, so the view's own handling still runs.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.MotionEvent;
import android.view.View;

class DoneTouchListener implements View.OnTouchListener {
    final DoneActivity activity;

    DoneTouchListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
        }

        return false;
    }
}
