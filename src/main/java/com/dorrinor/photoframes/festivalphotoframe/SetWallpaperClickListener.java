/*
 * Sets the picture on screen as the device wallpaper. The path comes from
 * ShareClickListener.imagePath, the file is decoded to a bitmap and passed to WallpaperManager,
 * and any failure shows the retry toast.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

class SetWallpaperClickListener implements View.OnClickListener {
    final Activity activity;

    SetWallpaperClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            // decodeFile returns null when the file cannot be decoded.
            WallpaperManager.getInstance(this.activity)
                    .setBitmap(BitmapFactory.decodeFile(ShareClickListener.imagePath(this.activity)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.msg_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
