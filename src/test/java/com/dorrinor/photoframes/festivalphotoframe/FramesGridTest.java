/*
 * Robolectric tests of the photo-source dialog on the frame grid. setUp writes two WEBP frames
 * into the diwali folder under external storage and opens ChooseFramesActivity. It waits until the
 * grid adapter lists both frames, then clicks the first cell. That click leaves the dialog that
 * each test reads through ShadowDialog.getLatestDialog. One test follows the camera route through
 * its permission request, capture intent and result; the other answers a gallery pick from a
 * content provider registered under the authority "media", then checks the path and index handed
 * to FramesActivity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FramesGridTest {

    /** The phone's media store, holding one picture. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so a test can set the path before the provider is registered. Every query
         * returns it whatever the uri, projection or selection, so the row id in the picked uri
         * has no effect.
         */
        static String picture;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A one-column cursor named after MediaStore.Images.Media.DATA with a single row, so a
            // reader that moves to the first row and reads that column gets picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Creates the parent folders first, so a fresh folder such as temp or diwali works. It then
     * writes a blank 60x40 bitmap at quality 90 in the given format; try-with-resources closes the
     * stream even if compress throws.
     */
    static void writeImage(File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    private ChooseFramesActivity grid;

    @Before
    public void setUp() throws Exception {
        AppHost.freshApp();
        AppHost.grantAll();
        // Set before the activity is built, so it is in place when the grid loads; the frames
        // below are written to a folder of the same name.
        AppTheme.savedFramePath = "diwali";
        File folder = new File(Environment.getExternalStorageDirectory() + "/FestivalPhotoFrame/diwali");
        writeImage(new File(folder, "a.webp"), Bitmap.CompressFormat.WEBP);
        writeImage(new File(folder, "b.webp"), Bitmap.CompressFormat.WEBP);
        grid = Robolectric.buildActivity(ChooseFramesActivity.class).setup().get();
        GridView frames = grid.findViewById(R.id.gridview);
        // Only after idleUntil has been given this condition is the count asserted, so setUp fails
        // here unless exactly two frames are listed.
        AppHost.idleUntil(() -> frames.getAdapter().getCount() == 2, 5000);
        assertEquals(2, frames.getAdapter().getCount());
        // Clicking cell 0 opens the dialog that both tests start from.
        shadowOf(frames).performItemClick(0);
    }

    @Test
    public void cameraAsksItsPermissionThenOpensTheEditorWithThePhoto() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // The camera button asks for CAMERA before anything else. The next two lines play the
        // user's answer: grant the permission, then pass request code 2 with result 0
        // (PERMISSION_GRANTED).
        assertEquals("android.permission.CAMERA", shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        grid.onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{0});
        Intent capture = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo target is a content uri from the app's own FileProvider authority, not a file
        // path.
        assertEquals("com.dorrinor.photoframes.festivalphotoframe.provider", output.getAuthority());
        // The test stands in for the camera: it writes a JPEG to the temp file the app expects,
        // then delivers RESULT_OK with no data, since a capture given EXTRA_OUTPUT leaves its
        // photo in that target.
        File photo = new File(Environment.getExternalStorageDirectory() + "/FestivalPhotoFrame/temp/temp.jpg");
        writeImage(photo, Bitmap.CompressFormat.JPEG);
        shadowOf(grid).receiveResult(capture, Activity.RESULT_OK, null);
        Intent editor = shadowOf(grid).getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the photo's plain file path under "pic", not the content uri that was
        // handed to the camera.
        assertEquals(photo.getPath(), editor.getStringExtra("pic"));
    }

    @Test
    public void galleryOpensTheEditorWithThePickedPicturesPath() throws Exception {
        MediaStoreProvider.picture = "/sdcard/DCIM/picked.jpg";
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(grid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent editor = shadowOf(grid).getNextStartedActivity();
        assertEquals("/sdcard/DCIM/picked.jpg", editor.getStringExtra("pic"));
        // The gallery route also passes index 1 alongside the path.
        assertEquals(1, editor.getIntExtra("index", -1));
    }
}
