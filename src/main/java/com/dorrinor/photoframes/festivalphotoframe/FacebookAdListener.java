/*
 * Banner listener for ShareActivity's Facebook ad. On a load error it increments the activity's
 * bannerCounter and asks it to show the next banner in the same layout; the other callbacks do
 * nothing.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class FacebookAdListener implements AdListener  {

	final ShareActivity activity;
	final LinearLayout layout;

	FacebookAdListener(ShareActivity activity, LinearLayout layout) {
		this.activity=activity;
		this.layout=layout;
	}
	@Override
	public void onAdClicked(Ad ad) {}
	@Override
	public void onAdLoaded(Ad ad) {}
	@Override
	public void onError(Ad ad, AdError error) {
		activity.bannerCounter++;
		activity.showNextBanner(layout);
	}
	@Override
	public void onLoggingImpression(Ad ad) {}

}
