/*
 * Pages through image files in a ViewPager, giving each page a new ImageView whose bitmap is
 * decoded from a path in the shared list at a reduced sample size. Pages are added and removed
 * straight from the pager container, and a page's view is its own key object. No state is saved
 * for the pager.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Static, so every adapter reads the same list; each new adapter replaces it with its own
     * list.
     */
    public static ArrayList<String> paths;
    Activity activity;

    public ImagePagerAdapter(Activity activity, ArrayList<String> list) {
        paths = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(activity);
        // -1 is MATCH_PARENT for both sides; with FIT_CENTER the whole picture shows, scaled to
        // fit.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The picture is decoded when the page is built. Asking for 440x600 keeps each decoded
        // side at or above that size while cutting memory use.
        imageView.setImageBitmap(loadScaledBitmap(paths.get(position), 440, 600));
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Decodes an image file, halving its size while both halved dimensions stay at least the given width and height.
     * Returns null if the file is not found.
     */
    public static Bitmap loadScaledBitmap(String filename, int width, int height) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options in = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight, and the stream is
            // then opened again for the pixels.
            in.inJustDecodeBounds = true;
            int scale = 1;
            try (FileInputStream bounds = new FileInputStream(filename)) {
                bitmap = BitmapFactory.decodeStream(bounds, null, in);
            }

            // Division is integer. For 2000x3000 at 440x600: scale 1 gives 1000 and 1500, so it
            // becomes 2; then 500 and 750 give 4; then 250 < 440 stops it. Decoding at 4 yields
            // about 500x750.
            while (in.outWidth / scale / 2 >= width && in.outHeight / scale / 2 >= height) {
                scale *= 2;
            }

            BitmapFactory.Options out = new BitmapFactory.Options();
            // inSampleSize takes one of every scale pixels along each side, so the powers of two
            // built above work directly.
            out.inSampleSize = scale;

            try (FileInputStream pixels = new FileInputStream(filename)) {
                bitmap = BitmapFactory.decodeStream(pixels, null, out);
            }
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }
}
