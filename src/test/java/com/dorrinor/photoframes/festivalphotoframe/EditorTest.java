/*
 * Robolectric tests that drive FramesActivity through its visible jobs: the photo shown under the
 * chosen frame, drag and pinch, switching frames and effects, flipping, saving, and the leave
 * question. Static helpers build test bitmaps, files and multi-pointer touch events, and
 * EditorRulesTest imports them too. openEditor lays out a category folder holding two lossless
 * .webp frames and a text file, sets the static paths the editor is opened with, writes a 200x120
 * red/blue JPEG and launches the editor on it. Tests then read pixels from the drawn views or from
 * BitmapHolder.image. save and leaveWith follow the intents the editor starts and hand results
 * back to it.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import ads.store.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The editor's jobs, run on a photo and a category of .webp frames made here. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * rgb(255, 128, 0) is far enough from green on every channel for near() to tell frame b.webp
     * from a.webp.
     */
    static final int ORANGE = Color.rgb(255, 128, 0);

    /** width x height, left half one colour, right half another. */
    static Bitmap halves(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the whole bitmap with the right colour, then paints the left half over it; the
        // split falls at width / 2 as a float.
        canvas.drawColor(right);
        Paint paint = new Paint();
        paint.setColor(left);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        return bitmap;
    }

    static File write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        // Creates missing parent folders, so paths under external storage need no setup first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100, yet JPEG output still shifts colours, which is why checks use near().
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** A 100x60 frame: a 10px border of the colour round a transparent window. */
    static Bitmap frame(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Paint clear = new Paint();
        // CLEAR writes fully transparent pixels instead of blending, which drawing with a
        // transparent paint would not do.
        clear.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawRect(10, 10, 90, 50, clear);
        return bitmap;
    }

    static boolean near(int color, int expected) {
        // Compares red, green and blue separately, each within 47; alpha is ignored. E.g. rgb(230,
        // 10, 20) counts as near red.
        return Math.abs(Color.red(color) - Color.red(expected)) < 48 && Math.abs(Color.green(color) - Color.green(expected)) < 48
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 48;
    }

    static void idle() {
        // Runs every task queued on the main looper now, without waiting on real time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the frames grid leaves it: category "diwali" with two frames (and a note), frame a.webp chosen, a 200x120 photo picked. */
    static FramesActivity openEditor() throws Exception {
        // openEditorWithSettings skips freshApp, so a test that has set up settings of its own can
        // keep them.
        AppHost.freshApp();
        return openEditorWithSettings();
    }

    static FramesActivity openEditorWithSettings() throws Exception {
        AppHost.grantAll();
        File folder = new File(Environment.getExternalStorageDirectory(), "FestivalPhotoFrame/diwali");
        File chosen = write(frame(Color.GREEN), new File(folder, "a.webp"), Bitmap.CompressFormat.WEBP_LOSSLESS);
        write(frame(ORANGE), new File(folder, "b.webp"), Bitmap.CompressFormat.WEBP_LOSSLESS);
        new File(folder, "notes.txt").createNewFile();
        // Set before the activity is built, as the frames grid would leave them: the category, the
        // chosen frame's full path and the folder to list.
        AppTheme.savedFramePath = "diwali";
        AppTheme.savedFrameName = chosen.getPath();
        ChooseFramesActivity.savedFramesPath = folder.getPath();
        File photo = write(halves(200, 120, Color.RED, Color.BLUE),
                new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg"), Bitmap.CompressFormat.JPEG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FramesActivity.class);
        intent.putExtra("pic", photo.getPath());
        intent.putExtra("index", 1);
        // setup() takes the activity through create, start and resume; idle() then runs work it
        // posted, so the photo is in place when a test starts.
        FramesActivity editor = Robolectric.buildActivity(FramesActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static MotionEvent touch(int action, float... xy) {
        // Coordinates come as x, y pairs, one pair per pointer; pointer i gets id i, so ids equal
        // indexes.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times 0, no meta state or buttons, precision 1, device id 0, no edge
        // flags, touchscreen source, flags 0.
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** {leftmost x, number} of the photo's pixels in the photo layer. */
    static int[] photoPixels(FramesActivity editor) {
        // Every pixel with non-zero alpha in the photo layer counts as photo, so left gives its
        // position and count its shown area.
        Bitmap shown = FileUtils.getViewBitmap(editor.bitmapView);
        int left = Integer.MAX_VALUE, count = 0;
        for (int x = 0; x < shown.getWidth(); x++)
            for (int y = 0; y < shown.getHeight(); y++)
                if (Color.alpha(shown.getPixel(x, y)) > 0) {
                    left = Math.min(left, x);
                    count++;
                }
        // With nothing drawn, left stays Integer.MAX_VALUE and count is 0.
        return new int[]{left, count};
    }

    static Bitmap frameShown(FramesActivity editor) {
        // The frame is read back as the background view's drawable, cast to BitmapDrawable.
        return ((BitmapDrawable) editor.backgroundView.getBackground()).getBitmap();
    }

    @Test
    public void opensThePhotoUnderTheChosenFrameAndDragAndPinchMoveAndZoomIt() throws Exception {
        FramesActivity editor = openEditor();
        // BitmapHolder.image must hold the photo at its full 200x120.
        assertEquals(200, BitmapHolder.image.getWidth());
        assertEquals(120, BitmapHolder.image.getHeight());
        Bitmap shown = FileUtils.getViewBitmap(editor.galleryLayout);
        assertTrue(near(shown.getPixel(2, 2), Color.GREEN));
        int cx = shown.getWidth() / 2, cy = shown.getHeight() / 2;
        // 40 px left and right of centre lie on the photo's red and blue halves, seen through the
        // frame's window.
        assertTrue(near(shown.getPixel(cx - 40, cy), Color.RED));
        assertTrue(near(shown.getPixel(cx + 40, cy), Color.BLUE));

        int[] before = photoPixels(editor);
        View screen = editor.galleryLayout;
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
        for (int step = 1; step <= 3; step++)
            screen.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 10 * step, cy));
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 30, cy));
        int[] dragged = photoPixels(editor);
        assertTrue(dragged[0] >= before[0] + 20 && dragged[0] <= before[0] + 30); // the first move only starts the drag
        // A drag keeps the pixel count, so the photo is moved and not scaled.
        assertEquals(before[1], dragged[1]);

        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx - 20, cy));
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy));
        // The fingers go from 40 to 60 px apart, 1.5 times; fully applied, the area would grow
        // 2.25 times, and the test asks for more than 1.3.
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx - 30, cy, cx + 30, cy));
        int[] zoomed = photoPixels(editor);
        assertTrue(zoomed[1] > before[1] * 1.3); // fingers spread apart: the photo grows
    }

    @Test
    public void frameButtonShowsTheCategorysWebpFramesAndATapPutsOneOverThePhoto() throws Exception {
        FramesActivity editor = openEditor();
        // The frame strip starts hidden, and the frame button toggles it.
        assertEquals(View.GONE, editor.frameGallery.getVisibility());
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.VISIBLE, editor.frameGallery.getVisibility());
        // Two entries, because notes.txt is left out.
        assertEquals(2, editor.frameGallery.getAdapter().getCount());
        // The position is looked up in imageNames, since the folder listing has no fixed order.
        int orange = Arrays.asList(editor.imageNames).indexOf("b.webp");
        shadowOf(editor.frameGallery).performItemClick(orange);
        assertTrue(near(frameShown(editor).getPixel(2, 2), ORANGE));
        // Both the background bitmap and the drawn layout must now show the orange border.
        assertTrue(near(FileUtils.getViewBitmap(editor.galleryLayout).getPixel(2, 2), ORANGE));
        editor.findViewById(R.id.frame).performClick();
        assertEquals(View.GONE, editor.frameGallery.getVisibility());
    }

    @Test
    public void effectButtonShowsTheEffectsAndATapAppliesOneToPhotoAndFrame() throws Exception {
        FramesActivity editor = openEditor();
        editor.findViewById(R.id.frame).performClick();
        shadowOf(editor.frameGallery).performItemClick(0); // the first frame too
        editor.findViewById(R.id.effect).performClick();
        // Opening the effects hides the frame strip.
        assertEquals(View.GONE, editor.frameGallery.getVisibility());
        assertEquals(View.VISIBLE, editor.colorGallery.getVisibility());
        assertEquals(59, editor.colorGallery.getAdapter().getCount());
        shadowOf(editor.colorGallery).performItemClick(2); // B&W
        // (20, 60) lies in the red left half; after B&W its three channels must match.
        int photo = BitmapHolder.image.getPixel(20, 60);
        assertEquals(Color.red(photo), Color.green(photo));
        assertEquals(Color.green(photo), Color.blue(photo));
        int border = frameShown(editor).getPixel(2, 2);
        // The green border, greyed too, must have equal red and blue with red above 60.
        assertEquals(Color.red(border), Color.blue(border));
        assertTrue(Color.red(border) > 60);
    }

    @Test
    public void flipButtonMirrorsThePhoto() throws Exception {
        FramesActivity editor = openEditor();
        editor.findViewById(R.id.flipImg).performClick();
        // The flip changes BitmapHolder.image itself: x = 20 now reads blue and x = 180 reads red.
        assertTrue(near(BitmapHolder.image.getPixel(20, 60), Color.BLUE));
        assertTrue(near(BitmapHolder.image.getPixel(180, 60), Color.RED));
        Bitmap shown = FileUtils.getViewBitmap(editor.galleryLayout);
        assertTrue(near(shown.getPixel(shown.getWidth() / 2 - 40, shown.getHeight() / 2), Color.BLUE));
    }

    /** Saves as the save button does and returns the picture written. */
    static File save(FramesActivity editor, Runnable press) throws Exception {
        // The album folder is named after the app, and ImagePath holds a name relative to it.
        File album = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        press.run();
        // A one-element array lets the lambda keep the intent it polled for.
        Intent[] next = new Intent[1];
        // Polls up to 10 s until the editor starts an activity; it must be ShareActivity and the
        // latest toast must be the save message.
        assertTrue(AppHost.idleUntil(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null, 10000));
        Intent share = next[0];
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(editor.getString(R.string.msg_save), ShadowToast.getTextOfLatestToast());
        File saved = new File(album, share.getStringExtra("ImagePath"));
        assertTrue(saved.isFile());
        return saved;
    }

    @Test
    public void saveWritesThePhotoInItsFrameAndOpensShareWithoutAdSettings() throws Exception {
        FramesActivity editor = openEditor();
        editor.findViewById(R.id.effect).performClick();
        File saved = save(editor, () -> editor.findViewById(R.id.save).performClick());
        // Saving must hide the effects opened before it.
        assertEquals(View.GONE, editor.colorGallery.getVisibility());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The picture has the on-screen layout's width, so it is a capture of that layout.
        assertEquals(editor.galleryLayout.getWidth(), picture.getWidth());
        int cx = picture.getWidth() / 2, cy = picture.getHeight() / 2;
        assertTrue(near(picture.getPixel(2, 2), Color.GREEN));
        assertTrue(near(picture.getPixel(cx - 40, cy), Color.RED));
        assertTrue(near(picture.getPixel(cx + 40, cy), Color.BLUE));
    }

    @Test
    public void withAdSettingsSaveGoesOnToShareWhenNoInterstitialIsReady() throws Exception {
        AppHost.startServer();
        AppHost.freshApp();
        // settingsSaved must confirm the loaded settings reached the database before they are read
        // back into Global.adSettings.
        Global.loadAdSettings(Global.appContext.getPackageName());
        assertTrue(AppHost.settingsSaved());
        Global.adSettings = Global.DatabaseHelper.getAdSettings();
        Global.getInstance().interstitialIndex = 2; // Audience Network's turn: its load fails
        // Not openEditor, so freshApp does not run again after the settings were loaded.
        FramesActivity editor = openEditorWithSettings();
        // Passing save shows that a failed interstitial load still leads on to ShareActivity.
        save(editor, () -> editor.findViewById(R.id.save).performClick());
    }

    /** Back till the leave question, then answer it with the button given. */
    static void leaveWith(FramesActivity editor, int button) {
        // Opens the frame strip so the first back has something to close.
        editor.findViewById(R.id.frame).performClick();
        editor.onBackPressed();
        assertEquals(View.GONE, editor.frameGallery.getVisibility());
        // The first back only hides the strip and starts nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onBackPressed();
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        Intent ask = shadowOf(editor).getNextStartedActivity();
        // Request code 5 marks the leave question's result when it comes back.
        assertEquals(5, asked.requestCode);
        assertEquals(ConfirmLeaveBeforeSave.class.getName(), ask.getComponent().getClassName());
        ConfirmLeaveBeforeSave confirm = Robolectric.buildActivity(ConfirmLeaveBeforeSave.class, ask).setup().get();
        confirm.findViewById(button).performClick();
        // Hands the confirm screen's result back to the editor, as the system would once that
        // screen finished.
        shadowOf(editor).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    @Test
    public void backClosesTheGalleriesThenAsksAndEditHomeOrSaveAnswer() throws Exception {
        FramesActivity editor = openEditor();
        // Edit (code 14) must keep the editor open; Home (12) must finish it.
        leaveWith(editor, R.id.btn_Edit);
        assertFalse(editor.isFinishing());
        leaveWith(editor, R.id.btn_Home);
        assertTrue(editor.isFinishing());

        // A second editor, because the first is finishing.
        FramesActivity other = openEditor();
        // Answering Save must start the save, so save() waits on the whole leave sequence.
        save(other, () -> leaveWith(other, R.id.btn_Save));
        other.onBackPressed();
        // After the save, back must finish the editor.
        assertTrue(other.isFinishing());
    }
}
