/*
 * Robolectric tests of the launch path: the splash screen, its permission handling and saving the
 * settings reply. setUp starts AppHost's server and resets the app before each test. The first
 * test runs from the launcher to FirstActivity and checks what was saved on the way: ad settings,
 * a placement, app entries and a downloaded icon. The others build SplashActivity alone to check
 * its permission prompt, or feed replies to PlacementResponseListener directly.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.store.AdDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.freshApp();
    }

    @Test
    public void launcherReachesFirstScreenWithSettingsSavedAndIconsDownloaded() throws Exception {
        Activity splash = AppHost.launch();
        FirstActivity first = AppHost.follow(splash, FirstActivity.class);
        assertNotNull(first.findViewById(R.id.btnStart));
        assertTrue(AppHost.settingsSaved());
        AdDatabase db = Global.DatabaseHelper;
        assertEquals(3, db.getAdSettings().getFailedRequest().intValue());
        assertTrue(db.getAdSettings().isActiveStartapp());
        assertNotNull(db.getPlacement("fb_banner_ShareActivity"));
        assertEquals(3, db.getAppEntries().size());
        assertEquals("diwali", db.getTrendingApps().get(0).getPackageName());
        assertEquals(2, db.getNonTrendingApps().size());
        // The icon is checked by waiting for christmas.png in Global.iconDir to reach a non-zero
        // length, not by reading it once after FirstActivity opens.
        assertTrue(AppHost.idleUntil(() -> new File(Global.iconDir, "christmas.png").length() > 0, 10000));
        // The app's folder in external storage is named with spaces, unlike the FestivalPhotoFrame
        // folder the other tests write frames into.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Festival Photo Frame").isDirectory());
    }

    @Test
    public void withoutPermissionsTheSplashAsksAndWaits() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted permissions the splash asks for READ_EXTERNAL_STORAGE first. Even after
        // 300 of idling, the prompt started for that request is the only activity started.
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        AppHost.idleUntil(() -> false, 300);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The user answers the prompt: write storage denied. Returns what the app starts next. */
    private static Intent deny(Activity splash, Intent prompt) {
        // Results {0, -1, 0} line up with AppHost.PERMISSIONS: the second entry is denied (-1 is
        // PERMISSION_DENIED) and the other two are granted (0).
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", AppHost.PERMISSIONS)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, -1, 0}));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aDeniedPromptIsAskedAgainUnlessDeniedForGood() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // While the rationale flag is true for the denied permission, the splash asks again. Once
        // it is false the denial counts as final: the splash starts nothing and finishes.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(AppHost.PERMISSIONS[1], true);
        Intent prompt = deny(splash, shadowOf(splash).getNextStartedActivity());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(AppHost.PERMISSIONS[1], false);
        assertNull(deny(splash, prompt));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedSettingsReplySavesNothing() throws Exception {
        // A reply with success 0 and a reply that is not JSON both leave the database empty, and
        // neither throws out of onResponse.
        new PlacementResponseListener().onResponse(new JSONObject().put("success", 0).toString());
        new PlacementResponseListener().onResponse("not json");
        assertNull(Global.DatabaseHelper.getAdSettings());
        assertNull(Global.DatabaseHelper.getTrendingApps());
    }
}
