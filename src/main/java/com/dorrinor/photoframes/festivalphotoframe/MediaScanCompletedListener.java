/*
 * Scan callback passed to MediaScannerConnection.scanFile after a delete; onScanCompleted is
 * empty, so nothing happens when the scan ends.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    final DeleteConfirmOkListener owner;
    
    MediaScanCompletedListener(DeleteConfirmOkListener owner)
    {
        this.owner = owner;
    }

    @Override
	public void onScanCompleted(String path, Uri uri)
	{

	}
}
