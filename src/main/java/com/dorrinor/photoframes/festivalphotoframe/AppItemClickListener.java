/*
 * Opens the page of a tapped entry in a list of apps. The list position indexes appList, and that
 * entry's URL becomes an ACTION_VIEW intent started from the exit activity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ads.store.AppEntry;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final ExitAppActivity activity;
    final ArrayList<AppEntry> appList;

    AppItemClickListener(ExitAppActivity activity, ArrayList<AppEntry> appList) {
        this.activity = activity;
        this.appList = appList;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A position outside appList, or an intent no app can handle, throws into the catch,
            // which only prints the trace, so the tap then does nothing.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.appList.get(position).getUrl())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
