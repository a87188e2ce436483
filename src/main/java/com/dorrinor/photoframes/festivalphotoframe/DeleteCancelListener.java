/*
 * Handles a dialog button by closing the dialog; the owner it stores is not read in this class.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
