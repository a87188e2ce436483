// Stand-in for Google Play services' downloadable-fonts provider (authority "com.google.android.gms.fonts"):
// answers androidx.core FontsContractCompat queries ("name=<family>[&weight=..][&italic=..][&besteffort=..]")
// with a font file installed on the machine (/usr/share/fonts) whose file name is the family name without spaces.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FontsProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "file_id", "font_ttc_index", "font_variation_settings",
            "font_weight", "font_italic", "result_code"};
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        collect(new File("/usr/share/fonts"));
        files.sort(null);
        return true;
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            String n = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (n.endsWith(".ttf") || n.endsWith(".otf")) files.add(f);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String family = "";
        if (selectionArgs != null && selectionArgs.length > 0) {
            for (String part : selectionArgs[0].split("&")) {
                if (part.startsWith("name=")) family = part.substring(5);
            }
        }
        String key = family.replace(" ", "").toLowerCase();
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (int i = 0; i < files.size(); i++) {
            String n = files.get(i).getName();
            if (!key.isEmpty() && n.substring(0, n.lastIndexOf('.')).toLowerCase().equals(key)) {
                // The weight, italic and besteffort parts of the query are ignored here, so a
                // match always reports weight 400 and upright with the file as found, whereas the
                // Play services provider serves the style requested.
                cursor.addRow(new Object[]{i, i, 0, null, 400, 0, 0});
                return cursor;
            }
        }
        cursor.addRow(new Object[]{0, 0, 0, null, 400, 0, 1}); // RESULT_CODE_FONT_NOT_FOUND
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id;
        try {
            id = Integer.parseInt(uri.getLastPathSegment());
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
        if (id < 0 || id >= files.size()) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(files.get(id), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
