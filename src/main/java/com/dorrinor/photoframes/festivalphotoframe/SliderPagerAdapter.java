/*
 * ViewPager adapter that shows one drawable resource per page, taken from the given id array. Each
 * page inflates the slider layout and sets its image, and the same view is added to the container
 * and returned as the page key. That is why isViewFromObject can compare by identity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

public class SliderPagerAdapter extends PagerAdapter {
    Context context;
    int[] imageIds;
    LayoutInflater inflater;

    public SliderPagerAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.imageIds.length;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = this.inflater.inflate(R.layout.slider, container, false);
        ((ImageView) imageLayout.findViewById(R.id.imageSliderView))
                .setImageResource(this.imageIds[position]);
        container.addView(imageLayout);
        return imageLayout;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned. The cast requires the slider layout's
        // root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
