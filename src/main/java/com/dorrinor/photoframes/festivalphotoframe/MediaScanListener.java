/*
 * Scan-completed callback for a MediaScannerConnection that holds a FramesActivity, and finishing
 * the scan triggers no further work.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final FramesActivity activity;

    MediaScanListener(final FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String location, Uri uri) {

    }
}
