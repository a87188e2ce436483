/*
 * Robolectric tests for the category chooser. Most build ChooseCategoryActivity, click a row in
 * its trending or other-category RecyclerView, and check what follows: frame files in the
 * category's folder on external storage (or none), ChooseFramesActivity started, a toast shown, or
 * the progress dialog closed. Each test runs after AppHost.withSavedSettings in setUp.
 * categoryFolder turns a category's package name into the folder checked afterwards. The last two
 * tests call Global.decoder and the AdDatabase save and lookup methods directly, with no activity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.store.AdDatabase;
import ads.store.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.withSavedSettings();
    }

    /**
     * Folder for a category's frames, keyed by its package name; e.g. "diwali" gives <external
     * storage>/FestivalPhotoFrame/diwali. File.list() returns null for a missing folder, so every
     * list().length below also requires the folder to exist.
     */
    private File categoryFolder(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/FestivalPhotoFrame/" + name);
    }

    @Test
    public void pickingACategoryDownloadsAndDecryptsItsFramesThenOpensTheGrid() throws Exception {
        // Waits up to 10 s of idling for the diwali icon to be written to Global.iconDir, so the
        // trending row has an icon file to load.
        assertTrue(AppHost.idleUntil(() -> new File(Global.iconDir, "diwali.png").length() > 0, 10000));
        ChooseCategoryActivity categories = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        RecyclerView trending = categories.findViewById(R.id.recycler_view_trending);
        RecyclerView others = categories.findViewById(R.id.recycler_view_category);
        assertEquals("Diwali", ((TextView) trending.getChildAt(0).findViewById(R.id.txt_category_name)).getText().toString());
        ImageView icon = trending.getChildAt(0).findViewById(R.id.img_category);
        // The icon reaches the view after the activity is set up, so the test polls the centre
        // pixel until it holds the expected colour.
        assertTrue(AppHost.idleUntil(() -> FileUtils.getViewBitmap(icon).getPixel(32, 32) == 0xffe67800, 10000));
        // Count of the second list, which depends on the categories in the saved settings.
        assertEquals(2, others.getAdapter().getItemCount());
        trending.getChildAt(0).performClick();
        // The frames are checked only after follow has moved on to ChooseFramesActivity, so the
        // download must be finished by then.
        AppHost.follow(categories, ChooseFramesActivity.class);
        String[] frames = categoryFolder("diwali").list();
        assertEquals(3, frames.length);
        // Each file must be longer than 100 bytes, so a download that left an empty or stub file
        // fails here.
        for (String frame : frames) assertTrue(new File(categoryFolder("diwali"), frame).length() > 100);
    }

    @Test
    public void offlineTheGridOpensAtOnce() throws Exception {
        ChooseCategoryActivity categories = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) categories.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the click must skip the download: the next started activity is
        // the grid, and the christmas folder exists but stays empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        ((RecyclerView) categories.findViewById(R.id.recycler_view_category)).getChildAt(0).performClick();
        assertEquals(ChooseFramesActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, categoryFolder("christmas").list().length);
    }

    @Test
    public void anUnknownCategoryShowsTheServersMessageAndClosesThePleaseWait() throws Exception {
        // Adds a non-trending category, "easter", that the server has no frames for; it must
        // appear second in the other-categories list, after the saved one.
        Global.DatabaseHelper.saveMultiApp(new JSONObject().put("multi_apps_id", 9).put("app_name", "Easter").put("app_package", "easter")
                .put("app_icon", "easter.png").put("is_trending", false).put("is_enable", true).put("is_delete", false));
        ChooseCategoryActivity categories = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        View easter = ((RecyclerView) categories.findViewById(R.id.recycler_view_category)).getChildAt(1);
        assertEquals("Easter", ((TextView) easter.findViewById(R.id.txt_category_name)).getText().toString());
        easter.performClick();
        // Waiting on the server's message in the latest toast also waits for the request to end;
        // the dialog must then be closed and nothing started.
        assertTrue(AppHost.idleUntil(() -> "No frames found for easter".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(categories.progressDialog.isShowing());
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    @Test
    public void aFrameDownloadCutOffMidwayLeavesNoPartOfTheFrameBehind() throws Exception {
        // Port 0 lets the system pick a free loopback port; 50 is the connection backlog.
        try (ServerSocket cutter = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try {
                    // Closing the socket at the end of the try-with-resources makes accept()
                    // throw, which is caught below and ends the thread.
                    while (true) try (Socket client = cutter.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                        // Skips the request headers up to the blank line, then replies with one
                        // 0x800 = 2048-byte chunk and never sends the closing zero-length chunk,
                        // so the response body never completes.
                        while (!request.readLine().isEmpty()) { }
                        // the first 2 KB of a frame, then the network drops
                        client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n800\r\n"
                                + "x".repeat(2048) + "\r\n").getBytes());
                    }
                } catch (IOException closed) {
                }
            });
            // A daemon thread, so one still blocked in accept() cannot keep the test JVM alive.
            serving.setDaemon(true);
            serving.start();
            Global.baseUrl = "http://127.0.0.1:" + cutter.getLocalPort() + "/"; // where the frames come from
            ChooseCategoryActivity categories = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
            ((RecyclerView) categories.findViewById(R.id.recycler_view_trending)).getChildAt(0).performClick();
            assertTrue(AppHost.idleUntil(() -> !categories.progressDialog.isShowing(), 10000));
            // Once the dialog has closed, the folder must be empty: the partial 2 KB frame is not
            // kept.
            assertEquals(0, categoryFolder("diwali").list().length);
        }
    }

    @Test
    public void theDecoderReadsTheServersHexAndRefusesEmptyInput() throws Exception {
        // NoPadding needs whole 16-byte AES blocks: the 17-character path plus 15 NULs is 32
        // bytes, two blocks.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        byte[] sealed = cipher.doFinal("diwali/frame.webp\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".getBytes());
        StringBuilder hex = new StringBuilder();
        // Two lower-case hex digits per byte, so 32 bytes become 64 characters, the form decrypt
        // is given here.
        for (byte b : sealed) hex.append(String.format("%02x", b));
        // trim() removes the NUL padding, because it strips every character at or below space.
        assertEquals("diwali/frame.webp", new String(Global.decoder.decrypt(hex.toString())).trim());
        try {
            // Empty input must throw; any exception type passes.
            Global.decoder.decrypt("");
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void theDatabaseUpdatesRowsInPlace() throws Exception {
        AdDatabase db = Global.DatabaseHelper;
        // Saving under a placement name that already exists must change that placement's id, read
        // back through getPlacement.
        db.savePlacement(new JSONObject().put("placement_name", "fb_banner_ShareActivity").put("placement_id", "changed"));
        assertEquals("changed", db.getPlacement("fb_banner_ShareActivity").getPlacementId());
        // Re-saves id 2 as trending and saves id 3 with is_delete true; together with the saved
        // settings this must leave two trending rows and null, not an empty list, for the
        // non-trending ones.
        db.saveMultiApp(new JSONObject().put("multi_apps_id", 2).put("app_name", "Xmas").put("app_package", "christmas")
                .put("app_icon", "christmas.png").put("is_trending", true).put("is_enable", true).put("is_delete", false));
        db.saveMultiApp(new JSONObject().put("multi_apps_id", 3).put("app_name", "New Year").put("app_package", "newyear")
                .put("app_icon", "newyear.png").put("is_trending", false).put("is_enable", true).put("is_delete", true));
        assertEquals(2, db.getTrendingApps().size());
        assertNull(db.getNonTrendingApps());
        // An unknown placement name yields null.
        assertNull(db.getPlacement("admob_banner_Nowhere"));
    }
}
