/*
 * Lets the user type a caption, pick its font from a gallery and pick its color from a dialog,
 * then returns the text, the font index and the color to the calling activity as an OK result.
 * Fonts are fetched as downloadable fonts on a background handler thread that is created lazily
 * and stopped in onDestroy. A banner goes into the llAds container from one of three networks,
 * chosen by the shared Global.getInstance().bannerNetwork value (1 AdMob, 2 Facebook, 3 StartApp).
 * Each show call moves that value on to the next enabled network, so successive screens rotate
 * through them. The lifecycle callbacks pause, resume and destroy whichever banner views were
 * created.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import ads.store.AdLoader;
import ads.store.Placement;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;

/**
 * Acts as its own click listener for the color, OK and Exit buttons and as the item-selected
 * listener for the font gallery.
 */
public class TextActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public Typeface typeface;
    /**
     * Font family names from R.array.family_names; gallery positions and the returned textTypeface
     * index both point into this array.
     */
    String[] fontNames;
    TextView colorButton;
    EditText textInput;
    String text;
    /**
     * Stays null until the first font request, when getFontHandler creates it; onDestroy quits its
     * looper.
     */
    private Handler fontHandler = null;
    AdLoader adsHelper = null;
    /**
     * Appended to the banner resource names to form the placement lookup key, and also set as the
     * StartApp banner's tag.
     */
    String activityTag = "TextActivity";
    /**
     * Filled from the database placement just before showAdMobBanner, showAdMobBannerSized or
     * showFacebookBanner run, because those methods read these fields instead of taking the id as
     * a parameter.
     */
    String admobAdUnitId, facebookPlacementId;
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView adMobBanner = null;
    private AdView facebookAdView = null;
    /**
     * Compared with the failed-request limit in showBannerAds and reset to 0 there once it reaches
     * that limit.
     */
    int adCounter = 0, spareCounter = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);

        // Must be created before the isOnline check below and before any banner method, all of
        // which call it.
        adsHelper = new AdLoader(TextActivity.this);

        LinearLayout llAds = (LinearLayout) findViewById(R.id.llAds);

        // Show Banner Ads
        if (adsHelper.isOnline())
            showBannerAdsOnCreate(llAds);

        this.textInput = findViewById(R.id.tvw);
        this.colorButton = findViewById(R.id.btnColor);
        this.text = this.textInput.getText().toString();
        // Input text, hint and color button all start in the shared AppTheme.primaryColor, which
        // is also the color returned on OK.
        this.textInput.setTextColor(AppTheme.primaryColor);
        this.textInput.setHintTextColor(AppTheme.primaryColor);
        this.colorButton.setBackgroundColor(AppTheme.primaryColor);
        this.fontNames = getResources().getStringArray(R.array.family_names);
        Gallery textFontGallery = (Gallery) findViewById(R.id.fontGalley);
        textFontGallery.setAdapter(new TextItemAdapter(this, this.fontNames));
        textFontGallery.setOnItemSelectedListener(this);
        // Preselects the index kept in AppTheme.defaultSelection, which onItemSelected updates, so
        // the last chosen font is offered again when the screen reopens.
        textFontGallery.setSelection(AppTheme.defaultSelection);
        findViewById(R.id.btnColor).setOnClickListener(this);
        findViewById(R.id.btn_OK).setOnClickListener(this);
        findViewById(R.id.btn_Exit).setOnClickListener(this);
    }

    /**
     * Requests the named family from the Google Play services font provider, verified against the
     * certificate array. FontQueryBuilder builds the query, and TextFontCallback receives the
     * result through the font handler.
     */
    private void loadFont(String font) {
        FontsContractCompat.requestFont(this, new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", new FontQueryBuilder(font).build(), R.array.com_google_android_gms_fonts_certs), new TextFontCallback(this), getFontHandler());
    }

    /**
     * Starts a single HandlerThread named fonts on first use and reuses its Handler for every
     * later request, so repeated gallery selections do not create more threads.
     */
    private Handler getFontHandler() {
        if (this.fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            this.fontHandler = new Handler(handlerThread.getLooper());
        }
        return this.fontHandler;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Negative positions are ignored. A valid position is saved as the shared default and its
        // family is requested, so the returned textTypeface always matches the last font that was
        // loaded.
        if (position >= 0) {
            AppTheme.defaultSelection = position;
            loadFont(this.fontNames[AppTheme.defaultSelection]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View v) {
        Intent x;
        switch (v.getId()) {
            case R.id.btnColor:
                showColorPicker();
                return;
            case R.id.btn_OK:

                // Empty input falls back to the enter_text string resource.
                if (textInput.getText().toString().equals("")) {
                    text = getResources().getString(R.string.enter_text);
                } else {
                    text = textInput.getText().toString();
                }

                x = new Intent();
                // Message If Text Is Empty
                if (text.trim().equalsIgnoreCase("")) {
                    x.putExtra("text", getResources().getString(R.string.enter_text));
                } else {
                    x.putExtra("text", text);
                }

                // The font is sent as an index into family_names, not as a Typeface, together with
                // the current theme color.
                x.putExtra("textTypeface", AppTheme.defaultSelection);
                x.putExtra("textColor", AppTheme.primaryColor);
                // -1 is Activity.RESULT_OK; this intent has no target and only carries the extras
                // back to the caller.
                setResult(-1, x);
                finish();
                return;
            // Finishes without setResult, so the caller gets the default canceled result and no
            // extras.
            case R.id.btn_Exit:
                finish();
                return;
            default:
                return;
        }
    }

    public void showColorPicker() {
        // The chosen color is handled by TextColorListener, which is given this activity.
        ColorChooserDialog dialog = new ColorChooserDialog(this);
        dialog.setTitle(R.string.title_color);
        dialog.setColorListener(new TextColorListener(this));
        dialog.show();
    }

    // Show Banner Ads
    public void showBannerAds(LinearLayout llAds) {
        // Shows at most one banner, from the network named in bannerNetwork, then advances the
        // rotation. Unlike showBannerAdsOnCreate, it is gated by adCounter and its AdMob path uses
        // the fixed 320x50 size with the counting listener.
        try {

            if (adsHelper.isOnline()) {

                // Banner Ad Counter
                if (adCounter >= (Global.adSettings.getFailedRequest().intValue())) {
                    // Once adCounter reaches the failed-request limit it is reset, and this call
                    // shows nothing and leaves bannerNetwork unchanged.
                    adCounter = 0;
                } else {

                    // Show Admob Banner
                    if (Global.getInstance().bannerNetwork == 1 && (Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner())) {
                        // The lookup key is the admob_banner string plus activityTag. A missing
                        // placement or an empty id skips the banner, but the rotation below still
                        // advances.
                        Placement admobPlacement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + activityTag);
                        if (admobPlacement != null) {
                            if (!admobPlacement.getPlacementId().equalsIgnoreCase("")) {
                                admobAdUnitId = admobPlacement.getPlacementId();
                                admobAdUnitId = admobAdUnitId.trim();
                                showAdMobBannerSized(llAds);
                            }
                        }

                        // Move on to the next enabled network
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1
                                && Global.adSettings.isActiveFb()
                                && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;

                        // Only takes effect if the previous statement left the value at 1, so
                        // Facebook is preferred as the next network and StartApp is the fallback.
                        // For example, with Facebook off and StartApp on, 1 becomes 3; with both
                        // off, AdMob stays selected.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1
                                && Global.adSettings.isActiveStartapp()
                                && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;

                    } else if (Global.getInstance().bannerNetwork == 2 && (Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner())) {
                        Placement fbPlacement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + activityTag);
                        if (fbPlacement != null) {
                            if (!fbPlacement.getPlacementId().equalsIgnoreCase("")) {
                                facebookPlacementId = fbPlacement.getPlacementId();
                                facebookPlacementId = facebookPlacementId.trim();
                                showFacebookBanner(llAds);
                            }
                        }

                        // Move on to the next enabled network
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2
                                && Global.adSettings.isActiveStartapp()
                                && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;

                        // Same pattern from 2: StartApp is tried first, then AdMob.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2
                                && Global.adSettings.isActiveAdmob()
                                && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;

                    } else if (Global.getInstance().bannerNetwork == 3 && (Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner())) {
                        // StartApp needs no placement lookup; the banner is created directly.
                        showStartAppBanner(llAds);

                        // Move on to the next enabled network
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3
                                && Global.adSettings.isActiveAdmob()
                                && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;

                        // From 3, AdMob is preferred and then Facebook, completing a 1, 2, 3 cycle
                        // that skips disabled networks.
                        Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3
                                && Global.adSettings.isActiveFb()
                                && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the lookup or the ad setup is printed and swallowed, leaving the
            // screen without a banner.
            e.printStackTrace();
        }
    }

    // Show Banner Ads On Activity Create
    public void showBannerAdsOnCreate(LinearLayout llAds) {
        // Same rotation as showBannerAds but without the adCounter check; its AdMob branch uses
        // the smart-size banner with TextAdLoadListener. If the network in bannerNetwork is itself
        // disabled, no branch matches, nothing is shown and the value does not move.
        try {

            if (adsHelper.isOnline()) {

                // Show Admob Banner
                if (Global.getInstance().bannerNetwork == 1 && (Global.adSettings.isActiveAdmob()
                        && Global.adSettings.isAdmobBanner())) {
                    Placement admobPlacement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + activityTag);
                    if (admobPlacement != null) {
                        if (!admobPlacement.getPlacementId().equalsIgnoreCase("")) {
                            admobAdUnitId = admobPlacement.getPlacementId();
                            admobAdUnitId = admobAdUnitId.trim();
                            showAdMobBanner(llAds);
                        }
                    }

                    // Move on to the next enabled network
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1
                            && Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;

                    // Applies only if Facebook was not enabled, which makes StartApp the next
                    // network.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 1
                            && Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;

                } else if (Global.getInstance().bannerNetwork == 2 && (Global.adSettings.isActiveFb()
                        && Global.adSettings.isFbBanner())) {
                    Placement fbPlacement = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + activityTag);
                    if (fbPlacement != null) {
                        if (!fbPlacement.getPlacementId().equalsIgnoreCase("")) {
                            facebookPlacementId = fbPlacement.getPlacementId();
                            facebookPlacementId = facebookPlacementId.trim();
                            showFacebookBanner(llAds);
                        }
                    }

                    // Move on to the next enabled network
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2
                            && Global.adSettings.isActiveStartapp()
                            && Global.adSettings.isStartappBanner() ? 3 : Global.getInstance().bannerNetwork;

                    // AdMob is chosen only if StartApp was not enabled.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 2
                            && Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;

                } else if (Global.getInstance().bannerNetwork == 3 && (Global.adSettings.isActiveStartapp()
                        && Global.adSettings.isStartappBanner())) {
                    showStartAppBanner(llAds);

                    // Move on to the next enabled network
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3
                            && Global.adSettings.isActiveAdmob()
                            && Global.adSettings.isAdmobBanner() ? 1 : Global.getInstance().bannerNetwork;

                    // Falls back to Facebook only when AdMob is not enabled.
                    Global.getInstance().bannerNetwork = Global.getInstance().bannerNetwork == 3
                            && Global.adSettings.isActiveFb()
                            && Global.adSettings.isFbBanner() ? 2 : Global.getInstance().bannerNetwork;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show StartApp Banner
    public void showStartAppBanner(LinearLayout pLinearLayout) {
        try {
            if (adsHelper.isOnline()) {
                // Clears the container first so only one banner occupies it.
                pLinearLayout.removeAllViews();

                // The listener is given this activity and the container; the banner is then tagged
                // and added at full width and wrap-content height.
                startAppBanner = new Banner(TextActivity.this, new TextStartAppBannerListener(this, pLinearLayout));
                startAppBanner.setAdTag(activityTag);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                pLinearLayout.addView(startAppBanner, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Show Facebook Banner
    public void showFacebookBanner(LinearLayout llBanner) {
        // Relies on facebookPlacementId having been set by the caller.
        llBanner.removeAllViews();

        // Tablets get the 90-dp-high Facebook banner, all other devices the 50-dp one.
        if (Global.isTablet) {
            facebookAdView = new AdView(this, facebookPlacementId, AdSize.BANNER_HEIGHT_90);
        } else {
            facebookAdView = new AdView(this, facebookPlacementId, AdSize.BANNER_HEIGHT_50);
        }

        llBanner.addView(facebookAdView);
        facebookAdView.loadAd();

        // TextFbAdListener receives this activity and the banner container.
        facebookAdView.setAdListener(new TextFbAdListener(this, llBanner));
    }

    // Show AdMob Banner
    public void showAdMobBanner(LinearLayout llAds) {
        // The smart-banner size follows the screen width; any view already in llAds is removed
        // first.
        llAds.removeAllViews();
        adMobBanner = new com.google.android.gms.ads.AdView(TextActivity.this);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId(admobAdUnitId);
        llAds.addView(adMobBanner);

        AdRequest admobRequest;
        // For non-personalized ads, the extras bundle from Global.getAdMobExtras is attached for
        // the AdMob adapter. Both paths register the test device id from resources.
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());

            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            admobRequest = adRequestBuilder.build();
        } else {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));

            admobRequest = adRequestBuilder.build();
        }
        adMobBanner.loadAd(admobRequest);

        // TextAdLoadListener is used only by this on-create path; the sized variant uses
        // TextAdCounterListener.
        adMobBanner.setAdListener(new TextAdLoadListener(this, llAds));
    }

    // Show AdMob Banner Sized
    public void showAdMobBannerSized(LinearLayout llAds) {
        llAds.removeAllViews();
        adMobBanner = new com.google.android.gms.ads.AdView(TextActivity.this);
        // A fixed 320 by 50 dp size instead of the smart banner used on create.
        com.google.android.gms.ads.AdSize googlePlayAdSize = new com.google.android.gms.ads.AdSize(320, 50);
        adMobBanner.setAdSize(googlePlayAdSize);
        adMobBanner.setAdUnitId(admobAdUnitId);
        llAds.addView(adMobBanner);

        AdRequest admobRequest;
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());

            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            admobRequest = adRequestBuilder.build();
        } else {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice(getResources().getString(R.string.a_TestDeviceID));

            admobRequest = adRequestBuilder.build();
        }
        adMobBanner.loadAd(admobRequest);

        // TextAdCounterListener is given this activity and the container; only this sized path,
        // called from showBannerAds, uses it.
        adMobBanner.setAdListener(new TextAdCounterListener(this, llAds));
    }


    @Override
    public void onPause() {
        // The null checks are needed because a banner view exists only after a show call has
        // created it; views are paused before super.onPause.
        if (adMobBanner != null) {
            adMobBanner.pause();
        }

        if (startAppAd != null) {
            startAppAd.onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the same views that onPause paused, again before the superclass call.
        if (adMobBanner != null) {
            adMobBanner.resume();
        }

        if (startAppAd != null) {
            startAppAd.onResume();
        }

        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Destroys the AdMob and Facebook views, then quits the font thread's looper. quitSafely
        // lets messages that are already due finish and drops any later ones.
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }

        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        if (fontHandler != null) {
            fontHandler.getLooper().quitSafely();
        }

        super.onDestroy();
    }
}
