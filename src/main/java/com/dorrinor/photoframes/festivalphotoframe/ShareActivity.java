/*
 * Shows one saved frame image with share, wallpaper, delete and rate buttons, and fills an ad
 * strip with a banner that rotates among AdMob (1), Facebook (2) and StartApp (3). onCreate
 * resolves the image path from the intent, loads the image with Ion and starts the first banner
 * through showNextBanner. Each rotation method shows the banner of the network that Global's
 * shared bannerNetwork points to, then advances that value to the next enabled network, so a later
 * failure callback tries a different one. bannerCounter, raised by RetryBannerAdListener and
 * checked in showBanner, caps the counted retries.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

import ads.store.AdLoader;
import ads.store.Placement;

public class ShareActivity extends Activity {
    /**
     * Static, and replaced on every onCreate. It starts as the relative file name from the intent
     * and becomes an absolute path under the app folder before loadImage reads it.
     */
    static String imagePath = null;
    String admobBannerId;
    /**
     * Used here only for isOnline checks. It is created first in onCreate, so no show method may
     * run before that.
     */
    AdLoader connectionChecker = null;
    int adCounter = 0;
    /**
     * Appended to a network's resource string to form the placement lookup key, and also set as
     * the StartApp banner tag.
     */
    String adTag = "ShareActivity";
    /**
     * Counted failures since the last reset. RetryBannerAdListener increments it, and showBanner
     * sets it back to 0 once it reaches the limit.
     */
    int bannerCounter = 0;
    private Banner startAppBanner = null;
    private AdView fbAdView = null;
    String fbBannerId;
    private com.google.android.gms.ads.AdView adMobView = null;
    private StartAppAd startAppAd = null;
    ImageView imageView;
    LinearLayout adLayout;
    String shareText;

    /**
     * Loads imagePath into imgImage with Ion, showing the logo while loading and error_img if the
     * load fails. A missing file leaves the view untouched, and any exception is printed and
     * ignored.
     */
    private void loadImage(){
        try{
            File file = new File(imagePath);
            if(file.exists()){
                com.koushikdutta.ion.builder.Builders.IV.F<?> builder = com.koushikdutta.ion.Ion.with((ImageView) findViewById(R.id.imgImage));
                builder.placeholder(R.drawable.logo);
                builder.error(R.drawable.error_img);
                builder.load(file.getAbsolutePath());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the strip contents with a Facebook banner, 90 high on tablets and 50 otherwise,
     * using the fbBannerId that a rotation method has just set.
     */
    public void showFbBanner(LinearLayout adLayout) {
        adLayout.removeAllViews();
        if (Global.isTablet) {
            this.fbAdView = new AdView(this, this.fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            this.fbAdView = new AdView(this, this.fbBannerId, AdSize.BANNER_HEIGHT_50);
        }
        adLayout.addView(this.fbAdView);
        this.fbAdView.loadAd();
        this.fbAdView.setAdListener(new FacebookAdListener(this, adLayout));
    }

    /**
     * Adds a StartApp banner only while online; offline, the strip keeps its current contents. The
     * banner fills the strip's width (-1 is MATCH_PARENT) and wraps its height (-2 is
     * WRAP_CONTENT).
     */
    public void showStartAppBanner(LinearLayout adLayout) {
        try {
            if (this.connectionChecker.isOnline()) {
                adLayout.removeAllViews();
                this.startAppBanner = new Banner(this, new StartAppBannerListener(this, adLayout));
                this.startAppBanner.setAdTag(this.adTag);
                adLayout.addView(this.startAppBanner, new LinearLayout.LayoutParams(-1, -2));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fixed 320x50 AdMob banner for the counted path. Its failures go to RetryBannerAdListener,
     * which counts them before rotating again.
     */
    public void showAdMobBanner(LinearLayout adLayout) {
        adLayout.removeAllViews();
        this.adMobView = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(320, 50);
        this.adMobView.setAdSize(adSize);
        this.adMobView.setAdUnitId(this.admobBannerId);
        adLayout.addView(this.adMobView);
        AdRequest adRequest;
        // Non-personalized mode attaches Global's AdMob extras bundle to the request. Both
        // branches register the same test device id from resources.
        if (Global.nonPersonalizedAds) {
            Builder adBuilder = new Builder();
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            adBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = adBuilder.build();

        } else {
            Builder adBuilder = new Builder();
            adBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = adBuilder.build();
        }
        this.adMobView.loadAd(adRequest);
        this.adMobView.setAdListener(new RetryBannerAdListener(this, adLayout));
    }

    /**
     * Same as showAdMobBanner but with the SMART_BANNER size. Its failures go to BannerAdListener,
     * which picks the counted or uncounted path by error code.
     */
    public void showAdMobSmartBanner(LinearLayout adLayout) {
        adLayout.removeAllViews();
        this.adMobView = new com.google.android.gms.ads.AdView(this);
        this.adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        this.adMobView.setAdUnitId(this.admobBannerId);
        adLayout.addView(this.adMobView);

        AdRequest adRequest;
        if (Global.nonPersonalizedAds) {
            Builder adBuilder = new Builder();
            adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            adBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = adBuilder.build();

        } else {
            Builder adBuilder = new Builder();
            adBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = adBuilder.build();
        }
        this.adMobView.loadAd(adRequest);
        this.adMobView.setAdListener(new BannerAdListener(this, adLayout));
    }


    /**
     * Counted rotation step. It shows the banner of the network bannerNetwork points to, if that
     * network is enabled for banners and active, and then advances bannerNetwork. If the current
     * network fails those checks, no branch runs and bannerNetwork keeps its value.
     */
    public void showBanner(LinearLayout linearLayout) {
        try {
                if (this.connectionChecker.isOnline()) {
                    // stop retrying once the configured limit is reached
                    if (this.bannerCounter >= Global.adSettings.getFailedRequest()) {
                        // Resetting lets a later chain of failures start again from zero. With a
                        // limit of 3, the third RetryBannerAdListener increment makes this return,
                        // and nothing more is tried.
                        this.bannerCounter = 0;
                        return;
                    }
                    // show the current network's banner, then move on to the next enabled network
                    if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob()) {
                        Placement sponsor;
                        sponsor = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);
                        // A missing placement or an empty id skips the ad but still rotates, so
                        // the next attempt tries another network.
                        if (sponsor != null && !sponsor.getPlacementId().equalsIgnoreCase("")) {

                            this.admobBannerId = sponsor.getPlacementId();

                            this.admobBannerId = this.admobBannerId.trim();
                            showAdMobBanner(linearLayout);
                        }
                        // These two statements pick the next network: the first moves 1 to 2 if
                        // Facebook is enabled and active. The second acts only while the value is
                        // still 1, moving it to 3 if StartApp is. With neither enabled, it stays
                        // 1.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 1 || !Global.adSettings.isFbBanner()
                                || !Global.adSettings.isActiveFb() ? Global.getInstance().bannerNetwork : 2;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 1 || !Global.adSettings.isStartappBanner()
                                || !Global.adSettings.isActiveStartapp() ? Global.getInstance().bannerNetwork : 3;
                    } else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb()) {
                        Placement sponsor;
                        sponsor = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);
                        if (sponsor != null && !sponsor.getPlacementId().equalsIgnoreCase("")) {

                            this.fbBannerId = sponsor.getPlacementId();
                            this.fbBannerId = this.fbBannerId.trim();
                            showFbBanner(linearLayout);
                        }
                        // From 2, StartApp (3) is tried first, then AdMob (1). For example, with
                        // StartApp off and AdMob on, the first statement keeps 2 and the second
                        // sets 1.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isStartappBanner()
                                || !Global.adSettings.isActiveStartapp() ? Global.getInstance().bannerNetwork : 3;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isAdmobBanner()
                                || !Global.adSettings.isActiveAdmob() ? Global.getInstance().bannerNetwork : 1;
                    } else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp()) {
                        // No placement lookup is done for StartApp. Afterwards, 3 moves to 1 if
                        // AdMob is enabled and active, otherwise to 2 if Facebook is.
                        showStartAppBanner(linearLayout);
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || !Global.adSettings.isAdmobBanner()
                                || !Global.adSettings.isActiveAdmob() ? Global.getInstance().bannerNetwork : 1;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || !Global.adSettings.isFbBanner()
                                || !Global.adSettings.isActiveFb() ? Global.getInstance().bannerNetwork : 2;
                    }
                }
        } catch (Exception ex) {
            // Any exception is printed and this attempt ends with no new banner; bannerNetwork
            // keeps whatever value it had reached.
            ex.printStackTrace();
        }
    }

    /**
     * Uncounted rotation step with the same choice and advance as showBanner, but it skips the
     * bannerCounter check. For AdMob it uses the smart banner, whose failures come back through
     * BannerAdListener.
     */
    public void showNextBanner(LinearLayout linearLayout) {
        try {
                if (this.connectionChecker.isOnline()) {
                    if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob()) {

                        
                        Placement sponsor;
                        sponsor = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);
                        if (sponsor != null && !sponsor.getPlacementId().equalsIgnoreCase("")) {

                            this.admobBannerId = sponsor.getPlacementId();
                            this.admobBannerId = this.admobBannerId.trim();
                            showAdMobSmartBanner(linearLayout);

                        }
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 1 || !Global.adSettings.isFbBanner()
                                || !Global.adSettings.isActiveFb() ? Global.getInstance().bannerNetwork : 2;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 1 || !Global.adSettings.isStartappBanner()
                                || !Global.adSettings.isActiveStartapp() ? Global.getInstance().bannerNetwork : 3;

                    } else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb()) {
                        Placement sponsor;
                        sponsor = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);
                        if (sponsor != null && !sponsor.getPlacementId().equalsIgnoreCase("")) {

                            this.fbBannerId = sponsor.getPlacementId();
                            this.fbBannerId = this.fbBannerId.trim();
                            showFbBanner(linearLayout);
                        }
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isStartappBanner()
                                || !Global.adSettings.isActiveStartapp() ? Global.getInstance().bannerNetwork : 3;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isAdmobBanner()
                                || !Global.adSettings.isActiveAdmob() ? Global.getInstance().bannerNetwork : 1;
                    } else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp()) {

                        showStartAppBanner(linearLayout);
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || !Global.adSettings.isAdmobBanner()
                                || !Global.adSettings.isActiveAdmob() ? Global.getInstance().bannerNetwork : 1;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || !Global.adSettings.isFbBanner()
                                || !Global.adSettings.isActiveFb() ? Global.getInstance().bannerNetwork : 2;
                    }
                }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before showNextBanner below, which calls isOnline on it.
        this.connectionChecker = new AdLoader(this);
        setContentView(R.layout.activity_share);
        this.adLayout = findViewById(R.id.llAds);
        // Global.adSettings can be null, for example if it was never loaded; the banner is skipped
        // then instead of being attempted.
        if (this.connectionChecker.isOnline() && Global.adSettings != null) {
            showNextBanner(this.adLayout);
        }
        this.imageView = findViewById(R.id.imgImage);
        // The layout holds both a pager and a single image view; only the image view is used here.
        findViewById(R.id.pager).setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("ImagePath")) {
            imagePath = getIntent().getStringExtra("ImagePath");
        } else {
            imagePath = null;
        }
        if (Global.adSettings != null) {
            // A non-empty tiny URL from the ad settings becomes the download link. Otherwise the
            // text links to this package's Play Store page.
            String shareId = Global.adSettings.getTinyUrl();
            if (shareId != null && !shareId.isEmpty()) {
                this.shareText = "Created in #" + getResources().getString(R.string.app_name) + " \n Download now " + shareId;
            } else {
                this.shareText = "Created in #" + getResources().getString(R.string.app_name) + " \n Download now https://play.google.com/store/apps/details?id=" + getPackageName();
            }
        } else {
            this.shareText = "Created in #" + getResources().getString(R.string.app_name) + " \n Download now https://play.google.com/store/apps/details?id=" + getPackageName();
        }
        // Without an ImagePath extra, no image loads and no button gets a listener, so taps do
        // nothing. For example, the extra "frame_1.jpg" becomes <external
        // storage>/<app_name>/frame_1.jpg.
        if (imagePath != null) {
            imagePath = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/" + imagePath;
            loadImage();
            findViewById(R.id.imgWp).setOnClickListener(new WhatsAppShareClickListener(this));
            findViewById(R.id.imgFb).setOnClickListener(new FacebookShareClickListener(this));
            findViewById(R.id.imgIg).setOnClickListener(new InstagramShareClickListener(this));
            findViewById(R.id.imgShare).setOnClickListener(new ShareClickListener(this));
            findViewById(R.id.imgSetWall).setOnClickListener(new SetWallpaperClickListener(this));
            findViewById(R.id.imgDel).setOnClickListener(new DeleteClickListener(this));
            findViewById(R.id.txtRate).setOnClickListener(new ShareRateClickListener(this));
        }
    }

    public void onDestroy() {
        // Each show method overwrites its field, so only the most recently built AdMob and
        // Facebook views are destroyed here.
        if (this.adMobView != null) {
            this.adMobView.destroy();
        }
        if (this.fbAdView != null) {
            this.fbAdView.destroy();
            this.fbAdView = null;
        }
        super.onDestroy();
    }

    public void onPause() {
        // Pause and resume are forwarded to the current AdMob view so it follows the activity
        // lifecycle.
        if (this.adMobView != null) {
            this.adMobView.pause();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onPause();
        }
        super.onPause();
    }

    public void onResume() {
        if (this.adMobView != null) {
            this.adMobView.resume();
        }
        if (this.startAppAd != null) {
            this.startAppAd.onResume();
        }
        super.onResume();
    }

    final void rateApp() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
