/*
 * Robolectric tests of single editor rules, each calling one method directly: size-based
 * downscaling in loadScaledBitmap, EXIF rotation in decodeRotated, effects in applyFilter on a
 * FramesActivity made with new, FileUtils flipping and .webp listing, FontQueryBuilder,
 * TouchPointerTracker's two-finger vectors, and ConfirmLeaveBeforeSave's result codes. Bitmaps,
 * image files and motion events come from EditorTest's static halves, write and touch helpers, and
 * files go into a per-test TemporaryFolder.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static com.dorrinor.photoframes.festivalphotoframe.EditorTest.halves;
import static com.dorrinor.photoframes.festivalphotoframe.EditorTest.touch;
import static com.dorrinor.photoframes.festivalphotoframe.EditorTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import ads.store.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the editor's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Never launched through Robolectric; the tests call only its bitmap methods on it.
     */
    private final FramesActivity editor = new FramesActivity();

    /** A 64x64 JPEG padded with trailing bytes to the given size. */
    private String photoOfSize(long bytes) throws Exception {
        File file = write(halves(64, 64, Color.RED, Color.BLUE), tmp.newFile(), Bitmap.CompressFormat.JPEG);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            // Appends zero bytes after the JPEG data up to the requested size, so the size must
            // exceed the encoded JPEG's length; the cast to int holds up to about 2 GB.
            out.write(new byte[(int) (bytes - file.length())]);
        }
        return file.getPath();
    }

    @Test
    public void photosAreScaledDownByFileSize() throws Exception {
        // Each size divided by 10,000 gives the band value in its comment: 500,000 is 50,
        // 2,500,000 is 250, 2,515,000 is just over at 251, 15,000,000 is 1500. Widths 64, 32, 16
        // and 8 are the 64 px JPEG divided by 1, 2, 4 and 8.
        assertEquals(64, editor.loadScaledBitmap(photoOfSize(500_000)).getWidth());    // <= 50: 1
        assertEquals(32, editor.loadScaledBitmap(photoOfSize(2_500_000)).getWidth());  // <= 250: 2
        assertEquals(16, editor.loadScaledBitmap(photoOfSize(2_515_000)).getWidth());  // 251 .. 1499: 4
        assertEquals(8, editor.loadScaledBitmap(photoOfSize(15_000_000)).getWidth());  // 1500 .. 2999: 8
    }

    @Test
    public void anExifOrientationTurnsThePhoto() throws Exception {
        String path = write(halves(60, 40, Color.RED, Color.BLUE), tmp.newFile(), Bitmap.CompressFormat.JPEG).getPath();
        ExifInterface exif = new ExifInterface(path);
        // ROTATE_90 must turn the 60x40 picture into 40x60, so width and height swap.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = editor.decodeRotated(path, 1);
        assertEquals(40, turned.getWidth());
        assertEquals(60, turned.getHeight());
        // near allows each channel to be off by less than 48, which absorbs the JPEG's colour
        // error.
        assertTrue(EditorTest.near(turned.getPixel(20, 5), Color.RED));   // the left half is now on top
        assertTrue(EditorTest.near(turned.getPixel(20, 55), Color.BLUE));
    }

    @Test
    public void effectsTintOrGreyThePixels() {
        Bitmap photo = halves(10, 10, Color.WHITE, Color.rgb(200, 100, 50));
        Bitmap none = editor.applyFilter(photo, 0);
        // Effect 0 must hand back a bitmap equal to the input.
        assertEquals(photo, none);
        Bitmap grey = editor.applyFilter(photo, 2);
        int p = grey.getPixel(8, 5);
        assertEquals(Color.red(p), Color.green(p));
        assertEquals(Color.green(p), Color.blue(p));
        // For the right half, rgb(200, 100, 50), the grey must fall strictly between 50 and 200,
        // so neither the smallest nor the largest channel alone is taken.
        assertTrue(Color.red(p) > 50 && Color.red(p) < 200);
        Bitmap blue = editor.applyFilter(photo, 17); // white times rgb(127, 179, 213), plus 1
        int w = blue.getPixel(2, 5);
        // The expected channels are the tint plus 1, e.g. 127 + 1 = 128, each with a tolerance of
        // 2.
        assertEquals(128, Color.red(w), 2);
        assertEquals(180, Color.green(w), 2);
        assertEquals(214, Color.blue(w), 2);
    }

    @Test
    public void flipMirrorsLeftToRight() {
        // process must mirror left to right, keeping the 20 px width: x = 2 now reads blue and x =
        // 17 reads red.
        Bitmap flipped = new FileUtils().process(halves(20, 10, Color.RED, Color.BLUE));
        assertEquals(20, flipped.getWidth());
        assertEquals(Color.BLUE, flipped.getPixel(2, 5));
        assertEquals(Color.RED, flipped.getPixel(17, 5));
    }

    @Test
    public void framesAreTheFoldersWebpFilesOnly() throws Exception {
        File folder = tmp.newFolder();
        // c.png and d.webp.txt must be left out, so only names ending in .webp count.
        for (String name : new String[]{"a.webp", "b.webp", "c.png", "d.webp.txt"})
            new File(folder, name).createNewFile();
        String[] names = new FileUtils().listFileNames(folder.getPath());
        // Sorted, because File.list returns names in no fixed order.
        Arrays.sort(names);
        assertArrayEquals(new String[]{"a.webp", "b.webp"}, names);
        // A folder that does not exist yields an empty array, not null.
        assertArrayEquals(new String[0], new FileUtils().listFileNames(folder + "/missing"));
    }

    @Test
    public void fontQueryNamesTheFamily() {
        assertEquals("name=DejaVu Sans", new FontQueryBuilder("DejaVu Sans").build());
    }

    @Test
    public void twoFingersGiveTheVectorBetweenThemAndItsTurn() {
        TouchPointerTracker tracker = new TouchPointerTracker(2);
        tracker.updateFromEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index is packed into the action's high bits; index 1 is the second finger,
        // 40 px to the right of the first.
        tracker.updateFromEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 140, 100));
        assertEquals(2, tracker.getActivePointerCount());
        tracker.updateFromEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 160)); // too far in one move: ignored
        // Still 40 px, the gap from the down events, because the 60 px jump was ignored.
        assertEquals(40, tracker.getCurrentVector(0, 1).length(), 0.01);
        tracker.updateFromEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 130));
        // After the accepted move, getCurrentVector reads 30 px while getVectorBetween still reads
        // 40.
        Vector2 now = tracker.getCurrentVector(0, 1), before = tracker.getVectorBetween(0, 1);
        assertEquals(30, now.length(), 0.01);
        assertEquals(40, before.length(), 0.01);
        // now points along +y, so atan2 gives π/2; before points along +x, giving 0; 0 − π/2 =
        // −π/2.
        assertEquals(-Math.PI / 2, Vector2.angleBetween(now, before), 0.001); // atan2(before) - atan2(now)
        // Pointer 0 stayed at (100, 100) through every event.
        assertEquals(0, tracker.getPointerDelta(0).length(), 0.01);
        tracker.updateFromEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100, 130));
        // Lifting index 1 leaves one active pointer and marks pointer 1 as up.
        assertEquals(1, tracker.getActivePointerCount());
        assertFalse(tracker.isPointerDown(1));
    }

    @Test
    public void leaveQuestionAnswers11ToSave12ToLeaveAnd14ToStay() {
        // Each row is {button, expected code}; 0 means press back instead, which must answer 14
        // like Edit.
        int[][] answers = {{R.id.btn_Save, 11}, {R.id.btn_Home, 12}, {R.id.btn_Edit, 14}, {0, 14}};
        for (int[] answer : answers) {
            // A new activity for each answer, since every answer finishes it.
            ConfirmLeaveBeforeSave confirm = Robolectric.buildActivity(ConfirmLeaveBeforeSave.class).setup().get();
            if (answer[0] != 0) confirm.findViewById(answer[0]).performClick();
            else confirm.onBackPressed();
            // -1 is Activity.RESULT_OK; the code travels as a string extra named "code".
            assertEquals(-1, shadowOf(confirm).getResultCode());
            assertEquals(String.valueOf(answer[1]), shadowOf(confirm).getResultIntent().getStringExtra("code"));
            assertTrue(confirm.isFinishing());
        }
    }
}
