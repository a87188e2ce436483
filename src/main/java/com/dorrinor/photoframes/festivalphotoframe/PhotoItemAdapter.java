/*
 * List adapter over AppEntry items. Each row shows the entry's name and an image that Ion loads
 * from the entry's image value, with a logo placeholder and an error image if loading fails.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ads.store.AppEntry;

import java.util.ArrayList;

public class PhotoItemAdapter extends BaseAdapter {

    ArrayList<AppEntry> items = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    ImageView imageView;
    TextView titleView;

    public PhotoItemAdapter(Context context, ArrayList<AppEntry> items) {
        this.context = context;
        // The list passed in replaces the empty default, and the adapter keeps that same list
        // object.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up again on every call, but inflation happens only when no
        // recycled view is passed in.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.items, parent, false);
        }

        // These fields hold only the views from the most recent getView call.
        imageView =  convertView.findViewById(R.id.image_orignal);
        titleView =  convertView.findViewById(R.id.text);

        titleView.setText(items.get(position).getName());

        com.koushikdutta.ion.builder.Builders.IV.F<?> requestCreator = com.koushikdutta.ion.Ion.with(imageView);
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.error(R.drawable.error_img);
        requestCreator.load(items.get(position).getImage());

        return convertView;
    }

}
