/*
 * Closes the confirm-leave screen with RESULT_OK (-1) and a "code" extra of "11", so the launching
 * activity's result handler receives both.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;

class ConfirmLeaveSaveListener implements View.OnClickListener {
    final ConfirmLeaveBeforeSave activity;

    ConfirmLeaveSaveListener(ConfirmLeaveBeforeSave layout) {
        this.activity = layout;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("code", "11");
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
