/*
 * Closes the leave-confirmation screen and returns the answer "14" in the "code" extra.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;

class ConfirmLeaveDeclineListener implements View.OnClickListener {
    final ConfirmLeaveBeforeSave activity;

    ConfirmLeaveDeclineListener(ConfirmLeaveBeforeSave activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("code", "14");
        // -1 is Activity.RESULT_OK; the two answers differ only in the code extra.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
