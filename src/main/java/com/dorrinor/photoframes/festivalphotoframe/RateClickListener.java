/*
 * Click listener that forwards the tap to DoneActivity.rateApp, which opens the app's store page.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.view.View;

class RateClickListener implements View.OnClickListener {

	final DoneActivity activity;

	RateClickListener(DoneActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {		
		activity.rateApp();		
	}

}
