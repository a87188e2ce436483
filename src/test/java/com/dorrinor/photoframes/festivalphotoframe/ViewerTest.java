/*
 * Robolectric tests of DoneActivity, the pager over the album's saved pictures. setUp saves three
 * dated pictures and opens the album through AlbumTest. Each test taps one picture and builds
 * DoneActivity from the intent the album started for a result. The tests check that the pager
 * opens on the tapped picture, that share, wallpaper and rate act on the page shown, that each
 * swipe moves one page, and that a confirmed delete removes the file and makes the album reload.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private ViewFilesActivity album;

    @Before
    public void setUp() throws Exception {
        AppHost.freshApp();
        AppHost.grantAll();
        // The three pictures are 40, 50 and 60 pixels wide in save order, so a wallpaper's width
        // tells which one was set.
        SharePictures.save("20240101_090000", "20240201_100000", "20240301_120000");
        album = AlbumTest.openAlbum(3);
    }

    private DoneActivity open(ShadowActivity.IntentForResult request) {
        return Robolectric.buildActivity(DoneActivity.class, request.intent).setup().get();
    }

    private static File shown(DoneActivity viewer) {
        // Maps the current page to its file through ViewFilesActivity.filePaths, indexed by page.
        return new File(ViewFilesActivity.filePaths.get(viewer.pager.getCurrentItem()));
    }

    @Test
    public void viewerPagesFromTheTappedPictureAndActsOnThePictureShown() throws Exception {
        DoneActivity viewer = open(AlbumTest.tap(album, 1));
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        // Here the single image view is hidden and the pager shows the pictures, the reverse of
        // ShareActivity after a save.
        assertEquals(View.GONE, viewer.findViewById(R.id.imgImage).getVisibility());
        String text = "Created in #Festival Photo Frame \n Download now " + ShareTest.STORE;
        ShareTest.assertSends(ShareTest.click(viewer, R.id.imgWp), "com.whatsapp", shown(viewer), text);

        viewer.pager.setCurrentItem(2);
        // Idling after the page change makes the following buttons act on the third file.
        shadowOf(Looper.getMainLooper()).idle();
        File third = new File(ViewFilesActivity.filePaths.get(2));
        ShareTest.assertSends(ShareTest.click(viewer, R.id.imgFb), "com.facebook.katana", third, text);
        ShareTest.assertSends(ShareTest.click(viewer, R.id.imgIg), "com.instagram.android", third, text);
        Intent chooser = ShareTest.click(viewer, R.id.imgShare);
        ShareTest.assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null, third, text);

        ShareTest.click(viewer, R.id.imgSetWall);
        // Compares against the third file's decoded width, so the check holds whatever order
        // filePaths lists the files in.
        assertEquals(BitmapFactory.decodeFile(third.getPath()).getWidth(),
                shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(ShareTest.click(viewer, R.id.txtRate).getData().toString()
                .endsWith("play.google.com/store/apps/details?id=com.dorrinor.photoframes.festivalphotoframe"));
    }

    /** A swipe through the points xs, then the frames that settle it, the first of them firstFrameMs late. */
    private static void swipe(ViewPager pager, long firstFrameMs, float... xs) {
        // One down time for the whole gesture. Event i is DOWN at 0, UP at xs.length and MOVE in
        // between, and UP reuses the last x through Math.min. For xs 300, 200, 100 that gives DOWN
        // 300, MOVE 200, MOVE 100, UP 100.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs[Math.min(i, xs.length - 1)], 200, 0));
            // 10 ms of clock between events sets the speed the pager measures for the swipe.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // 60 frames then let the scroll settle, with computeScroll called by hand each frame. The
        // first frame waits firstFrameMs and the rest 16 ms each.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame == 0 ? firstFrameMs : 16));
            pager.computeScroll();
        }
    }

    @Test
    public void eachSwipeMovesOnePageAQuickFlickAfterAOneFrameSettleToo() throws Exception {
        DoneActivity viewer = open(AlbumTest.tap(album, 0));
        // A slow drag from 300 to 100 with a 700 first frame moves from page 0 to 1. A two-point
        // flick whose scroll settles in a single 16 ms frame must still move exactly one page, to
        // 2.
        swipe(viewer.pager, 700, 300, 200, 100);
        assertEquals(1, viewer.pager.getCurrentItem());
        swipe(viewer.pager, 16, 300, 100);
        assertEquals(2, viewer.pager.getCurrentItem());
    }

    @Test
    public void deleteAsksThenOkDeletesThePictureShownAndTheAlbumReloads() throws Exception {
        ShadowActivity.IntentForResult request = AlbumTest.tap(album, 0);
        DoneActivity viewer = open(request);
        viewer.pager.setCurrentItem(1);
        File second = shown(viewer);

        ShareTest.click(viewer, R.id.imgDel);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // As in ShareTest, the positive button cancels and keeps the file.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(second.exists());
        assertFalse(viewer.isFinishing());

        ShareTest.click(viewer, R.id.imgDel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertEquals(viewer.getString(R.string.msg_delete), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        // The viewer finishes with RESULT_OK; fed back to the album, that makes it reload its
        // list, now two paths without the deleted one.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        shadowOf(album).receiveResult(request.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertTrue(AppHost.idleUntil(() -> ViewFilesActivity.filePaths.size() == 2, 5000));
        assertFalse(ViewFilesActivity.filePaths.contains(second.getAbsolutePath()));
    }
}
