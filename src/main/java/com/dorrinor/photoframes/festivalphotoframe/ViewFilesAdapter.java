/*
 * Grid adapter over the static list ViewFilesActivity.filePaths, showing the image at each path.
 * It keeps no list of its own, so every adapter of this type sees the same paths.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class ViewFilesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    public ViewFilesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * addFile and clearFiles change the list without notifying observers, so the grid reflects
     * them only after the caller refreshes it.
     */
    void addFile(String filepath) {
        ViewFilesActivity.filePaths.add(filepath);
    }

    @Override
    public int getCount() {
        return ViewFilesActivity.filePaths.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, viewGroup, false);
            // The ImageView is cached under a keyed tag, so recycled cells skip findViewById.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }
        ImageView picture = (ImageView) view.getTag(R.id.picture);
        picture.setImageURI(Uri.fromFile(new File(getItem(position))));

        return view;
    }

    @Override
    public String getItem(int position) {
        return ViewFilesActivity.filePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    void clearFiles(){
        ViewFilesActivity.filePaths.clear();
    }
}
