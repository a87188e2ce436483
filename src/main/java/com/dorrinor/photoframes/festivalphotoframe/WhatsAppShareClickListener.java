/*
 * Sends the current picture straight to WhatsApp, reusing ShareClickListener's share intent pinned
 * to that package. A missing app makes startActivity throw, and the user then sees the no-app
 * toast.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WhatsAppShareClickListener implements View.OnClickListener {
    final Activity activity;

    WhatsAppShareClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            Intent intent = ShareClickListener.shareIntent(this.activity);
            intent.setPackage("com.whatsapp");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.msg_no_app), Toast.LENGTH_SHORT).show();
        }
    }
}
