package com.dorrinor.photoframes.festivalphotoframe;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener{
    final DoneActivity activity;
    DeleteClickListener(DoneActivity act) {
        activity = act;
    }
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.title_confirm));
        builder.setMessage(activity.getResources().getString(R.string.msg_sure_delete));
        builder.setPositiveButton(activity.getResources().getString(R.string.action_cancel), new DeleteCancelListener(this));
        builder.setNegativeButton(activity.getResources().getString(R.string.action_ok), new DeleteOkListener(this));
        builder.setCancelable(true);
        builder.show();
    }


}
