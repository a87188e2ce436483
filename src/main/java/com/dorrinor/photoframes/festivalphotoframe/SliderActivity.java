/*
 * Home screen. When online, it prepares StartApp ads, then creates the shared app folder on
 * external storage and wires the album, rate and start buttons. It also fills an image slider with
 * four drawables and starts a Timer that fires every two seconds, beginning half a second after
 * setup. onDestroy cancels that timer.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.Timer;

import ads.store.AdLoader;
import ads.store.AdSettings;

public class SliderActivity extends Activity {
    AdLoader connectionChecker;
    int pageIndex = 0;
    SliderPagerAdapter pagerAdapter;
    /**
     * Static, and set in onCreate; AlbumClickListener reads it, so it holds a value only after
     * this activity has been created.
     */
    public static File saveFolder;

    Timer slideTimer;
    ViewPager imageSlider;

    /**
     * Starts the StartApp SDK with the configured app id and return-ads flag, then applies the
     * splash, auto-interstitial and consent settings. Consent is false when non-personalized ads
     * are on and true otherwise, stamped with the current time.
     */
    private void initStartApp(AdSettings ads) {
        StartAppSDK.init(this, ads.getStartappAppId(), ads.isReturnAds().booleanValue());

        if (!ads.isSplashAds()) {
            StartAppAd.disableSplash();
        }
        if (ads.isAutoInter()) {
            StartAppAd.enableAutoInterstitial();
        } else {
            StartAppAd.disableAutoInterstitial();
        }
        if (Global.nonPersonalizedAds) {
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
        } else {
            StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.connectionChecker = new AdLoader(this);
        // StartApp is set up only when online, with settings loaded and the network active;
        // otherwise no StartApp call is made here.
        if (this.connectionChecker.isOnline()) {
            if (Global.adSettings != null && Global.adSettings.isActiveStartapp()) {
                initStartApp(Global.adSettings);
            }
        }
        setContentView(R.layout.activity_slider);
        
        saveFolder = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append("/").append(getResources().getString(R.string.app_name)).toString());
        // mkdir creates only the last folder; if that fails, mkdirs also creates any missing
        // parents.
        if (!saveFolder.exists() && !saveFolder.mkdir()) {
            saveFolder.mkdirs();
        }
        findViewById(R.id.llAlbum).setOnClickListener(new AlbumClickListener(this));
        findViewById(R.id.llRateUs).setOnClickListener(new RateUsClickListener(this));
        findViewById(R.id.llStart).setOnClickListener(new SliderCategoryClickListener(this));
        setupSlider();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread, which would otherwise keep firing after the activity is gone.
        // slideTimer is set by setupSlider during onCreate.
        this.slideTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens ExitAppActivity instead of the default finish, so this activity stays
        // underneath it.
        startActivity(new Intent(this, ExitAppActivity.class));
    }

    public void setupSlider() {
        this.imageSlider = findViewById(R.id.imageSlider);
        final int[] ImagesArray = {R.drawable.sc1, R.drawable.sc2, R.drawable.sc3, R.drawable.sc4};
        this.pagerAdapter = new SliderPagerAdapter(this, ImagesArray);
        this.imageSlider.setAdapter(this.pagerAdapter);
        // Created on the main thread, so work posted through it runs there rather than on the
        // Timer's background thread.
        final Handler handler = new Handler();
        final SliderAutoScrollTask Update = new SliderAutoScrollTask(this, ImagesArray);
        // auto-advance the slider every 2 seconds
        this.slideTimer = new Timer();
        // The first run comes after 500 ms, then one every 2000 ms.
        this.slideTimer.schedule(new PostingTimerTask(this,handler,Update), 500, 2000);
    }
}
