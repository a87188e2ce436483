/*
 * Opens a gallery picker for images from a dialog on the frame-choosing screen. The chosen image
 * comes back to the activity's onActivityResult under request code 2.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ChooseFramesPickImageListener implements View.OnClickListener {
    final ChooseFramesActivity activity;
    final androidx.appcompat.app.AlertDialog dialog;

    ChooseFramesPickImageListener(ChooseFramesActivity chooseFramesActivity, androidx.appcompat.app.AlertDialog dialog2) {
        this.activity = chooseFramesActivity;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        // ACTION_PICK on the external images URI lets an installed gallery app return one image.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(1);
        try {
            androidx.appcompat.app.AlertDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            // The dialog is dismissed inside the try, before the launch. It is therefore closed
            // even when no app can handle the intent, and in that case the exception is only
            // printed.
            this.activity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
