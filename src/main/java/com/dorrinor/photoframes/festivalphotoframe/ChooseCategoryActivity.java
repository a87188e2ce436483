/*
 * Shows the festival categories from the local database: trending ones in a horizontal list and
 * the rest in a two-column grid. Tapping an item puts its folder name in AppTheme.savedFramePath.
 * onCategorySelected then builds outputDirectory on external storage from it and logs an analytics
 * event. When online it shows a progress dialog and queues a Volley request for the frame list;
 * when offline it opens ChooseFramesActivity straight away. FrameDownloadTask walks frameList on a
 * background thread, fetches missing or empty frames into outputDirectory, and opens the frames
 * screen if any frame is available. A banner ad is placed in llAds from AdMob, Facebook or
 * StartApp, picked by the shared Global bannerNetwork value, which each load moves on to the next
 * enabled network.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.store.AdLoader;
import ads.store.MultiApp;
import ads.store.Placement;
import ads.store.Triple;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ChooseCategoryActivity extends Activity {
	ProgressDialog progressDialog;
	Context context;
	RequestQueue requestManager;
	AdLoader network = null;
	/**
	 * Appended to the banner resource strings to look up this screen's placement ids in the
	 * database.
	 */
	String adTag = ChooseCategoryActivity.class.getSimpleName();;
	ArrayList<Triple> frameList = null;
	private FirebaseAnalytics mFirebaseAnalytics;
	private StartAppAd startAppAd = null;
	private Banner startAppBanner = null;
	private com.google.android.gms.ads.AdView admobBanner = null;
	private com.facebook.ads.AdView facebookBanner = null;
	String admobBannerId;
	String facebookBannerId;
	/**
	 * Static so the click listener inner classes can map a clicked item view back to its adapter
	 * position.
	 */
	private static RecyclerView categoryRecycler;
	private static ArrayList<MultiApp> categoryList;
	private static RecyclerView.Adapter categoryAdapter;
	
	private static RecyclerView trendingRecycler;
	private static ArrayList<MultiApp> trendingList;
	private static RecyclerView.Adapter trendingAdapter;
	public static View.OnClickListener categoryClickListener, trendingClickListener;
	/**
	 * Set in onCategorySelected and read by FrameDownloadTask and downloadFrame, so a category
	 * must be selected before any download runs.
	 */
	public static String outputDirectory;
	/**
	 * Counts the frames that exist or were fetched in the current run: the loop adds one for each
	 * entry, and downloadFrame takes one away on a rejected path or a failure.
	 */
	public static int downloadedCount = 0;
	/**
	 * Compared with the failed-request limit from the ad settings in rotateBannerAd.
	 */
	int adRotationIndex = 0,unusedCounter=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_choose_category);
			context = this;
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
	        network = new AdLoader(this);	        
			LinearLayout llAd = (LinearLayout) findViewById(R.id.llAds);			
			
			categoryList = new ArrayList<MultiApp>();
			// The empty list made above is replaced at once; the database result may be null,
			// which the checks below handle.
			categoryList = Global.DatabaseHelper.getNonTrendingApps();			
			trendingList = new ArrayList<MultiApp>();
			trendingList = Global.DatabaseHelper.getTrendingApps();
			
		    requestManager = Volley.newRequestQueue(getApplicationContext());
			
			categoryClickListener = new CategoryClickListener(this);
			trendingClickListener = new TrendingClickListener(this);
			
			// The trending section is shown only when it has at least one item, and hidden
			// otherwise.
			if(trendingList!=null && trendingList.size()>0)
			{
				LinearLayout llTrending = (LinearLayout) findViewById(R.id.llTrending);
				llTrending.setVisibility(View.VISIBLE);
				trendingRecycler = (RecyclerView) findViewById(R.id.recycler_view_trending);
				trendingRecycler.setHasFixedSize(true);
	
				trendingRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
				trendingRecycler.setVisibility(View.VISIBLE);
				trendingAdapter = new TrendingCategoryAdapter(trendingList);
				// reverseLayout is true, so the first trending item sits at the right-hand end.
				LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
				trendingRecycler.setLayoutManager(layoutManager);
				trendingRecycler.setAdapter(trendingAdapter);
			}
			else
			{
				LinearLayout llTrending = (LinearLayout) findViewById(R.id.llTrending);
				llTrending.setVisibility(View.GONE);
			}

			if(categoryList!=null && categoryList.size()>0)
			{
				LinearLayout llCategory = (LinearLayout) findViewById(R.id.llCategory);
				llCategory.setVisibility(View.VISIBLE);
				categoryRecycler = (RecyclerView) findViewById(R.id.recycler_view_category);
				categoryRecycler.setHasFixedSize(true);
	
				// The background card drawables are passed to CategoryAdapter along with the
				// categories.
				int[] bkCards = {R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4, R.drawable.card5, R.drawable.card6, R.drawable.card7, R.drawable.card8, R.drawable.card9};
				
				categoryRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
				GridLayoutManager gridManager = new GridLayoutManager(getApplicationContext(), 2);
				categoryRecycler.setLayoutManager(gridManager);
				categoryAdapter = new CategoryAdapter(categoryList, bkCards, context);
				categoryRecycler.setAdapter(categoryAdapter);
			}
			else
			{
				LinearLayout llCategory = (LinearLayout) findViewById(R.id.llCategory);
				llCategory.setVisibility(View.GONE);
			}
			
			// A banner is requested only when at least one list has content, the device is online
			// and ad settings have been loaded.
			if( ((categoryList !=null && categoryList.size()>0) || (trendingList!=null && trendingList.size()>0)) &&
				network.isOnline() && Global.adSettings !=null)
			{
					loadBannerAd(llAd);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.logException(e);
		}
	}
	
	@Override
	public void onDestroy() {
		// The AdMob field is not set to null after destroy, unlike the Facebook one.
		if(this.admobBanner != null) {
			this.admobBanner.destroy();
		}
		if(this.facebookBanner != null) {
			this.facebookBanner.destroy();
			this.facebookBanner = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		if(this.admobBanner != null) {
			this.admobBanner.pause();
		}
		if(this.startAppAd != null) {
			this.startAppAd.onPause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if(this.admobBanner != null) {
			this.admobBanner.resume();
		}
		if(this.startAppAd != null) {
			this.startAppAd.onResume();
		}
		super.onResume();
	}
	
	private class TrendingClickListener implements View.OnClickListener {
		private final Context context;

		@Override
		public void onClick(View view) {
			handleItemClick(view);
		}

		private void handleItemClick(View view) {
			// The folder name comes from the tag on the item's name TextView; an item with no tag
			// is ignored.
			int itemPosition = trendingRecycler.getChildAdapterPosition(view);

			TextView category_name = (TextView) trendingRecycler.findViewHolderForAdapterPosition(itemPosition).itemView.findViewById(R.id.txt_category_name);
			String categoryFolderName = (String)category_name.getTag();
			
			if(categoryFolderName!=null){
				// This value is shared through AppTheme; onCategorySelected builds the output
				// directory from it.
				AppTheme.savedFramePath = categoryFolderName;
				onCategorySelected();
			}
		}

		private TrendingClickListener(Context context) {
			this.context = context;
		}
	}

	private class CategoryClickListener implements View.OnClickListener {
		private final Context context;

		@Override
		public void onClick(View view) {
			handleItemClick(view);
		}

		private void handleItemClick(View view) {
			int itemPosition = categoryRecycler.getChildAdapterPosition(view);

			TextView category_name = (TextView) categoryRecycler.findViewHolderForAdapterPosition(itemPosition).itemView.findViewById(R.id.txt_category_name);
			String categoryFolderName = (String)category_name.getTag();
			
			if(categoryFolderName!=null){
				AppTheme.savedFramePath = categoryFolderName;
				onCategorySelected();
			}

		}

		private CategoryClickListener(Context context) {
			this.context = context;
		}
	}

	private void onCategorySelected() {
		try {
			// Built from the storage root, the dir_paths string and the folder name. For example,
			// "/storage/emulated/0" with "/Frames/" and "diwali" gives
			// "/storage/emulated/0/Frames/diwali".
			outputDirectory = Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths)
					+ AppTheme.savedFramePath;
			File outputFile = new File(outputDirectory);
			if (!outputFile.isDirectory()) {
				// mkdirs also creates any missing parent directories; its result is not checked.
				outputFile.mkdirs();
			}
			
			// [START] firebase analytics logging event
			Bundle bundle = new Bundle();
	        // Logged as a "selected_festival" event with the chosen folder as the selection.
	        bundle.putString("selection", AppTheme.savedFramePath);
	        bundle.putString("full_text", "Category clicked by user is "+AppTheme.savedFramePath);
	        mFirebaseAnalytics.logEvent("selected_festival", bundle);
			// [END] firebase analytics logging event
			
			if (network.isOnline()) 
			{
				// The dialog cannot be cancelled and starts out indeterminate; FrameDownloadTask
				// switches it to a 0 to 100 bar and dismisses it when done.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("Please wait...");
				progressDialog.setIndeterminate(true);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(false);
				progressDialog.show();
				// This only queues the frame-list request; the dialog stays up until
				// FrameDownloadTask finishes.
				downloadFrames();
			} else
				openFramesScreen();
			
		} catch (Exception e) {
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.logException(e);
		}
	}
	
	private void openFramesScreen()
	{		
		Intent intent = new Intent(this, ChooseFramesActivity.class);
		startActivity(intent);
	}
	
	
/**
 * Runs on a background thread over frameList: any entry whose file is missing or under 1 KB is
 * downloaded, and progress is reported as a percentage of the entries. On the UI thread it then
 * closes the dialog and opens the frames screen, or shows a toast when no frame is available.
 */
class FrameDownloadTask extends AsyncTask<Void, Integer, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if(frameList != null)
				{
					File outputFile = new File(outputDirectory);
	
					if (!outputFile.isDirectory()) {
						outputFile.mkdirs();
					}
	
					File lockFile = null;
					String frameName = null;
					// Reset on each run, so the count covers only the current category.
					downloadedCount = 0;
					
					int framesCount = frameList.size();
					for (int fileCount = 0; fileCount < frameList.size(); fileCount++) {
						frameName = frameList.get(fileCount).getThird();
						lockFile = new File(outputFile, frameName);
						// Counted before the download is tried, so files already on disk count as
						// available too.
						downloadedCount++;
						if (!lockFile.exists()) {
							downloadFrame(lockFile, fileCount, frameName, 0);
						} else {
							// Integer KB: a 900-byte file gives 0 and is fetched again, while a
							// 1500-byte file gives 1 and is kept.
							String size = String.valueOf(lockFile.length() / 1024);
							int fileSize = Integer.parseInt(size);
							if (fileSize == 0) {
								downloadFrame(lockFile, fileCount, frameName, 0);
							}
						}
						// Uses the index before it moves on, so 4 frames report 0, 25, 50 and 75,
						// and 100 is never sent. With an empty list the loop never runs, so there
						// is no division by zero.
						publishProgress((int) ((fileCount * 100) / framesCount));
					}
				}
			}		
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			progressDialog.setIndeterminate(false);
			progressDialog.setMax(100);
			
			// Values from 41 to 79 show the "checking" text and values above 80 show the
			// "collecting" text; exactly 40 or 80 keep the message that was already there.
			if(values[0]>40 && values[0]<80)
			{
				progressDialog.setMessage("Checking for new festivalphotoframe..");
			}
			if(values[0]>80)
			{
				progressDialog.setMessage("Collecting festivalphotoframe...");
			}
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try
			{
				if(progressDialog!=null)
					progressDialog.dismiss();
				// Zero means every download failed or was rejected, or that frameList was null or
				// empty.
				if(downloadedCount > 0)
				{
					openFramesScreen();
				}
				else
				{
					Toast.makeText(ChooseCategoryActivity.this, "Selected data not available, try again later", Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void downloadFrames()
	{
		try 
		{
			// The response and error listeners get this activity and handle the reply to the
			// frame-list request.
			CategoryRequest request = new CategoryRequest(this, 1, Global.framesApiUrl,
					new CategoryResponseListener(this), new CategoryErrorListener(this));
			// Queue the request only while online.
			if (network.isOnline()) 
			{
				// The queue is rebuilt from the activity context if it has not been made yet.
				if (requestManager == null)
					requestManager = Volley.newRequestQueue(context);
				requestManager.add(request);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.logException(e);
		}
	}
	
	public void loadStartAppBanner(final LinearLayout llAd)
	{
	   try 
	   {	
		   if(network.isOnline())
	       {
			    llAd.removeAllViews();
		       	// The listener gets llAd so it can act on the same container.
		       	startAppBanner = new Banner(this, new ChooseCategoryStartAppBannerListener(this, llAd));
		       	startAppBanner.setAdTag(adTag);
				LinearLayout.LayoutParams bannerParameters =
				        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				        LinearLayout.LayoutParams.WRAP_CONTENT);
	          	llAd.addView(startAppBanner, bannerParameters);
	       }
	    }
	   catch(Exception e)
	   {
		   e.printStackTrace();
	   }
	}
	
	public void loadAdMobSmartBanner(final LinearLayout llAd)
	{
		llAd.removeAllViews();
		// Uses the smart banner size and ChooseCategoryAdmobListener; loadAdMobBanner uses a fixed
		// 320x50 size and a counting listener instead.
		admobBanner = new com.google.android.gms.ads.AdView(this);
		com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.SMART_BANNER;
		admobBanner.setAdSize(adSize);
		admobBanner.setAdUnitId(admobBannerId);
        llAd.addView(admobBanner);
        com.google.android.gms.ads.AdRequest adRequest = null;
        
		// Both branches add the test device id; the non-personalised branch also attaches the
		// AdMob extras bundle.
		if (Global.nonPersonalizedAds) 
		{
			com.google.android.gms.ads.AdRequest.Builder adrBuilder = new com.google.android.gms.ads.AdRequest.Builder();
	        adrBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
	        adrBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
	        adRequest = adrBuilder.build();
		} 
		else 
		{
			com.google.android.gms.ads.AdRequest.Builder adrBuilder = new com.google.android.gms.ads.AdRequest.Builder();
	    	adrBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
	        adRequest = adrBuilder.build();
		}
        admobBanner.loadAd(adRequest);
    	admobBanner.setAdListener(new ChooseCategoryAdmobListener(this, llAd));	
	}

	
	
	/**
	 * Once adRotationIndex reaches the failed-request limit it is reset to 0 and no banner loads
	 * on that call. Otherwise it picks a network the same way loadBannerAd does, but uses the
	 * fixed-size AdMob banner. This method never raises the index itself.
	 */
	public void rotateBannerAd(final LinearLayout llAd)
	{
		try 
		{
			if(network.isOnline()) 
	        {
				if(adRotationIndex>=Global.adSettings.getFailedRequest())
				{
					adRotationIndex = 0;
				}
				else 
				{	
					// banner networks: 1 = AdMob, 2 = Facebook, 3 = StartApp
					if(Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())
			    	{		    		
			            Placement placement;
						placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);            	                	
		            	
		            	if(placement != null && !placement.getPlacementId().equalsIgnoreCase("")){
		            		admobBannerId = placement.getPlacementId();
		            		admobBannerId = admobBannerId.trim();
		            		loadAdMobBanner(llAd); 
		            	}
		            	// These lines move on to the next network: Facebook if its banner is
		            	// enabled, otherwise StartApp if enabled, otherwise AdMob again. Once the
		            	// first line sets 2, the second line's test for 1 fails, so it moves only
		            	// one step. For example, with Facebook off and StartApp on, the value
		            	// becomes 3.
		            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())?2:Global.getInstance().bannerNetwork;
		            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner())?3:Global.getInstance().bannerNetwork;
		        	}		        	
					else if(Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())
			            {
			            	Placement placement;
							placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);            	                	
			            	
			            	if(placement != null && !placement.getPlacementId().equalsIgnoreCase("")){
			            		facebookBannerId = placement.getPlacementId();
			            		facebookBannerId = facebookBannerId.trim();
			            		loadFacebookBanner(llAd); 
			            	}
			            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner())?3:Global.getInstance().bannerNetwork;
			            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())?1:Global.getInstance().bannerNetwork;
			        	}
					else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) 
					{
			    		loadStartAppBanner(llAd);	
			    		Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())?1:Global.getInstance().bannerNetwork;
			    		Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())?2:Global.getInstance().bannerNetwork;
			    	}
				}				
	        } 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads one banner from the network named by Global bannerNetwork. If that network is not
	 * active for banners, nothing loads and the value does not change.
	 */
	public void loadBannerAd(final LinearLayout llAd)
	{
		try 
		{
			if(network.isOnline()) 
	        {
				// banner networks: 1 = AdMob, 2 = Facebook, 3 = StartApp
   			if(Global.getInstance().bannerNetwork == 1 &&
				Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())
            {
            	Placement placement;
				placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + adTag);            	                	
            	
            	// A missing or empty placement id skips the ad, but the network still moves on
            	// below.
            	if(placement != null && !placement.getPlacementId().equalsIgnoreCase("")){
            		admobBannerId = placement.getPlacementId();
            		admobBannerId = admobBannerId.trim();
	            	loadAdMobSmartBanner(llAd); 
            	}
            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())?2:Global.getInstance().bannerNetwork;
            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner())?3:Global.getInstance().bannerNetwork;
	        }	        	
			else if(Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())
            {
            	Placement placement;
				placement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + adTag);            	                	
            	
            	if(placement != null && !placement.getPlacementId().equalsIgnoreCase("")){
            		facebookBannerId = placement.getPlacementId();
            		facebookBannerId = facebookBannerId.trim();
            		loadFacebookBanner(llAd); 
            	}
            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner())?3:Global.getInstance().bannerNetwork;
            	Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())?1:Global.getInstance().bannerNetwork;
        	}
			else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) {
	    		loadStartAppBanner(llAd);	
	    		Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner())?1:Global.getInstance().bannerNetwork;
	    		Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner())?2:Global.getInstance().bannerNetwork;
	    	}
	        } 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadFacebookBanner(final LinearLayout llAd)
	{
		llAd.removeAllViews();
		// Tablets get the 90-high Facebook banner and phones get the 50-high one.
		if (Global.isTablet)
		{
			facebookBanner = new AdView(this, facebookBannerId, AdSize.BANNER_HEIGHT_90);
		}
		else
		{
			facebookBanner = new AdView(this, facebookBannerId, AdSize.BANNER_HEIGHT_50);
		}
		llAd.addView(facebookBanner);
		facebookBanner.loadAd();
		facebookBanner.setAdListener(new ChooseCategoryFbAdListener(this, llAd));
	}

	public void loadAdMobBanner(final LinearLayout llAd)
	{
		llAd.removeAllViews();
		admobBanner = new com.google.android.gms.ads.AdView(this);
		com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(320,50);
		admobBanner.setAdSize(adSize);
		admobBanner.setAdUnitId(admobBannerId);
        llAd.addView(admobBanner);
        com.google.android.gms.ads.AdRequest adRequest = null;
        
		if (Global.nonPersonalizedAds) 
		{
			com.google.android.gms.ads.AdRequest.Builder adrBuilder = new com.google.android.gms.ads.AdRequest.Builder();
	        adrBuilder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
	        adrBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
	        adRequest = adrBuilder.build();
		} 
		else 
		{
			com.google.android.gms.ads.AdRequest.Builder adrBuilder = new com.google.android.gms.ads.AdRequest.Builder();
	    	adrBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
	        adRequest = adrBuilder.build();
		}
        admobBanner.loadAd(adRequest);
    	admobBanner.setAdListener(new ChooseCategoryAdmobCountListener(this, llAd));	
	}
	
	/**
	 * Checks that both paths stay inside outputDirectory, then creates an empty placeholder file.
	 * It decrypts the stored URL, joins it onto baseUrl and framesPath, and streams the response
	 * into the file.
	 */
	private void downloadFrame(File lockFile, int fileCount, String targetFile, int lastFrame) {
		try {

			String fullPath;
			// Both the lock file and outputDirectory plus targetFile must resolve inside
			// outputDirectory. A name such as "../x.png" is refused and taken off downloadedCount.
			if (!isInsideDirectory(new File(outputDirectory), lockFile)
					|| !isInsideDirectory(new File(outputDirectory), new File(outputDirectory + "/" + targetFile))) {
				downloadedCount--;
				return;
			}
			// The zero-length placeholder stays if the process stops mid-download, and the size
			// check in the loop then fetches it again.
			lockFile.createNewFile();
			String urlToDownload = frameList.get(fileCount).getFirst();
		    // The stored first value is decrypted and trimmed, then appended to the base URL and
		    // the frames path.
		    String tempString = new String(Global.decoder.decrypt(urlToDownload));
		    fullPath = Global.baseUrl + Global.framesPath + tempString.trim();

			URL url = new URL(fullPath);
			URLConnection conection = url.openConnection();
			conection.connect();

			conection.getContentLength();
			final int size_buffer = 8192;

			String unzipLocation = outputDirectory + "/" + targetFile;
			try (InputStream input = new BufferedInputStream(conection.getInputStream(), size_buffer);
					OutputStream output = new FileOutputStream(unzipLocation)) {

				// Copies in 1024-byte chunks from an input wrapped in an 8192-byte buffer, until
				// read returns -1 at the end of the stream.
				byte data[] = new byte[1024];
				int count;

				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}
				output.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// a partial frame would be kept for good: only files under 1 KB are fetched again
			lockFile.delete();
			// Cancels the count that the download loop added for this frame.
			downloadedCount--;
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the compare. The trailing separator
	 * stops "/a/frames2/x" from matching a base of "/a/frames"; the base directory itself gives
	 * false.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}
}
