/*
 * Click handler for a dialog button on the frame-choosing screen. It closes the dialog and then
 * either opens the camera or asks for the camera permission, depending on whether the activity
 * already holds it.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Dialog;
import android.view.View;

class ChooseFramesDialogOkListener implements View.OnClickListener {
    final ChooseFramesActivity activity;
    final androidx.appcompat.app.AlertDialog dialog;

    ChooseFramesDialogOkListener(ChooseFramesActivity chooseFramesActivity, androidx.appcompat.app.AlertDialog dialog2) {
        this.activity = chooseFramesActivity;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        Dialog currentDialog = this.dialog;
        // The dialog reference may be null, so it is dismissed only when present; the camera step
        // runs either way.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        if (this.activity.hasCameraPermission()) {
            this.activity.launchCamera();
        } else {
            this.activity.requestCameraPermission();
        }
    }
}
