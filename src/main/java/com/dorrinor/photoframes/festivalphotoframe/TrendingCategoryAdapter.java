/*
 * RecyclerView adapter for trending category cards. Each MultiApp shows its name and an icon file
 * from the icon folder, and every card shares ChooseCategoryActivity's static
 * trendingClickListener.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.store.MultiApp;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TrendingCategoryAdapter extends RecyclerView.Adapter<TrendingCategoryAdapter.TrendingCategoryViewHolder> {
    /**
     * The adapter keeps the caller's list by reference, so changes to it appear only after the
     * adapter is notified.
     */
    private ArrayList<MultiApp> categories;

    public static class TrendingCategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        LinearLayout layout;

        public TrendingCategoryViewHolder(View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.txt_category_name);
            this.image = itemView.findViewById(R.id.img_category);
            this.layout = itemView.findViewById(R.id.llCategoryCards);
        }
    }

    public TrendingCategoryAdapter(ArrayList<MultiApp> categoryApps) {
        this.categories = categoryApps;
    }

    @Override
    public TrendingCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout_category_trending, parent, false);
        // The listener is set once, when the view is created, so recycled views keep it.
        v.setOnClickListener(ChooseCategoryActivity.trendingClickListener);
        return new TrendingCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TrendingCategoryViewHolder holder, int position) {
        holder.title.setText(categories.get(position).getName());
        // The package name is kept on the title's tag, giving the shared listener a per-card value
        // it can read from the view.
        holder.title.setTag(categories.get(position).getPackageName());

        com.koushikdutta.ion.builder.Builders.IV.F<?> requestCreator = com.koushikdutta.ion.Ion.with(holder.image);
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.error(R.drawable.error_img);
        // The path joins the icon folder and the stored file name with "/". The logo shows while
        // loading, and the error image shows if the file cannot be loaded.
        requestCreator.load(Global.iconDir+"/"+categories.get(position).getIcon());

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
