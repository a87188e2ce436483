/*
 * Cancel handler for the delete confirmation: it only closes the dialog, so no file is touched.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final DeleteConfirmListener owner;
    
    DismissDialogListener(DeleteConfirmListener owner)
    {
        this.owner = owner;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
