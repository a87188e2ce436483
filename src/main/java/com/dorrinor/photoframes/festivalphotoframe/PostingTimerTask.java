/*
 * TimerTask that hands its Runnable to a Handler on each run, so the work runs on the Handler's
 * thread rather than on the Timer's background thread.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.os.Handler;

import java.util.TimerTask;

class PostingTimerTask extends TimerTask {

    final SliderActivity activity;
    final Handler handler;
    final Runnable action;

    PostingTimerTask(SliderActivity activity, Handler handler, Runnable action) {
        this.activity = activity;
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void run() {
        handler.post(this.action);
    }
}
