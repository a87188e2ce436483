package com.dorrinor.photoframes.festivalphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part of a run: the web-server stand-in, the permission prompt, the main looper, screenshots. */
final class AppHost {
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET"};
    /**
     * Set once and never cleared, so the server is started at most once for all tests in the run.
     */
    private static boolean serverUp;

    /** Starts stubs/server on the port of the app's server_url, unless one already serves there. */
    static void startServer() throws Exception {
        if (serverUp) return;
        try {
            server.WebServer.start(8090, new File("stubs/server/data"));
        } catch (BindException alreadyServing) {
            // a server started from the README serves the same data
        }
        // Reached both when this call started the server and when the port was already taken.
        serverUp = true;
    }

    /** Forgets what an earlier test left in the app's static state. */
    static Application freshApp() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has its own external storage
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private field reached by name, so this breaks if FileProvider renames it.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // These globals outlive a test; resetting them means no settings are loaded and phone
        // defaults apply.
        Global.adSettings = null;
        Global.moreApps = null;
        Global.nonPersonalizedAds = false;
        Global.isTablet = false;
        return RuntimeEnvironment.getApplication();
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /** Runs the main looper (and lets background threads work) until done, for at most timeoutMs. */
    static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The condition is checked only after a looper pass, so work already queued on the
            // main thread always runs first.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // The pause gives background threads time to post their results; on timeout the method
            // returns false instead of throwing.
            Thread.sleep(10);
        }
        return false;
    }

    /** Launches the launcher activity as a phone would, the user granting the permission prompt. */
    static Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            grantAll();
            // Request code 1, with three zeros (PackageManager.PERMISSION_GRANTED), one for each
            // entry of PERMISSIONS.
            splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        }
        return splash;
    }

    /** Waits for the next activity that from starts, and brings it up. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so an intent without a component
        // is dropped and the wait goes on.
        if (!idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null, 20000))
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        if (!next[0].getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("started " + next[0].getComponent() + ", expected " + type.getSimpleName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** A fresh app whose user granted the prompt, with the web server's settings saved. */
    static void withSavedSettings() throws Exception {
        // Order matters: the server must be up and the globals cleared before the settings request
        // goes out.
        startServer();
        freshApp();
        grantAll();
        Global.loadAdSettings(Global.appContext.getPackageName());
        if (!settingsSaved()) throw new AssertionError("settings not saved");
    }

    /** Waits until the settings request has been answered and saved. */
    static boolean settingsSaved() throws InterruptedException {
        return idleUntil(() -> Global.DatabaseHelper.getAdSettings() != null, 20000);
    }

    static File screenshot(Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size; it is laid out at 480x800 so
        // createBitmap gets a real size.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // Named after the activity class, so a second shot of the same activity overwrites the
        // first.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
