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
        activity.editedBitmap = activity.applyEffect(activity.originalBitmap, position);
        BitmapHolder.setBitmap(activity.editedBitmap);
        activity.editorLayout.removeView(activity.photoView);
        activity.editorLayout.addView(activity.photoView);
        activity.selectionActive = false;
        activity.selectedItem = null;
        if (activity.frameIndex > 0) {
            Bitmap bitmap = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeFile(activity.frameDir + "/" + activity.frameNames[activity.frameIndex])).getBitmap();
            if (bitmap != null) {
                Bitmap b = activity.applyEffect(bitmap, position);
                BitmapDrawable bDraw = new BitmapDrawable(activity.getResources(), b);
                activity.frameView.setBackground(bDraw);
            }
        }
    }
}
