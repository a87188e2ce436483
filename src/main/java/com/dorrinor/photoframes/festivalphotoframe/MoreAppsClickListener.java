/*
 * Opens a Play Store search for the publisher named in account_name, trying the market scheme
 * first and falling back to the web URL when no app handles it.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final ExitAppActivity activity;

    MoreAppsClickListener(ExitAppActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String publisher = this.activity.getResources().getString(R.string.account_name);
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
        }
    }
}
