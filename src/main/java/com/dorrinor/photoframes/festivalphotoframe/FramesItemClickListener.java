/*
 * Applies the filter at the tapped gallery position to the photo. When pendingIndex is set, the
 * same filter is also applied to the chosen background image.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

class FramesItemClickListener implements AdapterView.OnItemClickListener {
    final FramesActivity activity;

    FramesItemClickListener(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        // Filtering always starts from originalBitmap, so picking another filter replaces the last
        // one instead of stacking on it.
        activity.currentBitmap = activity.applyFilter(activity.originalBitmap, position);
        BitmapHolder.setBitmap(activity.currentBitmap);
        // Removing the view first avoids addView throwing because the view already has a parent.
        activity.cameraPreview.removeView(activity.bitmapView);
        activity.cameraPreview.addView(activity.bitmapView);
        activity.editable = false;
        if (activity.pendingIndex >= 0) {
            Bitmap bitmap = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeFile(activity.folderPath + "/" + activity.imageNames[activity.pendingIndex])).getBitmap();
            // decodeFile returns null for a missing or unreadable file, and in that case the
            // background stays as it was.
            if (bitmap != null) {
                Bitmap b = activity.applyFilter(bitmap, position);
                BitmapDrawable bDraw = new BitmapDrawable(activity.getResources(), b);
                activity.backgroundView.setBackground(bDraw);
            }
        }
    }
}
