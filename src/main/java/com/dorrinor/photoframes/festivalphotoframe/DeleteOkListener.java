/*
 * Deletes the picture at ShareActivity.imagePath once the user confirms, tells the media scanner,
 * shows a toast and finishes the owner's activity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

class DeleteOkListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteOkListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // If the delete fails, the dialog stays open and only the retry toast shows, so the
            // user can press OK again.
            if (!new File(ShareActivity.imagePath).delete()) {
                Toast.makeText(this.owner.activity.getApplicationContext(), this.owner.activity.getResources().getString(R.string.msg_try_again),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The scan lets the media store see that the file is gone; with null MIME types and a
            // null callback, nothing waits for it.
            MediaScannerConnection.scanFile(this.owner.activity, new String[]{ShareActivity.imagePath}, null, null);
            Toast.makeText(this.owner.activity.getApplicationContext(), this.owner.activity.getResources().getString(R.string.msg_delete),
                    Toast.LENGTH_SHORT).show();
            this.owner.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
