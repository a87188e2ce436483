/*
 * Runs the launch path with AppHost's server started and the font provider registered, from the
 * launcher to FirstActivity. It prints each screen reached with its screenshot path, and whether
 * the settings were saved.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone would (README: "Start the app"); not part of the test suite. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void show(Activity screen) throws Exception {
        // Screenshots go under target/screens, relative to the working directory.
        File shot = AppHost.screenshot(screen, new File("target/screens"));
        System.out.println("screen reached: " + screen.getClass().getSimpleName() + "  (screenshot " + shot.getPath() + ")");
    }

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        FontProviderHost.register();
        Activity splash = AppHost.launch();
        show(splash);
        FirstActivity first = AppHost.follow(splash, FirstActivity.class);
        System.out.println("settings saved from the web server: " + AppHost.settingsSaved());
        show(first);
        System.out.println("the app waits for the user on " + first.getClass().getSimpleName());
    }
}
