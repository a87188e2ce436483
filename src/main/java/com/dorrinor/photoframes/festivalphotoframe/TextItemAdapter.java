/*
 * BaseAdapter that shows one large, single-line, white-on-black cell per entry of the items array.
 * Each cell is labeled "A" plus its position, so position 3 shows "A3", and the text of the items
 * themselves is never displayed. Styling is applied only to newly created TextViews, while
 * recycled views keep their styling and only get new text.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TextItemAdapter extends BaseAdapter {
    /**
     * The array is static, so building another adapter replaces the count used by every instance.
     */
    public static String[] items;
    Context context;
    public TextView textView;

    public TextItemAdapter(Context context, String[] items) {
        this.context = context;
        TextItemAdapter.items = items;
    }

    public final int getCount() {
        return items.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        textView = convertView == null ? new TextView(this.context) : (TextView) convertView;
        textView.setText("A" + position);
        if (convertView == null) {
            textView.setPadding(6, 6, 6, 6);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(Color.BLACK);
            // 17 is Gravity.CENTER, and size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is
            // centered at 30sp.
            textView.setGravity(17);
            textView.setTextSize(2, 30.0f);
            textView.setSingleLine();
            textView.setWidth(250);
            textView.setHeight(150);
        }
        return textView;
    }
}
