/*
 * Closes the leave-confirmation screen and returns the answer "12" in the "code" extra.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;

class ConfirmLeaveAcceptListener implements View.OnClickListener {
    final ConfirmLeaveBeforeSave activity;

    ConfirmLeaveAcceptListener(ConfirmLeaveBeforeSave activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("code", "12");
        // -1 is Activity.RESULT_OK; the two answers differ only in the code extra.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
