package ads.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.File;

public class FileUtils {

    // Names (not paths) of the .webp frames in folder; never null
    public String[] listFileNames(String folder) {
        String[] names = new File(folder).list(new WebpFilter(this));
        return names != null ? names : new String[0];
    }

    // Snapshot of what the view shows
    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Mirrors the bitmap left to right
    public Bitmap process(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the bitmap, and createBitmap shifts the result back into its own
        // bounds.
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
