/*
 * Handles the confirm button of the delete dialog. It takes the image at the pager's current page
 * from ViewFilesActivity.filePaths and deletes it. If the delete fails, a try-again toast shows
 * and the dialog stays open. On success the dialog closes, the path is rescanned so the media
 * store drops the file, a toast confirms it, and the activity finishes with RESULT_OK.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmOkListener implements android.content.DialogInterface.OnClickListener
{
    final DeleteConfirmListener owner;
    
    DeleteConfirmOkListener(DeleteConfirmListener owner)
    {
        this.owner = owner;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
	{
		try {
			// The page index is saved on the activity before the file at that index is removed.
			owner.activity.position = owner.activity.pager.getCurrentItem();
			String singleImagePath = ViewFilesActivity.filePaths.get(owner.activity.pager.getCurrentItem());
			// A false return from delete ends the handler here, so the result is never set and the
			// activity stays open.
			if (!new File(singleImagePath).delete()) {
				Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.msg_try_again),
						Toast.LENGTH_SHORT).show();
				return;
			}
			dialog.dismiss();
			MediaScannerConnection.scanFile(owner.activity, new String[] { new File(singleImagePath).toString() }, null,
					new MediaScanCompletedListener(this));
			Toast.makeText(owner.activity.getApplicationContext(), owner.activity.getResources().getString(R.string.msg_delete),
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			owner.activity.setResult(Activity.RESULT_OK, intent);
			owner.activity.finish();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
