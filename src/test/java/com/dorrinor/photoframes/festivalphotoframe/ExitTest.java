/*
 * Robolectric tests of ExitAppActivity, run after AppHost.withSavedSettings. Back on
 * SliderActivity must start it, and its grid must show the other apps from the saved settings,
 * each tile opening that app's store page. The more-apps button must open a market search, Home
 * and Exit must finish it without starting anything, and back must return RESULT_OK with code "12"
 * while leaving home open.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import ads.store.AppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() throws Exception {
        AppHost.withSavedSettings();
    }

    @Test
    public void homesBackOpensTheExitScreenWithTheSettingsMoreAppsEachOpeningItsPage() throws Exception {
        SliderActivity home = Robolectric.buildActivity(SliderActivity.class).setup().get();
        home.onBackPressed();
        // follow builds the exit screen from the intent that back on home started.
        ExitAppActivity exit = AppHost.follow(home, ExitAppActivity.class);

        GridView grid = exit.findViewById(R.id.gridApps);
        ListAdapter tiles = grid.getAdapter();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < tiles.getCount(); i++) {
            // Each tile is built straight from the adapter, so its name can be read without the
            // grid drawing it.
            TextView name = tiles.getView(i, null, grid).findViewById(R.id.text);
            names.add(name.getText().toString());
        }
        // Compared as a set, so tile order does not matter.
        assertEquals(Set.of("Birthday Photo Frames", "Love Photo Frames", "Nature Photo Frames"), names);

        // Clicks position 2 with id 2; no view is passed.
        grid.performItemClick(null, 2, 2);
        Intent page = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The VIEW intent must carry the clicked tile's own URL.
        assertEquals(((AppEntry) tiles.getItem(2)).getUrl(), page.getDataString());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));

        // The more-apps button must start an intent for the publisher search URI.
        assertEquals("market://search?q=pub:DorriNor", ShareTest.click(exit, R.id.moreapp).getDataString());
    }

    @Test
    public void homeAndExitCloseTheScreenAndBackReturnsCode12() throws Exception {
        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        // Home must start nothing and finish the screen.
        assertNull(ShareTest.click(exit, R.id.btn_Home));
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        assertNull(ShareTest.click(exit, R.id.btn_Exit));
        assertTrue(exit.isFinishing());

        SliderActivity home = Robolectric.buildActivity(SliderActivity.class).setup().get();
        home.onBackPressed();
        exit = AppHost.follow(home, ExitAppActivity.class);
        exit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        // The code travels as the string extra "code".
        assertEquals("12", shadowOf(exit).getResultIntent().getStringExtra("code"));
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());
    }
}
