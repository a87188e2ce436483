/*
 * Shows the saved images in a swipeable pager, opening at the position passed in the intent, and
 * hands the wallpaper, delete, rate and share buttons to listener classes that receive this
 * activity. It also fills the llAds strip with a single banner from AdMob, Facebook or StartApp.
 * The network to try is held in the shared Global.getInstance().bannerNetwork (1, 2 or 3). Each
 * load call shows that network's banner and then moves the shared value to the next enabled
 * network, so the next load starts from there. Placement ids come from Global.DatabaseHelper, and
 * the ad views are paused, resumed and destroyed along with the activity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.store.AdLoader;
import ads.store.Placement;

public class DoneActivity extends Activity {
	
	ViewPager pager;
	
	/**
	 * Index into ViewFilesActivity.filePaths of the page shown first, read from the "pos" extra in
	 * onCreate.
	 */
	int position=0;
	/**
	 * Display size in pixels, filled from the default display's metrics in onCreate.
	 */
	int screenWidth;
	int screenHeight;
	Bundle extras;
	
	String tag = "DoneActivity";	
	Context context;
	
	String shareText;
	 
	int unusedIndex = 0;
	
	LinearLayout adsLayout;
	
	String admobBannerId;
	String facebookBannerId;
	
	/**
	 * Created in onCreate; every banner method calls isOnline on it, so none of them can run
	 * before onCreate.
	 */
	AdLoader connectionHelper=null;	
	
	private StartAppAd startAppAd = null;
	private Banner startAppBanner = null;
	private com.google.android.gms.ads.AdView admobAdView = null;
	private AdView facebookAdView = null;
	
	/**
	 * Compared in rotateBanner with the failed-request limit from the ad settings; once it reaches
	 * that limit it is reset to 0 and that call shows no banner.
	 */
	int adCounter=0;
	int clickCounter=0;
	
	Integer countClick;
	
	
	
	/**
	 * Rotate the Banner Between Show
	 */
	
	public void rotateBanner(LinearLayout llAds){
		try {
			
			// Does nothing when offline. Any exception is printed and swallowed, so the strip
			// keeps whatever it showed before.
			if(connectionHelper.isOnline()){
					// Example: with a limit of 3 and adCounter at 3, this call only resets the
					// counter, and the next call goes on to load a banner.
					if(adCounter>=Global.adSettings.getFailedRequest()){
						adCounter=0;
					}else {
						
							// 1 = AdMob, 2 = Facebook, 3 = StartApp; after showing one, switch to the next enabled network
							if(Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) {

								// The lookup key is the network's banner resource string followed
								// by tag.
								Placement pl = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner)+tag);
								// If the placement is missing or its id is empty, no ad is loaded,
								// but bannerNetwork still advances below.
								if(pl!=null && !pl.getPlacementId().equalsIgnoreCase("")){
									admobBannerId = pl.getPlacementId();
									admobBannerId=admobBannerId.trim();
									
									// Unlike loadBanner, this path uses the fixed 320x50 AdMob
									// size and the counting callback.
									loadAdMobBannerSized(llAds);
								}
								// From 1, Facebook is preferred, then StartApp. Trace: if Facebook
								// is enabled, the value becomes 2 and the next line's "== 1" test
								// fails; if it is not, the value stays 1 and becomes 3 only if
								// StartApp is enabled. If neither is enabled, it stays 1.
								Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) ? 2 : Global.getInstance().bannerNetwork;	
								Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1  && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) ? 3 : Global.getInstance().bannerNetwork;	
								
							} else if(Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()){
								Placement pl = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner)+tag);
				
								if(pl!=null && !pl.getPlacementId().equalsIgnoreCase("")){
									facebookBannerId = pl.getPlacementId();
									facebookBannerId = facebookBannerId.trim();
									
									loadFacebookBanner(llAds);
								}
										// From 2, StartApp is preferred, then AdMob.
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) ? 3 : Global.getInstance().bannerNetwork;	
										
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) ? 1 : Global.getInstance().bannerNetwork;	
										
										
								
							} else if(Global.getInstance().bannerNetwork==3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()){
								loadStartAppBanner(llAds);
										// From 3, AdMob is preferred, then Facebook; if neither is
										// enabled, 3 is kept.
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) ? 1 : Global.getInstance().bannerNetwork;	
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) ? 2 : Global.getInstance().bannerNetwork;	
							}
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	
	/**
	 * Load any Banner Available
	 */
	
	public void loadBanner(LinearLayout llAds){
		try {
			
			// Same choice and advance as rotateBanner, but with no adCounter limit. The AdMob
			// branch loads a SMART_BANNER with the failover callback.
			if(connectionHelper.isOnline()){
							if(Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) {

								Placement pl = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner)+tag);
								if(pl!=null && !pl.getPlacementId().equalsIgnoreCase("")){
									admobBannerId = pl.getPlacementId();
									admobBannerId=admobBannerId.trim();
									
									loadAdMobBanner(llAds);
								}
								Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) ? 2 : Global.getInstance().bannerNetwork;	
								Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1  && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) ? 3 : Global.getInstance().bannerNetwork;	
								
							} else if(Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()){
								Placement pl = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner)+tag);
				
								if(pl!=null && !pl.getPlacementId().equalsIgnoreCase("")){
									facebookBannerId = pl.getPlacementId();
									facebookBannerId = facebookBannerId.trim();
									
									loadFacebookBanner(llAds);
								}
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()) ? 3 : Global.getInstance().bannerNetwork;	
										
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) ? 1 : Global.getInstance().bannerNetwork;	
										
										
								
							} else if(Global.getInstance().bannerNetwork==3 && Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappBanner()){
								loadStartAppBanner(llAds);
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobBanner()) ? 1 : Global.getInstance().bannerNetwork;	
										Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isActiveFb() && Global.adSettings.isFbBanner()) ? 2 : Global.getInstance().bannerNetwork;	
							}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	public void loadStartAppBanner(LinearLayout llAds){		
		try {
			if(connectionHelper.isOnline()){
				// The strip holds only one banner, so the previous ad view is removed first.
				llAds.removeAllViews();		
				// The listener receives this activity and the strip, so a failed StartApp load can
				// go on to another banner.
				startAppBanner = new Banner(this, new DoneStartAppBannerListener(this,llAds));
				startAppBanner.setAdTag(tag);
						
				// Full width; the height follows the banner.
				LinearLayout.LayoutParams layoutParamsB =new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				llAds.addView(startAppBanner, layoutParamsB);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		context = this;
		
		adsLayout = (LinearLayout) findViewById(R.id.llAds);
		
		pager=(ViewPager)findViewById(R.id.pager);

		
		findViewById(R.id.imgImage).setVisibility(View.GONE);
		pager.setVisibility(View.VISIBLE);	
		
				

		// The share text links to the short URL from the ad settings when one is set, and
		// otherwise to the app's Play Store page built from the package name.
		if(Global.adSettings!=null){
			String shortUrl =Global.adSettings.getTinyUrl();
			if (shortUrl != null && !shortUrl.isEmpty()) {
				  shareText = "Created in #"+getResources().getString(R.string.app_name)+" \n Download now "+shortUrl;
			} else {
				 shareText = "Created in #"+getResources().getString(R.string.app_name)+" \n Download now https://play.google.com/store/apps/details?id="+getPackageName();

			}
		}else{
	  		 shareText = "Created in #"+getResources().getString(R.string.app_name)+" \n Download now https://play.google.com/store/apps/details?id="+getPackageName();

		}			
		

		extras = getIntent().getExtras();
		// The launching intent must carry extras, with the start index under "pos".
		position=extras.getInt("pos");

		// The adapter pages over the static path list kept by ViewFilesActivity.
		ImagePagerAdapter adapter=new ImagePagerAdapter(this, ViewFilesActivity.filePaths);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);

			
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	       
		screenHeight=metrics.heightPixels;
		screenWidth=metrics.widthPixels;
			
		connectionHelper = new AdLoader(this);		
		
		// A banner is requested only when online and once the ad settings have been loaded.
		if(connectionHelper.isOnline()){
			if(Global.adSettings!=null){
						loadBanner(adsLayout);
			}
		}		
		
		// The touch and page-change listeners get this activity so they can reach its fields.
		pager.setOnTouchListener(new DoneTouchListener(this));
		
		pager.setOnPageChangeListener(new DoneViewPagerListener(this));
		
		
		findViewById(R.id.imgSetWall).setOnClickListener(new SetWallpaperClickListener(this));
		findViewById(R.id.imgDel).setOnClickListener(new DeleteConfirmListener(this));
		findViewById(R.id.txtRate).setOnClickListener(new RateClickListener(this));
		findViewById(R.id.imgFb).setOnClickListener(new FacebookShareClickListener(this)   );
		findViewById(R.id.imgIg).setOnClickListener(new InstagramShareClickListener(this)   );
		findViewById(R.id.imgWp).setOnClickListener(new WhatsAppShareClickListener(this));
		findViewById(R.id.imgShare).setOnClickListener(new  ShareClickListener(this));
		
		


	}
	
	@Override
	public void onDestroy() {
		// AdMob and Facebook views are destroyed here so they stop their work when the screen goes
		// away.
		if(admobAdView!=null){			
			admobAdView.destroy();
		}		
		if (facebookAdView != null) {
			facebookAdView.destroy();
			facebookAdView = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Ads are paused before the activity pauses and resumed before it resumes.
		if (admobAdView != null) {
			admobAdView.pause();
		}
		if(startAppAd!=null){
			startAppAd.onPause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if (admobAdView != null) {
			admobAdView.resume();
		}
		if(startAppAd!=null){
			startAppAd.onResume();
		}
		super.onResume();}	

	

	public void loadFacebookBanner(LinearLayout llAds) {		
		llAds.removeAllViews();
		// Tablets get the 90-high Facebook banner and other devices the 50-high one.
		if(Global.isTablet){
			 this.facebookAdView = new AdView(this, facebookBannerId , AdSize.BANNER_HEIGHT_90);	
		}else{
			 this.facebookAdView = new AdView(this, facebookBannerId , AdSize.BANNER_HEIGHT_50);		
		}
	       llAds.addView(this.facebookAdView);
	       this.facebookAdView.loadAd();
	       // The listener gets the strip so a Facebook error can be handled by loading a different
	       // banner into it.
	       this.facebookAdView.setAdListener(new DoneFacebookAdListener(this,llAds));
	}
	
	
	/**
	 * RateApp To Google Play Store
	 */
	
	final void rateApp() {
		try {
			Intent viewIntent = new Intent("android.intent.action.VIEW");
			// setData returns the same intent, so rateIntent is viewIntent with the store URL set.
			Intent rateIntent =  viewIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
			startActivity(rateIntent);
			return;
		} catch (ActivityNotFoundException e) {
			// If nothing can handle the web URL, the market: scheme is tried, and the first
			// failure is logged to Crashlytics.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
			com.crashlytics.android.Crashlytics.logException(e);
		}
	}	
	

	
	
	/**
	 * Load AdMob Banner
	 */
	
	public void loadAdMobBanner(LinearLayout llAds){		
			llAds.removeAllViews();
			admobAdView = new com.google.android.gms.ads.AdView(this);
			admobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);	 
			admobAdView.setAdUnitId(admobBannerId);						
			llAds.addView(admobAdView);			
			
			AdRequest adRequest = null;
			
			// For non-personalized ads, the AdMob adapter gets the extras bundle from
			// Global.getAdMobExtras(). Both branches register the test device id from resources.
			if(Global.nonPersonalizedAds){
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras() );
                builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = builder.build();
			}else{
				AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = builder.build();
			}			
			
			admobAdView.loadAd(adRequest);
			
			// The failover callback gets the strip so a failed load can move on to another banner.
			admobAdView.setAdListener(new DoneFailoverAdCallback(this,llAds));
		}
	
	
	
	/**
	 * Load AdMob Sized Banner 320x50
	 */
	
	public void loadAdMobBannerSized(LinearLayout llAds){		
			llAds.removeAllViews();
			admobAdView = new com.google.android.gms.ads.AdView(this);			
			// A fixed 320 by 50 size, rather than the SMART_BANNER used in loadAdMobBanner.
			com.google.android.gms.ads.AdSize bannerSize=new com.google.android.gms.ads.AdSize(320, 50);	
			admobAdView.setAdSize(bannerSize);		
			admobAdView.setAdUnitId(admobBannerId);						
			llAds.addView(admobAdView);			
			
			AdRequest adRequest = null;
			
			if(Global.nonPersonalizedAds){
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras() );
                builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = builder.build();
			}else{
				AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
                adRequest = builder.build();
			}			
			
			admobAdView.loadAd(adRequest);
			
			// The counting callback receives this activity, which owns adCounter and the rotation
			// state.
			admobAdView.setAdListener(new DoneCountingAdCallback(this,llAds));
		}
	
	 
}
