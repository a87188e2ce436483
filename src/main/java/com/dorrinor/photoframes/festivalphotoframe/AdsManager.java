/*
 * Chooses which ad network serves banners (primaryAdType) and which serves interstitials
 * (secondaryAdType) from an AdSettings object, then starts the SDK of each active network. The
 * codes are 0 for none, 1 for AdMob, 2 for Facebook and 3 for StartApp. Checks run in that order
 * and only fill a slot still at 0, so the first network that is both enabled and active wins.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.content.Context;

import ads.store.AdLoader;
import ads.store.AdSettings;

import com.facebook.ads.AudienceNetworkAds;

public class AdsManager {

	Context context;
	public AdSettings adConfig;

	/**
	 * The slot codes are never reset, so a later applyConfig call cannot replace a network picked
	 * by an earlier call.
	 */
	public int primaryAdType = 0;
	public int secondaryAdType = 0;

	AdLoader adLoader = null;

	public AdsManager(Context context) {
		this.context = context;
		adLoader = new AdLoader(context);
	}

	public void applyConfig(AdSettings adConfig) {
		this.adConfig = adConfig;

		// A null config is still stored in the field, but both slots and all SDKs stay untouched.
		if (adConfig == null) {
			return;
		}

		// ADMOB
		if (primaryAdType == 0 && adConfig.isAdmobBanner() && adConfig.isActiveAdmob()) {
			primaryAdType = 1;
		}

		if (secondaryAdType == 0 && adConfig.isAdmobInter() && adConfig.isActiveAdmob()) {
			secondaryAdType = 1;
		}

		// FB
		if (primaryAdType == 0 && adConfig.isFbBanner() && adConfig.isActiveFb()) {
			primaryAdType = 2;
		}

		if (secondaryAdType == 0 && adConfig.isFbInter() && adConfig.isActiveFb()) {
			secondaryAdType = 2;
		}

		// STARTAPP
		if (primaryAdType == 0 && adConfig.isStartappBanner() && adConfig.isActiveStartapp()) {
			primaryAdType = 3;
		}

		if (secondaryAdType == 0 && adConfig.isStartappInter() && adConfig.isActiveStartapp()) {
			secondaryAdType = 3;
		}

		// INIT ADS

		// ADMOB
		if (adConfig.isActiveAdmob()) {
			initGoogleAds();
		}

		// FB
		if (adConfig.isActiveFb()) {
			 if(AudienceNetworkAds.isInAdsProcess(context)) {
	             return;
	         }
			 AudienceNetworkAds.initialize(context);
		}

	}

	private void initGoogleAds() {
		com.google.android.gms.ads.MobileAds.initialize(context, context.getResources().getString(R.string.app_id));
	}

}
