/*
 * Exit screen that lists other apps in a grid, with more-apps, exit and home buttons handled by
 * listener classes. When online, the list is read from Global.DatabaseHelper into the shared
 * Global.moreApps only while that list is empty, and is reused after that. showApps shuffles the
 * list and binds it to the grid. Pressing back returns RESULT_OK with a "code" extra to the
 * caller.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;

import ads.store.AdLoader;
import ads.store.AppEntry;

public class ExitAppActivity extends Activity {

	AdLoader connectionHelper=null;
	PhotoItemAdapter appAdapter;

	GridView appGrid;

	public void showApps(ArrayList<AppEntry> appList){
		try{
			// Shuffles the given list in place. onCreate passes Global.moreApps, so the shared
			// list's order changes on each visit.
			Collections.shuffle(appList);

			appGrid=(GridView)findViewById(R.id.gridApps);
			appGrid.setVisibility(View.VISIBLE);		

			appAdapter = new PhotoItemAdapter(this,appList);
			appGrid.setAdapter(appAdapter);

			// The click listener gets the same shuffled list, so grid positions match its entries.
			appGrid.setOnItemClickListener(new AppItemClickListener(this,appList));

			return;
		}catch(Exception e){
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.logException(e);
		}		
	}


	@Override
	public void onBackPressed() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("code","12");
		setResult(RESULT_OK,returnIntent);
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_app);

		connectionHelper = new AdLoader(getApplicationContext());		

		findViewById(R.id.moreapp).setOnClickListener(new MoreAppsClickListener(this));
		findViewById(R.id.btn_Exit).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.btn_Home).setOnClickListener(new HomeClickListener(this));

		if (connectionHelper.isOnline()) {
			// A null list is replaced by an empty one, so the size check below triggers the
			// database read.
			if (Global.moreApps == null) {
				Global.moreApps = new  ArrayList<AppEntry>();
			}
			if(Global.moreApps!=null && Global.moreApps.size()<=0){
				Global.moreApps = Global.DatabaseHelper.getAppEntries();
			}
			if(Global.moreApps!=null && Global.moreApps.size()>0){
				showApps(Global.moreApps);
			}
		}
	}
}
