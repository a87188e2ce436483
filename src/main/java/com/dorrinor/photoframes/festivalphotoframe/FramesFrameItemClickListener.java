/*
 * Applies a tapped frame on the frames screen. It clears the editable flag, records the position
 * as pendingIndex, decodes the image file at that position in folderPath, and sets it as
 * backgroundView's background.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

class FramesFrameItemClickListener implements AdapterView.OnItemClickListener {
    final FramesActivity activity;

    FramesFrameItemClickListener(FramesActivity framesActivity) {
        this.activity = framesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.editable = false;
        this.activity.pendingIndex = position;
        // The path is built from the pendingIndex just set. For example, position 2 reads
        // folderPath + "/" + imageNames[2].
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), BitmapFactory.decodeFile(this.activity.folderPath + "/" + this.activity.imageNames[this.activity.pendingIndex]));
        this.activity.backgroundView.setBackground(bitmapDrawable);
    }
}
