/*
 * Gates app start on storage and internet permissions, then loads ad settings in the background
 * and opens FirstActivity. onCreate either starts SplashLoadTask at once or requests the
 * permissions. onRequestPermissionsResult starts the task when all are granted, asks again while a
 * rationale can be shown, and otherwise closes. appFolderPath is set before every task start
 * because onPostExecute creates that folder.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

import ads.store.AdLoader;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    public String appFolderPath;
    AdLoader connectionChecker = null;

    private class SplashLoadTask extends AsyncTask<Void, Void, Void> {
        private SplashLoadTask() {

        }

        /**
         * Fetches ad settings off the main thread, and only when online; offline, Global's
         * settings are left as they were.
         */
        protected Void doInBackground(Void... params) {
            if (SplashActivity.this.connectionChecker.isOnline()) {
                Global.loadAdSettings(SplashActivity.this.getPackageName());
            }
            return null;
        }

        /**
         * On the main thread: creates the app folder, waits, records the tablet flag and hands
         * over to FirstActivity. It then finishes the splash so Back does not return to it.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            File folder = new File(SplashActivity.this.appFolderPath);
            if (!folder.isDirectory()) {
                folder.mkdirs();
            }
            try {
                // This runs on the main thread, so the splash stays on screen without responding
                // for 1.5 seconds.
                Thread.sleep(1500);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                com.crashlytics.android.Crashlytics.logException(ie);
            }
            // Set before FirstActivity starts so later ad code, such as showFbBanner choosing a
            // banner height, can read it.
            Global.isTablet = SplashActivity.this.getResources().getBoolean(R.bool.isTablet);
            Intent intent = new Intent(SplashActivity.this, FirstActivity.class);
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    private void askStoragePermissions() {
        // Request code 1 is what onRequestPermissionsResult checks, and this array's order fixes
        // result indexes 0 to 2: read, write, internet.
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET"}, 1);
    }

    public boolean hasStoragePermissions() {
        // 0 is PackageManager.PERMISSION_GRANTED, and all three permissions must be granted to
        // return true.
        return androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNET") == 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.connectionChecker = new AdLoader(this);
        if (hasStoragePermissions()) {
            this.appFolderPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/").append(this.getResources().getString(R.string.app_name)).toString();
            new SplashLoadTask().execute(new Void[0]);
            return;
        }
        askStoragePermissions();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array means the request was cancelled; nothing happens then, and the
        // splash stays open.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean readAccepted = grantResults[0] == 0;
            boolean writeAccepted = grantResults[1] == 0;
            boolean internetAccepted = grantResults[2] == 0;
            // Set before the branch because SplashLoadTask's onPostExecute reads it.
            this.appFolderPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/").append(getResources().getString(R.string.app_name)).toString();
            if (readAccepted && writeAccepted && internetAccepted) {
                new SplashLoadTask().execute(new Void[0]);
            } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                    || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                askStoragePermissions();
            } else {
                // denied for good ("don't ask again"): asking again would be refused at once, forever
                finish();
            }
        }
    }
}
