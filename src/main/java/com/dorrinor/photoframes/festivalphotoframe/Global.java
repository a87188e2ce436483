/*
 * Application subclass holding process-wide state in statics. On start it records itself and the
 * app context, opens the ad database, builds server URLs from server_url, points iconDir at an
 * icons folder in internal storage, and creates the AES decoder and a Volley queue. Other code
 * reads these statics directly, so none is valid before onCreate runs. loadAdSettings posts a
 * settings request on the queue, and ImageDownloadTask copies app icons from URLs into iconDir off
 * the main thread.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import ads.store.AdDatabase;
import ads.store.AdSettings;
import ads.store.AesDecryptor;
import ads.store.AppEntry;
import ads.store.MultiApp;

public class Global extends Application {

    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static Global instance;
    public static Context appContext;
    public static AdDatabase DatabaseHelper;
    public static AdSettings adSettings;
    public static ArrayList<AppEntry> moreApps;
    public static AesDecryptor decoder;
    public static String baseUrl;
    public static String framesPath = "frames/";
    public static String framesApiUrl;
    public static String iconDir;
    public static boolean isTablet = false;
    /**
     * When true, ad requests attach getAdMobExtras; FirstActivity.handleActionClick sets it.
     */
    public static boolean nonPersonalizedAds = false;
    private static RequestQueue requestQueue;

    // ad network in turn: 1 = AdMob, 2 = Facebook, 3 = StartApp
    public int bannerNetwork = 0;
    /**
     * Interstitial network, using the same codes; 0 until applyConfig sets it, and FirstActivity
     * loads nothing for 0.
     */
    public int interstitialIndex = 0;

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        DatabaseHelper = new AdDatabase(this);
        baseUrl = getString(R.string.server_url);
        // server_url is joined without a separator, so it needs a trailing slash for base/frames
        // and base/settings to form.
        framesApiUrl = baseUrl + "frames";
        iconDir = new File(getFilesDir(), "icons").getAbsolutePath();
        decoder = new AesDecryptor(getString(R.string.aes_iv), getString(R.string.aes_key));
        // loadAdSettings posts on this queue, so it can only run after onCreate.
        requestQueue = Volley.newRequestQueue(this);
    }

    public static Bundle getAdMobExtras() {
        Bundle extras = new Bundle();
        // npa=1 is the AdMob network extra that requests non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    public static void loadAdSettings(String packageName) {
        // The call returns at once; Volley later delivers the answer to PlacementResponseListener
        // or the error to EmptyErrorListener on the main thread.
        requestQueue.add(new AppListRequest(Request.Method.POST, baseUrl + "settings",
                new PlacementResponseListener(), new EmptyErrorListener(), packageName));
    }

    public static class ImageDownloadTask extends AsyncTask<MultiApp, Void, Void> {

        @Override
        protected Void doInBackground(MultiApp... apps) {
            for (MultiApp app : apps) {
                try {
                    // Repeated for each app; it does nothing once the folder exists.
                    new File(iconDir).mkdirs();
                    // getNote supplies the download URL and getIcon the file name;
                    // try-with-resources closes both streams even when the copy fails.
                    try (InputStream input = new URL(app.getNote()).openStream();
                         OutputStream output = new FileOutputStream(new File(iconDir, app.getIcon()))) {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] data = new byte[8192];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    }
                } catch (Exception e) {
                    // A failing app is logged and skipped, and the loop goes on, so one bad URL
                    // costs only that icon, though a partly written file may remain.
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
