/*
 * Asks the user to confirm deleting in ShareActivity. The positive button is labelled with the
 * cancel string and wired to DeleteCancelListener, and the negative one with the ok string and
 * DeleteOkListener; both listeners receive this object.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShareActivity activity;

    DeleteClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this.activity);
        alert.setTitle(this.activity.getResources().getString(R.string.title_confirm));
        alert.setMessage(this.activity.getResources().getString(R.string.msg_sure_delete));
        alert.setPositiveButton(this.activity.getResources().getString(R.string.action_cancel), new DeleteCancelListener(this));
        alert.setNegativeButton(this.activity.getResources().getString(R.string.action_ok), new DeleteOkListener(this));
        // Back or touching outside closes the dialog without calling either listener.
        alert.setCancelable(true);
        alert.show();
    }
}
