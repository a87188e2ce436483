/*
 * Picks a saved frame from the grid. The tapped position indexes the static savedFramePaths list,
 * the path found there is stored in AppTheme.savedFrameName, and the photo chooser is then shown.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.AdapterView;

class ChooseFramesItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseFramesActivity activity;

    ChooseFramesItemClickListener(ChooseFramesActivity chooseFramesActivity) {
        this.activity = chooseFramesActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppTheme.savedFrameName = ChooseFramesActivity.savedFramePaths.get(position);
        this.activity.showPhotoChooser();
    }
}
