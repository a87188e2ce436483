package com.dorrinor.photoframes.festivalphotoframe;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;

/** Saved pictures as FramesActivity writes them: JPEGs named by date in <external storage>/<app_name>/. */
final class SharePictures {

    /**
     * The folder is named by the app_name string, inside external storage.
     */
    static File folder() {
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** Empties the folder, then saves one picture per name (yyyyMMdd_HHmmss), each of its own width. */
    static File[] save(String... dates) throws Exception {
        File dir = folder();
        dir.mkdirs();
        // Removes earlier pictures so only the ones named here are listed. If the folder cannot be
        // made, listFiles returns null and this throws.
        for (File old : dir.listFiles()) old.delete();
        File[] files = new File[dates.length];
        for (int i = 0; i < dates.length; i++) {
            files[i] = new File(dir, dates[i] + "_Image.jpg");
            // Widths grow by 10 per picture (40, 50, 60, ...), so a test can tell which picture
            // was used, as the wallpaper check at 426 does.
            Bitmap bitmap = Bitmap.createBitmap(40 + 10 * i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return files;
    }
}
