/*
 * Robolectric tests of ShareActivity, the screen opened after a picture is saved, with static
 * helpers that ViewerTest reuses. setUp saves one JPEG through SharePictures. openAfterSave passes
 * only that file's name under ImagePath. click taps a view, drains the main looper and returns the
 * next started activity, or null. assertSends checks an ACTION_SEND down to reading the shared
 * bytes back through its content uri. The tests cover the share targets, wallpaper, rate, the
 * share text's link and the two-step delete.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import ads.store.AdSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The link expected at the end of the share text when no tiny url is set; ViewerTest builds
     * its expected text from this as well.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dorrinor.photoframes.festivalphotoframe";

    private File picture;

    @Before
    public void setUp() throws Exception {
        AppHost.freshApp();
        AppHost.grantAll();
        picture = SharePictures.save("20240105_101500")[0];
    }

    /** What FramesActivity.saveBitmap opens after a save. */
    static ShareActivity openAfterSave(File saved) {
        // The file name is passed, not the full path.
        Intent intent = new Intent(Global.appContext, ShareActivity.class).putExtra("ImagePath", saved.getName());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click run before the started intent is
        // read; a click that starts nothing returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Checks one ACTION_SEND of picture: type, text, and a FileProvider uri that reads back the file. */
    static void assertSends(Intent send, String pkg, File picture, String text) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // A null pkg means the intent names no app, as for the chooser's inner intent.
        assertEquals(pkg, send.getPackage());
        assertEquals("image/jpeg", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        // Without the read grant flag the receiving app could not open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.dorrinor.photoframes.festivalphotoframe.provider", uri.getAuthority());
        // Reading the uri back through the app's own resolver shows the FileProvider maps it to
        // this exact file, byte for byte.
        try (InputStream in = Global.appContext.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void shareScreenSendsThePictureToEachAppRatesAndSetsTheWallpaper() throws Exception {
        ShareActivity share = openAfterSave(picture);
        assertEquals(View.VISIBLE, share.findViewById(R.id.imgImage).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.pager).getVisibility());
        String text = "Created in #Festival Photo Frame \n Download now " + STORE;
        assertSends(click(share, R.id.imgWp), "com.whatsapp", picture, text);
        assertSends(click(share, R.id.imgFb), "com.facebook.katana", picture, text);
        assertSends(click(share, R.id.imgIg), "com.instagram.android", picture, text);
        Intent chooser = click(share, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSends(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null, picture, text);

        click(share, R.id.imgSetWall);
        WallpaperManager wallpaper = WallpaperManager.getInstance(share);
        // setUp's picture is the first one SharePictures.save writes, so it is 40 + 10 * 0 = 40
        // pixels wide; a 40-wide system wallpaper shows that this picture was set.
        assertEquals(40, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        assertEquals("market://details?id=com.dorrinor.photoframes.festivalphotoframe",
                click(share, R.id.txtRate).getData().toString());
    }

    @Test
    public void shareTextCarriesTheSettingsTinyUrlElseTheStoreLink() throws Exception {
        // A tiny url in the settings takes the place of the store link in the share text.
        Global.adSettings = new AdSettings();
        Global.adSettings.setTinyUrl("https://tinyurl.com/festival");
        assertEquals("Created in #Festival Photo Frame \n Download now https://tinyurl.com/festival",
                click(openAfterSave(picture), R.id.imgWp).getStringExtra(Intent.EXTRA_TEXT));
        // the web server's settings have an empty tiny_url
        AppHost.startServer();
        // adSettings is reloaded from the database after the fetch, so the fallback is checked
        // against the settings as they were saved, not as they were built by hand.
        Global.loadAdSettings(Global.appContext.getPackageName());
        assertTrue(AppHost.settingsSaved());
        Global.adSettings = Global.DatabaseHelper.getAdSettings();
        assertEquals("Created in #Festival Photo Frame \n Download now " + STORE,
                click(openAfterSave(picture), R.id.imgWp).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteAsksThenCancelKeepsThePictureAndOkDeletesItAndCloses() throws Exception {
        ShareActivity share = openAfterSave(picture);
        // imgDel starts no activity; it only shows the confirm dialog.
        assertNull(click(share, R.id.imgDel));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is labelled Cancel, so tapping it must dismiss the dialog and keep
        // the file; the negative button is the one that deletes.
        assertEquals("Cancel", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(picture.exists());
        assertFalse(share.isFinishing());

        click(share, R.id.imgDel);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        // A confirmed delete removes the file, shows the msg_delete toast and finishes the screen.
        assertEquals(share.getString(R.string.msg_delete), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
