/*
 * Handles the result of a downloadable-font request for FramesActivity. On success it stores the
 * typeface and builds a centered TextSticker that shows the activity's overlayText on a
 * transparent background, then adds it to the sticker view. On failure it shows the reason code in
 * a toast.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Typeface;
import android.text.Layout;
import android.widget.Toast;

import androidx.core.provider.FontsContractCompat;

import com.xiaopo.flying.sticker.TextSticker;

class FramesFontCallback extends FontsContractCompat.FontRequestCallback {

    final FramesActivity activity;

    FramesFontCallback(FramesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;

        activity.textSticker = new TextSticker(activity);
        activity.textSticker.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.sticker_transparent_background));
        activity.textSticker.setText(activity.overlayText);
        activity.textSticker.setTypeface(activity.typeface);
        activity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

        // When AppTheme holds a shader, it takes priority and the plain primary color is not
        // applied.
        if (AppTheme.shader != null) {
            activity.textSticker.setShader(AppTheme.shader);
        } else {
            activity.textSticker.setTextColor(AppTheme.primaryColor);
        }

        // Resizing comes after the text, typeface and color are set, so the size is computed from
        // the final settings.
        activity.textSticker.resizeText();
        activity.stickerView.addSticker(activity.textSticker);
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }
}
