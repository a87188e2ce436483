/*
 * Sends the user to this app's own store listing built from getPackageName: the market URI targets
 * a store app, and the http URL is the fallback when none is installed.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {
    final SliderActivity activity;

    RateUsClickListener(SliderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // The fallback start is not wrapped, so a missing browser too would let the exception
            // escape.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
