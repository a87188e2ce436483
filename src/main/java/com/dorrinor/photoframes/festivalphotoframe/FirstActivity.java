/*
 * Start screen whose action button reads the saved ad settings, picks networks and tries to load
 * an interstitial, waits a second, then shows the ad that is ready or goes straight to
 * SliderActivity. FirstLoadTask carries this sequence: onPreExecute runs on the main thread and
 * fills Global's network choices, doInBackground only sleeps, and onPostExecute chooses what to
 * show. connectionChecker must be set in onCreate before the task runs, because onPreExecute calls
 * it. proceedAfterAd is the one path to SliderActivity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.store.AdLoader;
import ads.store.Placement;

public class FirstActivity extends Activity {

    /**
     * Created in onCreate and read by FirstLoadTask, so the task must not start before onCreate.
     */
    AdLoader connectionChecker = null;
    /**
     * This and admobInterstitial are set by loadInterstitial; each stays null when its network was
     * not chosen or had no placement.
     */
    StartAppAd startAppAd = null;
    InterstitialAd admobInterstitial = null;

    // Reads the saved ad settings, loads the first-screen interstitial, then shows it where one is ready
    class FirstLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Settings come from the local database and may be null; applyConfig still gets them,
            // and AdRotationTest checks that null leaves primaryAdType at 0.
            Global.adSettings = Global.DatabaseHelper.getAdSettings();
            AdsManager adsManager = new AdsManager(FirstActivity.this);
            adsManager.applyConfig(Global.adSettings);
            // bannerNetwork takes the manager's primary type and interstitialIndex its secondary
            // one; loadInterstitial branches on the latter.
            Global.getInstance().bannerNetwork = adsManager.primaryAdType;
            Global.getInstance().interstitialIndex = adsManager.secondaryAdType;
            // When offline or without settings nothing loads, so onPostExecute finds both ad
            // fields null and moves on.
            if (connectionChecker.isOnline() && Global.adSettings != null) {
                loadInterstitial();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The one-second pause gives the interstitial time to load; an ad that finishes
                // later is not shown by this task.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // StartApp is shown first when ready; otherwise a loaded AdMob ad shows, and with
            // neither the flow continues without an ad.
            if (startAppAd != null && startAppAd.isReady()) {
                startAppAd.showAd(new FirstAdDisplayListener(FirstActivity.this));
            } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                // Unlike the other branches, nothing here calls proceedAfterAd after show.
                admobInterstitial.show();
            } else {
                proceedAfterAd();
            }
        }
    }

    void loadInterstitial() {
        // 3 selects StartApp and 1 selects AdMob, matching the codes noted in Global; any other
        // value, such as 2 or the 0 left without settings, loads nothing here.
        if (Global.getInstance().interstitialIndex == 3) {
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new FirstActivityAdListener(this));
        } else if (Global.getInstance().interstitialIndex == 1) {
            // The placement key is the admob_inter string with the screen name appended, so each
            // screen can look up its own unit id.
            Placement admobInter = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_inter) + "FirstActivity");
            // A null placement or an empty id skips AdMob, and the interstitial stays null.
            if (admobInter != null && !admobInter.getPlacementId().equalsIgnoreCase("")) {
                admobInterstitial = new InterstitialAd(this);
                admobInterstitial.setAdUnitId(admobInter.getPlacementId().trim());
                admobInterstitial.setAdListener(new FirstAdListener(this));
                AdRequest.Builder builder = new AdRequest.Builder();
                // With nonPersonalizedAds set, the npa=1 extras from Global go with the request.
                if (Global.nonPersonalizedAds) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
                }
                builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                admobInterstitial.loadAd(builder.build());
            }
        }
    }

    public void handleActionClick() {
        // This is set before the task starts so that any AdMob request built in loadInterstitial
        // carries the non-personalized extras.
        Global.nonPersonalizedAds = true;
        new FirstLoadTask().execute(new Void[0]);
    }

    public void proceedAfterAd() {
        // If the activity is already finishing, a late or repeated call starts no second
        // SliderActivity.
        if (!isFinishing()) {
            startActivity(new Intent(this, SliderActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // This must exist before either button's task runs, because onPreExecute reads it.
        connectionChecker = new AdLoader(this);
        findViewById(R.id.btnStart).setOnClickListener(new TaskStartClickListener(this));
        findViewById(R.id.btnAction).setOnClickListener(new ActionClickListener(this));
    }
}
