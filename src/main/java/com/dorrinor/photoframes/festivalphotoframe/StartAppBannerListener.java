/*
 * Banner listener for ShareActivity's StartApp banner. When no ad arrives, it asks the activity to
 * show the next banner in the same layout without changing bannerCounter. The other callbacks are
 * ignored.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.BannerListener;

class StartAppBannerListener implements BannerListener {
	final ShareActivity activity;
	final LinearLayout layout;

	StartAppBannerListener(ShareActivity activity, LinearLayout layout) {
		this.activity=activity;
		this.layout=layout;
	}

	@Override
	public void onReceiveAd(View view) {}

	@Override
	public void onFailedToReceiveAd(View view) {		
		activity.showNextBanner(layout);		
	}

	@Override
	public void onClick(View view) {}

}
