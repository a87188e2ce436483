package com.dorrinor.photoframes.festivalphotoframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    final DeleteConfirmListener2 owner;
    
    MediaScanCompletedListener(DeleteConfirmListener2 owner)
    {
        this.owner = owner;
    }

    @Override
	public void onScanCompleted(String path, Uri uri)
	{

	}
}
