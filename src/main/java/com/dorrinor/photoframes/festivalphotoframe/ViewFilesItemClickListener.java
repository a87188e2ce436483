/*
 * Opens DoneActivity for a tapped file. It passes the file's path from the static filePaths list
 * as "IMG_PATH" and the position as "pos", and waits for a result under request code 5.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ViewFilesItemClickListener implements AdapterView.OnItemClickListener {
    final ViewFilesActivity activity;

    ViewFilesItemClickListener(ViewFilesActivity viewFilesActivity) {
        this.activity = viewFilesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, DoneActivity.class);
        intent.putExtra("IMG_PATH", ViewFilesActivity.filePaths.get(position));
        intent.putExtra("pos", position);
        this.activity.startActivityForResult(intent, 5);
    }
}
