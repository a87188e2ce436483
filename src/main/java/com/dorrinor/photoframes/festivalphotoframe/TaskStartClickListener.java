/*
 * On click, starts a new FirstLoadTask, an inner class created through the FirstActivity instance.
 * Any exception thrown while starting it is printed and ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class TaskStartClickListener implements View.OnClickListener {
    final FirstActivity activity;

    TaskStartClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            this.activity.new FirstLoadTask().execute(new Void[0]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
