/*
 * Shows the images found in SliderActivity.saveFolder in a grid, with a rotating banner ad around
 * them. onCreate builds the AdLoader, the grid and its ViewFilesAdapter, then runs LoadFilesTask.
 * That task lists the folder on the UI thread in onPreExecute, passes each path to the adapter
 * through publishProgress, and refreshes the grid in onPostExecute. The ad containers are hidden
 * when the folder is empty and shown with a banner when it holds more than one entry. rotateBanner
 * and rotateBannerWithLimit each show at most one banner per call and advance the shared
 * Global.getInstance().bannerNetwork to the next enabled network.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.store.AdLoader;
import ads.store.Placement;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ViewFilesActivity extends Activity {

    public static ArrayList<String> filePaths = new ArrayList<String>();
    //AdPlacement data
    AdLoader prefs = null;
    /**
     * Appended to the placement string names, so Global.DatabaseHelper looks up the placements for
     * this screen; it is also set as the StartApp banner's ad tag.
     */
    String adTag = "ViewFilesActivity";

    TextView emptyText;
    ViewFilesAdapter adapter;
    LoadFilesTask loadTask;
    AdapterView.OnItemClickListener itemClickListener = new ViewFilesItemClickListener(this);

    /**
     * Creates a new LoadFilesTask on each call, because an AsyncTask instance can be executed only
     * once.
     */
    private void loadFiles() {
        loadTask = new LoadFilesTask(adapter);
        loadTask.execute();
    }

    /**
     * Uses INVISIBLE rather than GONE, so both containers keep their layout space while hidden.
     */
    public void hideAdContainers() {
        LinearLayout llShowHideAds = findViewById(R.id.llshowHideAds);
        llShowHideAds.setVisibility(View.INVISIBLE);

        LinearLayout llAds = findViewById(R.id.llAds);
        llAds.setVisibility(View.INVISIBLE);
    }

    public void showAdContainers() {
        LinearLayout llShowHideAds = findViewById(R.id.llshowHideAds);
        llShowHideAds.setVisibility(View.VISIBLE);

        LinearLayout llAds = findViewById(R.id.llAds);
        llAds.setVisibility(View.VISIBLE);
        // A banner is requested only when AdLoader reports a connection and the ad settings have
        // been loaded. Otherwise the containers become visible but no new banner is requested.
        if (prefs.isOnline())
            if(Global.adSettings != null)
                rotateBanner(llAds);
    }

    // ad provider values: 1 = AdMob, 2 = Facebook, 3 = StartApp
    public void rotateBannerWithLimit(LinearLayout llAds)
    {
        // Any exception, including one from missing ad settings, is printed and swallowed here, so
        // ad problems never reach the caller.
        try
        {
            if (prefs.isOnline())
            {
                // adShowCount acts as a gate. Once it reaches the failed-request limit from the
                // settings, it is reset to 0 and this call shows nothing. For example, with a
                // limit of 3, a count of 3 only resets, while a count of 2 rotates as usual. With
                // a limit of 0, every call only resets.
                if (adShowCount >= Global.adSettings.getFailedRequest())
                {
                    adShowCount = 0;
                }
                else
                {
                    // When the current network value has its network disabled in the settings, no
                    // branch runs and the value stays the same, so each later call also shows
                    // nothing until bannerNetwork changes.
                    if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner())
                    {
                        // A missing placement or an empty id skips the ad, but the rotation below
                        // still advances.
                        Placement placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);

                        if (placement != null) {
                            // The id is trimmed so that whitespace around the stored value does
                            // not reach the ad view.
                            if (!placement.getPlacementId().equalsIgnoreCase(""))
                            {
                                admobBannerId = placement.getPlacementId();
                                admobBannerId = admobBannerId.trim();
                                // This path uses the fixed 320x50 AdMob banner, while rotateBanner
                                // uses the smart banner.
                                showAdMobBanner(llAds);
                            }
                        }

                        // Facebook (2) is preferred if it is active with banners enabled. Only if
                        // it is not does the second line, still seeing 1, move to StartApp (3).
                        // For example, with Facebook off and StartApp on, the value goes from 1 to
                        // 3, and with both off it stays 1.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb()
                                && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveStartapp()
                                && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;
                    }
                    else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner())
                    {
                        Placement placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);

                        if (placement != null) {
                            if (!placement.getPlacementId().equalsIgnoreCase(""))
                            {
                                fbBannerId = placement.getPlacementId();
                                fbBannerId = fbBannerId.trim();
                                showFacebookBanner(llAds);
                            }
                        }

                        // From Facebook, StartApp is tried first and then AdMob. The second line
                        // changes the value only if the first left it at 2.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp()
                                && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob()
                                && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;
                    }
                    else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner())
                    {
                        // StartApp needs no placement lookup; the banner is identified by adTag
                        // instead.
                        showStartAppBanner(llAds);
                        // From StartApp, AdMob is tried first and then Facebook.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob()
                                && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb()
                                && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The same rotation as rotateBannerWithLimit, but without the adShowCount gate, and network 1
     * uses the smart AdMob banner.
     */
    public void rotateBanner(LinearLayout llAds)
    {
        try
        {
            if (prefs.isOnline())
            {
               // A network value whose network is disabled matches no branch and is never
               // advanced, so the call shows nothing.
               if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob()
                        && Global.adSettings.isAdmobBanner())
                {
                    Placement placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);

                    if (placement != null) {
                        if (!placement.getPlacementId().equalsIgnoreCase(""))
                        {
                            admobBannerId = placement.getPlacementId();
                            admobBannerId = admobBannerId.trim();
                            showAdMobSmartBanner(llAds);
                        }
                    }

                    // With all three networks enabled, successive calls show 1, 2, 3, 1 and so on,
                    // because each branch moves to the next enabled network in that cycle.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;
                }
                else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb()
                        && Global.adSettings.isFbBanner())
                {
                    Placement placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);

                    if (placement != null) {
                        if (!placement.getPlacementId().equalsIgnoreCase(""))
                        {
                            fbBannerId = placement.getPlacementId();
                            fbBannerId = fbBannerId.trim();
                            showFacebookBanner(llAds);
                        }
                    }

                    // From Facebook, StartApp is checked before AdMob.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;
                }
                else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp()
                        && Global.adSettings.isStartappBanner())
                {
                    showStartAppBanner(llAds);
                    // From StartApp, AdMob is checked before Facebook.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //StartApp Code Starts Here

    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;

    public void showStartAppBanner(LinearLayout llAds)
    {
        try
        {
            if (prefs.isOnline())
            {
                // The container is cleared first, so the new banner replaces the previous ad view
                // instead of being added below it.
                llAds.removeAllViews();
                // The listener gets this activity and the same container, so its callbacks can act
                // on this layout.
                startAppBanner = new Banner(this, new ViewFilesStartAppBannerListener(this, llAds));
                startAppBanner.setAdTag(adTag);

                // Full width, with a height set by the banner's own content.
                LinearLayout.LayoutParams bannerParameters = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                llAds.addView(startAppBanner, bannerParameters);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    //StartApp Code Ends Here

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with RESULT_OK reloads the grid. Any other code, or a cancelled
        // result, keeps the current list.
        if (requestCode == 5) {
            if(resultCode == Activity.RESULT_OK)
                loadFiles();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewfiles);

        // prefs must exist before the online check below and before LoadFilesTask runs, because
        // its onPreExecute can reach showAdContainers and prefs.isOnline().
        prefs = new AdLoader(this);

        emptyText = findViewById(R.id.txtNoPhoto);
        // When online, the ad containers start hidden, and LoadFilesTask decides from the file
        // count whether to show them. When offline, they keep their layout state.
        if (prefs.isOnline())
            hideAdContainers();

        GridView gridView = findViewById(R.id.gridview);
        // The adapter is attached before loading starts, so paths added during the load go to a
        // grid that is already bound.
        adapter = new ViewFilesAdapter(this);
        gridView.setAdapter(adapter);

        loadTask = new LoadFilesTask(adapter);
        loadTask.execute();

        gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onDestroy() {
        // Each banner view is destroyed to release its resources before the activity goes away.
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
        // Ad views are paused before the superclass call, in the same order that onResume uses.
        if (adMobView != null) {
            adMobView.pause();
        }
        if(startAppAd != null) { startAppAd.onPause(); }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adMobView != null) {
            adMobView.resume();
        }
        if(startAppAd != null) { startAppAd.onResume();}
        super.onResume();
    }

    /**
     * Read and reset only by rotateBannerWithLimit, which compares it with the failed-request
     * limit.
     */
    int adShowCount = 0;
    int extraCount = 0;
    /**
     * Placement ids set by the rotate methods just before they call a show method. The show
     * methods use them as they are, so they must be set first.
     */
    String fbBannerId,admobBannerId;
    /**
     * Only one AdMob view exists at a time, because each show call destroys the previous one
     * before creating a new one.
     */
    private com.google.android.gms.ads.AdView adMobView = null;
    private AdView fbAdView = null;

    public void showFacebookBanner(LinearLayout llAds)
    {
        // Add the ad view to your activity layout
        llAds.removeAllViews();
        // The earlier Facebook view is destroyed before its reference is replaced, so its
        // resources are released.
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        // Tablets get the banner that is 90 high and phones the one that is 50 high.
        if (Global.isTablet)
        {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }

        llAds.addView(fbAdView);
        // Request an ad
        fbAdView.loadAd();

        fbAdView.setAdListener(new ViewFilesFbAdListener(this, llAds));
    }

    public void showAdMobBanner(LinearLayout linearLayout)
    {
            linearLayout.removeAllViews();
            if (adMobView != null) {
                adMobView.destroy();
            }
            adMobView = new com.google.android.gms.ads.AdView(this);
            // A fixed 320 by 50 size, unlike the SMART_BANNER used by showAdMobSmartBanner.
            com.google.android.gms.ads.AdSize adSize  = new com.google.android.gms.ads.AdSize(320, 50);
            adMobView.setAdSize(adSize);
            adMobView.setAdUnitId(admobBannerId);

            linearLayout.addView(adMobView);

            AdRequest adRequest;
            // With nonPersonalizedAds set, Global.getAdMobExtras() is attached as the AdMob
            // network extras. Both branches add the same test-device id.
            if (Global.nonPersonalizedAds)
            {
                AdRequest.Builder request = new AdRequest.Builder();
                request.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
                request.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = request
                        .build();
            } else {
                AdRequest.Builder request = new AdRequest.Builder();
                request.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = request
                        .build();
            }

            adMobView.loadAd(adRequest);
            // This path uses ViewFilesAdmobCountListener, while the smart-banner path uses
            // ViewFilesAdmobListener.
            adMobView.setAdListener(new ViewFilesAdmobCountListener(this, linearLayout));
    }

    public void showAdMobSmartBanner(LinearLayout linearLayout)
    {
            linearLayout.removeAllViews();
            if (adMobView != null) {
                adMobView.destroy();
            }
            adMobView = new com.google.android.gms.ads.AdView(this);
            // SMART_BANNER takes the screen width and lets the SDK choose the height from the
            // screen size.
            adMobView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            adMobView.setAdUnitId(admobBannerId);

            linearLayout.addView(adMobView);

            AdRequest adRequest;
            if (Global.nonPersonalizedAds)
            {
                AdRequest.Builder request = new AdRequest.Builder();
                request.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
                request.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = request
                        .build();
            } else {
                AdRequest.Builder request = new AdRequest.Builder();
                request.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = request
                        .build();
            }

            adMobView.loadAd(adRequest);
            adMobView.setAdListener(new ViewFilesAdmobListener(this, linearLayout));
    }

    //this loads all the file paths in seperate thread
    public class LoadFilesTask extends AsyncTask<Void, String, Void> {
        File directory;
        /**
         * Listed on the UI thread in onPreExecute and read in doInBackground. It is null when the
         * folder is missing or cannot be listed, and it includes every entry, subfolders among
         * them.
         */
        File[] files;
        /**
         * May be null, and every use checks for that.
         */
        ViewFilesAdapter adapter;

        public LoadFilesTask(ViewFilesAdapter fileAdapter) {
            adapter = fileAdapter;
        }

        /**
         * Only publishes paths. The adapter is changed only in onProgressUpdate and onPostExecute,
         * which run on the UI thread.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            if (files != null) {
                //sort the files
                Arrays.sort(files, Collections.reverseOrder());

                //iterate over the files
                int numFiles = files.length;
                // Counting up to length - 1 covers each index exactly once. An empty array gives
                // an upper limit of -1 and no iterations.
                int upperLimit = numFiles - 1;
                for (int i = 0; i <= upperLimit; i++) {
                    do {
                        //each file path is passed to onProgressUpdate,
                        //which runs on the UI thread
                        publishProgress(files[i].getAbsolutePath());
                    } while (isCancelled());
                }
            }
            // Sorting uses File's reverse path order, so names that sort later come first: for
            // example, IMG_2.jpg is shown before IMG_10.jpg, because '2' sorts after '1'.
            return null;
        }

        @Override
        protected void onPreExecute() {
            //get the album directory
            directory = SliderActivity.saveFolder;
            //clear the existing files
            if (adapter != null) {
                // The adapter is cleared before listing, so a reload does not repeat paths already
                // in the grid.
                adapter.clearFiles();
            }
            // A null save folder is treated the same as a folder that cannot be listed.
            if (directory != null) {
                this.files = directory.listFiles();
            }
            else
            {
                this.files = null;
            }
            // Both a null listing and an empty one show the empty text and hide the ads. Only two
            // or more entries show the ad containers, so a single entry hides the empty text but
            // leaves the ads as they were: still hidden if onCreate hid them while online.
            if (files == null) {
                //display empty text view
                emptyText.setVisibility(View.VISIBLE);

                hideAdContainers();
            } else if (files.length == 0) {
                //display empty text view
                emptyText.setVisibility(View.VISIBLE);

                hideAdContainers();
            } else {
                //hide empty text view
                emptyText.setVisibility(View.GONE);

                if (files.length > 1)
                    showAdContainers();
            }
            super.onPreExecute();
        }

        //runs on UI thread
        @Override
        protected void onPostExecute(Void result) {
            //update the view
            if (adapter != null)
                adapter.notifyDataSetChanged();
            // One refresh after all paths have been added, because the adapter's additions alone
            // are followed by this notification.
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... filePath) {
            //update adapter with new image
            if (adapter != null)
                adapter.addFile(filePath[0]);
            // Each publishProgress call passes a single path, so only filePath[0] is read.
            super.onProgressUpdate(filePath);
        }
    }

}
