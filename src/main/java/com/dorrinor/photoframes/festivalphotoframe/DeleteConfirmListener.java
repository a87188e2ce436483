/*
 * Asks the user to confirm a delete: each tap builds and shows an alert whose two buttons hand off
 * to DismissDialogListener and DeleteConfirmOkListener.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener{
    final DoneActivity activity;
    DeleteConfirmListener(DoneActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.title_confirm));
        builder.setMessage(activity.getResources().getString(R.string.msg_sure_delete));
        builder.setPositiveButton(activity.getResources().getString(R.string.action_cancel), new DismissDialogListener(this));
        // The cancel label is on the positive button and OK on the negative one, so the delete is
        // tied to the negative slot.
        builder.setNegativeButton(activity.getResources().getString(R.string.action_ok), new DeleteConfirmOkListener(this));
        // Back or an outside tap also closes the dialog without running either handler.
        builder.setCancelable(true);
        builder.show();
    }


}
