/*
 * Opens ViewFilesActivity on click. It first creates SliderActivity's shared save folder if that
 * path is not yet a directory, so the album screen has a folder to read.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final SliderActivity activity;

    AlbumClickListener(SliderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent viewIntent = new Intent(this.activity, ViewFilesActivity.class);
        if (!SliderActivity.saveFolder.isDirectory()) {
            SliderActivity.saveFolder.mkdir();
        }
        this.activity.startActivity(viewIntent);
    }
}
