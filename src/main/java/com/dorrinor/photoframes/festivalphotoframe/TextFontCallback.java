/*
 * Downloadable-font callback for TextActivity. A retrieved typeface is stored on the activity and
 * applied to the text input, and a failed request shows its reason code in a toast.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Typeface;
import android.widget.Toast;

import androidx.core.provider.FontsContractCompat;

class TextFontCallback extends FontsContractCompat.FontRequestCallback {

    final TextActivity activity;

    TextFontCallback(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        activity.typeface = typeface;
        activity.textInput.setTypeface(typeface);

    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        Toast.makeText(activity, activity.getString(R.string.request_failed, reason), Toast.LENGTH_LONG).show();
    }
}
