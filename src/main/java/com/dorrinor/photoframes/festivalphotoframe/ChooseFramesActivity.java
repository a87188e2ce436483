/*
 * Shows the frames already saved in a folder on external storage as a grid, and starts a new frame
 * from a camera shot or a gallery picture by passing that picture's file path to FramesActivity.
 * onCreate creates the folders and the adapter, then runs a FileListTask that fills the adapter
 * and decides whether the banner area is visible. Camera capture, gallery pick and reload results
 * come back through onActivityResult under request codes 1, 2 and 5. Banners rotate among AdMob,
 * Facebook and StartApp through the shared Global.getInstance().bannerNetwork value, which each
 * load advances to the next enabled provider.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.store.AdLoader;
import ads.store.Placement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ChooseFramesActivity extends Activity {
    /**
     * Static folder named after the app, created in onCreate.
     */
    public static File appFolder;
    /**
     * Same folder FileListTask lists, built from dir_paths plus AppTheme.savedFramePath.
     */
    public static String savedFramesPath;
    public static ArrayList<String> savedFramePaths = new ArrayList<String>();
    FileListTask loadTask;
    TextView noPhotoText;
    TextView titleText;
    TextView subtitleText;
    ChooseFramesAdapter adapter;
    AdLoader networkChecker = null;
    /**
     * Set by launchCamera and read when the camera result arrives. Being static, any instance of
     * this class in the same process sees the last value written.
     */
    private static String tempPicturePath = null;
    private Uri cameraUri;
    private Uri galleryUri;
    private File tempFile = null;
    String admobBannerId;
    String fbBannerId;
    /**
     * Appended to the banner placement resource strings, so each screen looks up its own placement
     * id in Global.DatabaseHelper.
     */
    String adTag = "ChooseFramesActivity";
    AdapterView.OnItemClickListener itemClickListener =  new ChooseFramesItemClickListener(this);
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;

    private com.google.android.gms.ads.AdView adMobView = null;
    private com.facebook.ads.AdView fbAdView = null;
    private void loadFrames() {
        // An AsyncTask can execute only once, so each reload builds a new task around the same
        // adapter.
        loadTask = new ChooseFramesActivity.FileListTask(adapter);
        loadTask.execute();
    }

    final void launchCamera() {
        // The string path and tempFile below name the same file,
        // <storage><dir_paths><tmp_picture>/temp.jpg; the string is what FramesActivity later
        // receives.
        tempPicturePath = Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths) + getResources().getString(R.string.tmp_picture) + "/temp.jpg";
        tempFile = new File(new File(Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths), getResources().getString(R.string.tmp_picture)), "temp.jpg");
        // An old capture is deleted so the camera writes a fresh file; if there is no file, the
        // parent folders are created so the provider URI can point into them.
        if (tempFile.exists()) {
            tempFile.delete();
        } else {
            tempFile.getParentFile().mkdirs();
        }
        if (tempFile != null) {
            // The authority must match a FileProvider declared for this package with the
            // ".provider" suffix, or getUriForFile throws.
            cameraUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", tempFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // The grant flags let the camera app write the picture through the content URI
                // instead of needing storage access of its own.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Request code 1 is matched in onActivityResult, which opens FramesActivity on
            // success.
            startActivityForResult(intent, 1);
        }
    }

    final void requestCameraPermission() {
        // Code 2 is matched in onRequestPermissionsResult, which calls launchCamera only when the
        // first result is a grant.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
    }

    final void showPhotoChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.choose_photo, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // Each button listener gets this activity and the dialog along with it.
        view.findViewById(R.id.btn_camera).setOnClickListener(new ChooseFramesDialogOkListener(this, alertDialog));
        view.findViewById(R.id.btn_gallery).setOnClickListener(new ChooseFramesPickImageListener(this, alertDialog));
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Intent intfr = new Intent(getApplicationContext(), FramesActivity.class);
                // Passes the plain file path, not cameraUri; index 0 marks a camera picture and
                // the gallery branch below sends 1.
                intfr.putExtra("pic", tempPicturePath);
                intfr.putExtra("index", 0);
                intfr.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intfr);
            } else {
                Toast.makeText(this, getResources().getString(R.string.msg_try_again), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                // Turns the returned content URI into a file path through the MediaStore DATA
                // column. A null intent, a null cursor or a failed column lookup throws inside the
                // try and ends in the retry toast.
                galleryUri = intent.getData();
                String pictureGalleryPath = "";
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                try (Cursor cursor = getContentResolver().query(galleryUri, filePathColumn, null, null, null)) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    pictureGalleryPath = cursor.getString(columnIndex);
                }
                Intent in = new Intent(getApplicationContext(), FramesActivity.class);
                in.putExtra("pic", pictureGalleryPath);
                in.putExtra("index", 1);
                startActivity(in);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.msg_try_again), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Result code 5 with RESULT_OK rebuilds the grid with a new FileListTask.
            loadFrames();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfiles);
        savedFramesPath = Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths) + AppTheme.savedFramePath;
        networkChecker = new AdLoader(this);
        noPhotoText = (TextView) findViewById(R.id.txtNoPhoto);
        titleText = (TextView) findViewById(R.id.txtTitle);
        subtitleText = (TextView) findViewById(R.id.txtSubtitle);
        titleText.setText(getResources().getString(R.string.title_frame));
        subtitleText.setText(getResources().getString(R.string.title_frame_subtitle));
        // If mkdir fails, for example because the parent is missing, mkdirs retries and creates
        // the missing parents as well.
        appFolder = new File(Environment.getExternalStorageDirectory() + "/" +getResources().getString(R.string.app_name));
        if (!appFolder.exists()) {
            if(!appFolder.mkdir()){
                appFolder.mkdirs();
            }
        }
        // Holds temp.jpg for camera captures; mkdir creates only the last folder, so dir_paths
        // must already exist.
        File f = new File(Environment.getExternalStorageDirectory() + getResources().getString(R.string.dir_paths) +getResources().getString(R.string.tmp_picture));
        if (!f.exists()) {
            f.mkdir();
        }
        if(networkChecker.isOnline()){
            // The banner area starts hidden here when networkChecker reports online;
            // FileListTask.onPreExecute may show it again once it has counted the saved files.
            hideAds();
        }
        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new ChooseFramesAdapter(this);
        gridView.setAdapter(adapter);
        loadTask = new ChooseFramesActivity.FileListTask(adapter);
        loadTask.execute();
        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onDestroy() {
        // Ad views get their pause, resume and destroy calls before the matching super call.
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
            fbAdView = null;
        }
        super.onDestroy();
      }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        if (startAppAd != null) {
            startAppAd.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // grantResults is empty when the permission request is interrupted, so length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (adMobView != null) {
            adMobView.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void hideAds() {
        LinearLayout llshow = (LinearLayout) findViewById(R.id.llshowHideAds);
        // INVISIBLE keeps the space the banner rows take up in the layout, unlike GONE.
        llshow.setVisibility(View.INVISIBLE);
        LinearLayout llAds = (LinearLayout) findViewById(R.id.llAds);
        llAds.setVisibility(View.INVISIBLE);
    }

    public void showAds() {
        LinearLayout llshow = (LinearLayout) findViewById(R.id.llshowHideAds);
        llshow.setVisibility(View.VISIBLE);
        LinearLayout llAds = (LinearLayout) findViewById(R.id.llAds);
        llAds.setVisibility(View.VISIBLE);
        // A banner is requested only when online and once Global.adSettings has been loaded;
        // otherwise the rows are shown empty.
        if(networkChecker.isOnline() && Global.adSettings != null) {
                loadBannerForCurrentProvider(llAds);
        }
    }



    public void loadStartAppBanner(final LinearLayout bannerLayout) {
        try {
            if (networkChecker.isOnline()) {
                // Old banners are cleared first, so the layout holds one banner at a time.
                bannerLayout.removeAllViews();
                startAppBanner = new Banner(this, new ChooseFramesStartAppBannerListener(this,bannerLayout));
                startAppBanner.setAdTag(adTag);
                LinearLayout.LayoutParams bannerParameters =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                bannerLayout.addView(startAppBanner, bannerParameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadAdMobBanner(final LinearLayout bannerLayout){
        bannerLayout.removeAllViews();
        adMobView = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize adSize =
                new com.google.android.gms.ads.AdSize(320, 50);
        adMobView.setAdSize(adSize);
        adMobView.setAdUnitId(admobBannerId);
        bannerLayout.addView(adMobView);
        com.google.android.gms.ads.AdRequest adRequest;
        // When Global.nonPersonalizedAds is set, the AdMob extras from Global are attached; both
        // branches register the same test device id.
        if(Global.nonPersonalizedAds) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }else{
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        adMobView.loadAd(adRequest);
        // Uses ChooseFramesAdmobCountListener, whereas the smart banner uses
        // ChooseFramesAdmobListener.
        adMobView.setAdListener(new ChooseFramesAdmobCountListener(this,bannerLayout));
    }

    public void loadBannerForRotation(final LinearLayout bannerLayout) {
        try {
            if (networkChecker.isOnline()) {
                // Once adCounter reaches the failed-request limit from adSettings, it resets to 0
                // and this call loads nothing.
                if(adCounter >= Global.adSettings.getFailedRequest()){
                    adCounter = 0;
                }else{
                    // Providers: 1 = AdMob, 2 = Facebook, 3 = StartApp; after loading, move on to the next enabled one.
                    if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) {
                        // The placement key is the provider's resource string followed by adTag; a
                        // missing or empty placement id skips the load, but the provider still
                        // advances below.
                        Placement placement = Global.DatabaseHelper.getPlacement(this.getResources().getString(R.string.admob_banner)+adTag);
                        if(placement != null && ! placement.getPlacementId().equalsIgnoreCase("")){
                            admobBannerId = placement.getPlacementId();
                            admobBannerId = admobBannerId.trim();
                            loadAdMobBanner(bannerLayout);
                        }
                        // With two assignments the next provider is the first enabled one in a
                        // cycle. Starting at 1 with Facebook and StartApp both enabled, the first
                        // line sets 2 and the second no longer matches 1, so the result is 2. With
                        // Facebook off it becomes 3, and with both off it stays 1.
                        Global.getInstance().bannerNetwork =  (Global.getInstance().bannerNetwork != 1 || ! Global.adSettings.isActiveFb() || ! Global.adSettings.isFbBanner()? Global.getInstance().bannerNetwork : 2);
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork != 1 || ! Global.adSettings.isActiveStartapp() || ! Global.adSettings.isStartappBanner()? Global.getInstance().bannerNetwork : 3);
                    }else  if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) {
                        Placement placement = Global.DatabaseHelper.getPlacement(this.getResources().getString(R.string.fb_banner)+adTag);
                        if(placement != null && ! placement.getPlacementId().equalsIgnoreCase("")){
                            fbBannerId = placement.getPlacementId();
                            fbBannerId = fbBannerId.trim();
                            loadFacebookBanner(bannerLayout);
                        }
                        // Same cycle from 2: StartApp is tried first, then AdMob.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isActiveStartapp() || !Global.adSettings.isStartappBanner()? Global.getInstance().bannerNetwork : 3;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isActiveAdmob() || !Global.adSettings.isAdmobBanner()? Global.getInstance().bannerNetwork : 1;
                    }else  if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) {
                        loadStartAppBanner(bannerLayout);
                        // Same cycle from 3: AdMob is tried first, then Facebook.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || ! Global.adSettings.isActiveAdmob() || ! Global.adSettings.isAdmobBanner()? Global.getInstance().bannerNetwork : 1;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || ! Global.adSettings.isActiveFb() || ! Global.adSettings.isFbBanner()? Global.getInstance().bannerNetwork : 2;
                    }
                }

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void loadAdMobSmartBanner(final LinearLayout bannerLayout){
        bannerLayout.removeAllViews();
        adMobView = new com.google.android.gms.ads.AdView(this);
        // SMART_BANNER adapts its width and height to the screen instead of the fixed 320x50.
        adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobView.setAdUnitId(admobBannerId);
        bannerLayout.addView(adMobView);
        com.google.android.gms.ads.AdRequest adRequest;
        if(Global.nonPersonalizedAds) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }else{
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adRequest = builder.build();
        }
        adMobView.loadAd(adRequest);
        adMobView.setAdListener(new ChooseFramesAdmobListener(this,bannerLayout));
    }
    public void loadFacebookBanner(final LinearLayout fbBannerLayout) {
        fbBannerLayout.removeAllViews();
        // Tablets, as flagged in Global.isTablet, get the 90-pixel-high Facebook banner and other
        // devices the 50-pixel one.
        if (Global.isTablet) {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }
        fbBannerLayout.addView(fbAdView);
        fbAdView.loadAd();
        fbAdView.setAdListener(new ChooseFramesFbAdListener(this,fbBannerLayout));
    }

    /**
     * Same provider choice and advance as loadBannerForRotation, without the adCounter check, and
     * AdMob uses the smart banner here.
     */
    public void loadBannerForCurrentProvider(final LinearLayout bannerLayout) {
        try {
            if (networkChecker.isOnline()) {
                // Providers: 1 = AdMob, 2 = Facebook, 3 = StartApp; after loading, move on to the next enabled one.
                if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) {
                    Placement placement = Global.DatabaseHelper.getPlacement(this.getResources().getString(R.string.admob_banner)+adTag);
                    if(placement != null && ! placement.getPlacementId().equalsIgnoreCase("")){
                        admobBannerId = placement.getPlacementId();
                        admobBannerId = admobBannerId.trim();
                        loadAdMobSmartBanner(bannerLayout);
                    }
                    Global.getInstance().bannerNetwork =  (Global.getInstance().bannerNetwork != 1 || ! Global.adSettings.isActiveFb() || ! Global.adSettings.isFbBanner()? Global.getInstance().bannerNetwork : 2);
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork != 1 || ! Global.adSettings.isActiveStartapp() || ! Global.adSettings.isStartappBanner()? Global.getInstance().bannerNetwork : 3);
                }else  if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) {
                    Placement placement = Global.DatabaseHelper.getPlacement(this.getResources().getString(R.string.fb_banner)+adTag);
                    if(placement != null && ! placement.getPlacementId().equalsIgnoreCase("")){
                        fbBannerId = placement.getPlacementId();
                        fbBannerId = fbBannerId.trim();
                        loadFacebookBanner(bannerLayout);
                    }
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isActiveStartapp() || !Global.adSettings.isStartappBanner()? Global.getInstance().bannerNetwork : 3;
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 2 || !Global.adSettings.isActiveAdmob() || !Global.adSettings.isAdmobBanner()? Global.getInstance().bannerNetwork : 1;
                }else  if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) {
                    loadStartAppBanner(bannerLayout);
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || ! Global.adSettings.isActiveAdmob() || ! Global.adSettings.isAdmobBanner()? Global.getInstance().bannerNetwork : 1;
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork != 3 || ! Global.adSettings.isActiveFb() || ! Global.adSettings.isFbBanner()? Global.getInstance().bannerNetwork : 2;
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Compared with the failed-request limit in loadBannerForRotation.
     */
    int adCounter = 0;
    int secondaryCounter = 0;
    /**
     * onPreExecute runs on the UI thread and lists the folder, doInBackground sorts the files and
     * publishes each path, onProgressUpdate adds each path to the adapter on the UI thread, and
     * onPostExecute refreshes the grid.
     */
    public class FileListTask extends AsyncTask<Void, String, Void> {
        File dir;
        File[] filestemp;
        ChooseFramesAdapter adapter;

        public FileListTask(ChooseFramesAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (filestemp != null) {
                // Sorts by File's natural order reversed, which compares path strings. For example
                // "frame_2.jpg" comes before "frame_10.jpg", because '2' sorts above '1'.
                Arrays.sort(filestemp, Collections.reverseOrder());
                int limit = filestemp.length - 1;
                for (int i = 0; i <= limit; i++) {
                    do {
                        publishProgress(filestemp[i].getAbsolutePath());
                    } while (isCancelled());
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            dir = new File(Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths) + AppTheme.savedFramePath);
            if(null != adapter)
                adapter.clearFiles();
            if (null != dir) {
                // listFiles returns null when the folder is missing or cannot be read, and that
                // case is treated like an empty folder.
                filestemp = dir.listFiles();
            } else {
                filestemp = null;
            }

            if(filestemp == null) {
                noPhotoText.setVisibility(View.VISIBLE);
                hideAds();
            } else if(filestemp.length == 0) {
                noPhotoText.setVisibility(View.VISIBLE);
                hideAds();
            }else{
                noPhotoText.setVisibility(View.GONE);
                // Banners are shown only when there is more than one saved frame; with exactly
                // one, the area keeps its earlier visibility.
                if(filestemp.length > 1 ){
                showAds();
                }
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            if (adapter != null) adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... arg) {
            if (adapter != null) adapter.addFile(arg[0]);
            super.onProgressUpdate(arg);
        }
    }
}
