/*
 * Fills a RecyclerView with category cards, one per MultiApp, each showing its name, an icon file
 * from the local icon folder and a random background. Every card gets the same static click
 * listener from ChooseCategoryActivity. On each bind, the app's package name is put on the title's
 * tag.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.store.MultiApp;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;
    private ArrayList<MultiApp> categories;
    /**
     * These are resource ids for card backgrounds. The array must not be empty, because nextInt(0)
     * throws IllegalArgumentException.
     */
    int[] colors;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        LinearLayout layout;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.txt_category_name);
            this.image = itemView.findViewById(R.id.img_category);
            this.layout = itemView.findViewById(R.id.llCategoryCards);
        }
    }

    public CategoryAdapter(ArrayList<MultiApp> categoryApps, int[] colors, Context context) {
        this.categories = categoryApps;
        this.colors = colors;
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout_category, parent, false);
        // The listener is attached once, when the view is created, so recycled views keep it.
        v.setOnClickListener(ChooseCategoryActivity.categoryClickListener);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.title.setText(categories.get(position).getName());
        holder.title.setTag(categories.get(position).getPackageName());

        com.koushikdutta.ion.builder.Builders.IV.F<?> requestCreator = com.koushikdutta.ion.Ion.with(holder.image);
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.error(R.drawable.error_img);
        // The path joins the icon folder and the stored file name with "/". The logo shows while
        // the icon loads, and the error image shows if loading fails.
        requestCreator.load(Global.iconDir+"/"+categories.get(position).getIcon());

        Random rnd = new Random();

        // Gives an index from 0 to length-1, for example 0 to 4 for five colors. It is drawn again
        // on every bind, so a card's color can change when it scrolls back into view.
        int index = rnd.nextInt(colors.length); // upper bound
        holder.layout.setBackgroundResource(colors[index]);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
