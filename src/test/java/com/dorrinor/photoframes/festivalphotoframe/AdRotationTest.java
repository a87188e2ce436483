/*
 * Robolectric tests of banner failover on ChooseCategoryActivity and of how AdsManager.applyConfig
 * picks networks. Setup saves the settings served by the local test web server, opens the screen
 * and sets the banner turn to AdMob (1). bannersShown then drives the main looper one task at a
 * time and records the package of each new view placed in a separate strip, so the list gives the
 * order in which networks were tried.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.store.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

    private ChooseCategoryActivity screen;
    private LinearLayout strip;

    @Before
    public void setUp() throws Exception {
        // Settings must be saved before the activity is built and before the database read below.
        AppHost.withSavedSettings();
        screen = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        strip = new LinearLayout(screen);
        Global.adSettings = Global.DatabaseHelper.getAdSettings();
        // Set after onCreate so that each test starts its rotation on AdMob.
        Global.getInstance().bannerNetwork = 1;
    }

    /** Loads the screen's banner and names each network whose banner the strip held, until the app gives up. */
    private List<String> bannersShown() {
        // The strip is detached, so only banners from this call are counted.
        List<String> shown = new ArrayList<>();
        screen.loadBannerAd(strip);
        View last = null;
        // The loop stops when the looper goes idle with no more retries queued, or after 200 tasks
        // so a rotation that never ends cannot hang the test.
        for (int step = 0; step < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); step++) {
            // Only a change of the first child counts, so one banner that stays across several
            // tasks is recorded once.
            if (strip.getChildCount() > 0 && strip.getChildAt(0) != last) {
                last = strip.getChildAt(0);
                // The second package segment names the network; for example,
                // com.google.android.gms.ads gives google.
                shown.add(last.getClass().getPackage().getName().split("\\.")[1]);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return shown;
    }

    @Test
    public void noFillFailsOverAcrossTheNetworksUntilTheFailureLimit() {
        // Ten attempts, three full rounds and AdMob once more, come before the failure limit stops
        // the rotation.
        assertEquals(List.of("google", "facebook", "startapp", "google", "facebook", "startapp",
                "google", "facebook", "startapp", "google"), bannersShown());
        // Afterwards the rotation counter is back at 0 and the banner turn is Facebook (2).
        assertEquals(0, screen.adRotationIndex);
        assertEquals(2, Global.getInstance().bannerNetwork);
    }

    @Test
    public void aDisabledNetworkIsSkipped() {
        // With Facebook off, the order becomes AdMob, StartApp, AdMob and no Facebook view is ever
        // created.
        Global.adSettings.setActiveFb(false);
        List<String> shown = bannersShown();
        assertEquals(List.of("google", "startapp", "google"), shown.subList(0, 3));
        assertEquals(-1, shown.indexOf("facebook"));
    }

    @Test
    public void noSettingsOrNoPlacementShowsNoBanner() {
        // Clearing placement_master leaves AdMob without a unit id; with the other two networks
        // off, nothing is shown at all.
        Global.DatabaseHelper.getWritableDatabase().delete("placement_master", null, null);
        Global.adSettings.setActiveFb(false);
        Global.adSettings.setActiveStartapp(false);
        assertEquals(List.of(), bannersShown());
        // Second case: with no settings and no banner turn, a newly created screen adds nothing to
        // its llAds layout.
        Global.adSettings = null;
        Global.getInstance().bannerNetwork = 0;
        ChooseCategoryActivity bare = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        assertEquals(0, ((LinearLayout) bare.findViewById(R.id.llAds)).getChildCount());
    }

    @Test
    public void applyConfigSeedsEachTurnWithTheFirstEnabledNetwork() {
        // One settings object is changed between managers, so each later case inherits the earlier
        // switches.
        AdSettings settings = Global.adSettings;
        AdsManager manager = new AdsManager(screen);
        settings.setIsAdmobBanner(false);
        settings.setActiveFb(false);
        manager.applyConfig(settings);
        // AdMob banner and Facebook off send the banner to StartApp (3) while the interstitial
        // stays on AdMob (1).
        assertEquals(3, manager.primaryAdType);
        assertEquals(1, manager.secondaryAdType);
        manager = new AdsManager(screen);
        settings.setActiveAdmob(false);
        settings.setActiveFb(true);
        manager.applyConfig(settings);
        // AdMob inactive and Facebook back on make Facebook (2) first for both.
        assertEquals(2, manager.primaryAdType);
        assertEquals(2, manager.secondaryAdType);
        manager = new AdsManager(screen);
        manager.applyConfig(null);
        assertEquals(0, manager.primaryAdType);
    }
}
