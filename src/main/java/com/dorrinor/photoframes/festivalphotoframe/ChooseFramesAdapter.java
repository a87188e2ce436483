/*
 * Grid adapter over ChooseFramesActivity.savedFramePaths, a static list that it reads and edits
 * but does not own. Each cell shows the image file at its path.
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

public class ChooseFramesAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    public ChooseFramesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * addFile and clearFiles change the shared list without calling notifyDataSetChanged, so the
     * grid shows the change only after the caller refreshes it.
     */
    void addFile(String filepath) {
        ChooseFramesActivity.savedFramePaths.add(filepath);
    }

    @Override
    public int getCount() {
        return ChooseFramesActivity.savedFramePaths.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, viewGroup, false);
            // The ImageView is cached under a keyed tag, so recycled cells skip the lookup.
            view.setTag(R.id.picture, view.findViewById(R.id.picture));
        }
        ImageView picture = (ImageView) view.getTag(R.id.picture);
        picture.setImageURI(Uri.fromFile(new File(getItem(position))));

        return view;
    }

    @Override
    public String getItem(int position) {
        return ChooseFramesActivity.savedFramePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    void clearFiles(){
        ChooseFramesActivity.savedFramePaths.clear();
    }
}
