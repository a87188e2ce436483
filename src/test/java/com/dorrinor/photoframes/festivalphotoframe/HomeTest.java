/*
 * Robolectric tests of the start and home screens; each test begins from
 * AppHost.withSavedSettings. Two tests click a button on FirstActivity, follow it to
 * SliderActivity, and check what the click left in Global: the ad settings, banner network,
 * interstitial index and non-personalised-ads flag. The other two build SliderActivity directly.
 * They check its slides, its menu targets and back handling, and that its page index stops
 * changing once the activity is destroyed.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.withSavedSettings();
    }

    @Test
    public void startLoadsTheSettingsSeedsTheRotationAndOpensHome() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.btnStart).performClick();
        AppHost.follow(first, SliderActivity.class);
        assertNotNull(Global.adSettings);
        assertEquals(1, Global.getInstance().bannerNetwork);
        assertEquals(1, Global.getInstance().interstitialIndex);
        assertFalse(Global.nonPersonalizedAds);
        // FirstActivity finishes itself after starting home.
        assertTrue(first.isFinishing());
    }

    @Test
    public void secondButtonStartsWithNonPersonalisedAds() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.btnAction).performClick();
        AppHost.follow(first, SliderActivity.class);
        assertTrue(Global.nonPersonalizedAds);
        // With non-personalised ads on, the AdMob extras bundle carries npa as the string "1", not
        // a number.
        assertEquals("1", Global.getAdMobExtras().getString("npa"));
    }

    @Test
    public void homeSlidesAndOpensCategoriesAlbumStoreAndExit() throws Exception {
        SliderActivity home = Robolectric.buildActivity(SliderActivity.class).setup().get();
        assertEquals(4, home.imageSlider.getAdapter().getCount());
        // Four slides, and the slider reaches page 1 on its own, with no touch, within the limit
        // given to idleUntil.
        assertTrue(AppHost.idleUntil(() -> home.imageSlider.getCurrentItem() == 1, 6000));
        home.findViewById(R.id.llStart).performClick();
        assertEquals(ChooseCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.llAlbum).performClick();
        assertEquals(ViewFilesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.llRateUs).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorrinor.photoframes.festivalphotoframe", store.getData().toString());
        // Back does not close home: it opens ExitAppActivity and the home activity keeps running.
        home.onBackPressed();
        assertEquals(ExitAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.isFinishing());
    }

    @Test
    public void leavingHomeStopsTheSlider() throws Exception {
        ActivityController<SliderActivity> home = Robolectric.buildActivity(SliderActivity.class).setup();
        home.pause().stop().destroy();
        // The index is read after destroy, then time runs with a condition that never holds, so
        // idleUntil spends its whole 2600. An unchanged index shows no slider callback is still
        // running.
        int page = home.get().pageIndex;
        AppHost.idleUntil(() -> false, 2600);
        assertEquals(page, home.get().pageIndex);
    }
}
