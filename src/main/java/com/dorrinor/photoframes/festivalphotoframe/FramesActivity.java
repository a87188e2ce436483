/*
 * Shows a photo inside a chosen frame, lets the user apply one of 59 preset filters (none,
 * grayscale and tints), add text stickers and pick colors, then saves the composed layout as a
 * JPEG and hands its name to ShareActivity. onCreate resolves the photo path from the launching
 * intent and decodes a downsampled, EXIF-rotated copy into a BitmapHolder under the frame
 * background. It also fills two Gallery strips: frame thumbnails read from folderPath and filtered
 * thumbnails of the photo. Navigation after saving goes through showAdThen, which parks the intent
 * in pendingIntent until proceedAfterAd runs, either at once or after an interstitial. Banner and
 * interstitial choice rotate through networks 1, 2 and 3 (AdMob, Facebook, StartApp in the branch
 * bodies) via counters kept on Global.getInstance(), so the position in each rotation lives
 * outside this activity.
 */
package com.dorrinor.photoframes.festivalphotoframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.exifinterface.media.ExifInterface;

import ads.store.AdLoader;
import ads.store.FileUtils;
import ads.store.Placement;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class FramesActivity extends AppCompatActivity {

    /**
     * Static, so the reference is reachable without an activity instance and outlives any single
     * FramesActivity.
     */
    static com.xiaopo.flying.sticker.TextSticker selectedSticker;
    /**
     * Width and height of the last preview decoded by decodeFullSize, measured after rotation;
     * static, so a later decode in any instance overwrites them.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * The EXIF rotation matrix that decodeFullSize last applied; it stays null until one decode
     * reads EXIF successfully.
     */
    public static Matrix rotationMatrix;

    /**
     * Text returned under the "text" extra with request code 1 in onActivityResult.
     */
    String overlayText;
    /**
     * Display size in pixels, filled in onCreate; screenWidth also sets the picture area's width
     * and height.
     */
    int screenWidth, screenHeight;
    String picturePath;
    ImageView flipButton, saveButton, frameButton, effectButton, textButton, backColorButton;
    Bitmap currentBitmap;  //Stores the current Bitmap in use
    Bitmap originalBitmap; //Keep a reference of the original Bitmap
    LinearLayout bottomBar;
    FrameLayout cameraPreview;
    /**
     * frameGallery lists frame files and colorGallery the filtered thumbnails; hideGalleries
     * collapses both.
     */
    Gallery frameGallery, colorGallery;
    /**
     * The composed picture area, sized in onCreate; the save path captures this view, so whatever
     * is visible inside it ends up in the JPEG.
     */
    ViewGroup galleryLayout;
    /**
     * Shows the chosen frame image as its background.
     */
    ImageView backgroundView;
    /**
     * The BitmapHolder built in onCreate around currentBitmap and added to cameraPreview.
     */
    View bitmapView;
    /**
     * Banner host; each banner load method empties it before adding its own view.
     */
    LinearLayout adContainer;
    StickerView stickerView;
    com.xiaopo.flying.sticker.TextSticker textSticker;
    int pendingIndex = -1;
    public Typeface typeface;
    /**
     * Height of the picture area, derived in onCreate as screenWidth / 1.66.
     */
    int galleryHeight;
    /**
     * Last file written by saveBitmap; null until a save gets far enough to create it.
     */
    File savedFile;
    /**
     * File names found in folderPath; FrameThumbAdapter takes its count and file names from this
     * array, so it must be filled before that adapter is attached.
     */
    public String[] imageNames;
    /**
     * TAG also forms the suffix of every ad placement key looked up here, so placement rows are
     * per screen.
     */
    String TAG = "FramesActivity", folderPath;
    /**
     * fontFamilies is loaded from R.array.family_names in onCreate and indexed by the typeface
     * position returned from the text screen; fontFamily holds the chosen entry for
     * requestFontLoad.
     */
    String fontFamily, fontFamilies[]; // custom fonts from google
    /**
     * Set to this in onCreate; AdLoadingTask builds its ProgressDialog from it, so that task must
     * not be created before onCreate runs.
     */
    Context context;
    FileUtils fileUtils = null;
    private boolean adsLoaded = false;
    /**
     * Created lazily by fontHandler(); null means no font thread has been started, which onDestroy
     * checks before quitting it.
     */
    private Handler fontHandler = null;
    /**
     * Source type from the "index" extra: 2 means "pic" is a content URI to resolve, any other
     * value means "pic" is already a file path.
     */
    int selectedIndex = 0;

    /**
     * Starts the "fonts" HandlerThread on first use and returns the same Handler afterwards, so
     * all font callbacks share one background looper instead of the main thread. onDestroy ends
     * this thread through the stored handler's looper.
     */
    private Handler fontHandler() {
        if (fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            fontHandler = new Handler(handlerThread.getLooper());
        }
        return fontHandler;
    }

    /**
     * Asks the Google Play services downloadable-font provider for the family in fontFamily,
     * encoded as a query string by FontQueryBuilder; the certificate array lets the framework
     * check the provider's signature. FramesFontCallback receives the result on the fonts thread.
     * fontFamily must be set first, which onActivityResult does just before calling this.
     */
    private void requestFontLoad() {
        String fontName = new FontQueryBuilder(fontFamily).build();
        FontsContractCompat.requestFont(this, new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                fontName,
                R.array.com_google_android_gms_fonts_certs), new FramesFontCallback(this), fontHandler());
    }

    /**
     * Ends editing mode: both galleries are removed from layout (GONE, not just invisible),
     * stickers are locked and editable goes false, which onBackPressed reads to choose between
     * hiding tools and asking to leave. The null checks let it run even if a view was never bound.
     */
    final void hideGalleries() {
        if (frameGallery != null)
            frameGallery.setVisibility(View.GONE);
        if (colorGallery != null)
            colorGallery.setVisibility(View.GONE);
        if (stickerView != null)
            stickerView.setLocked(true);

        editable = false;
    }

    /**
     * True while the tool strips and stickers can still be edited; hideGalleries clears it.
     */
    boolean editable = true;
    AdLoader adLoader = null;
    /**
     * Set by saveBitmap after the file is written; once true, back closes the screen without the
     * leave confirmation.
     */
    boolean saved = false;

    /**
     * Current ad objects per network; each load method replaces its own field, and the lifecycle
     * methods pass pause, resume or destroy to some of them when they exist.
     */
    private StartAppAd startAppAd = null;
    private Banner startAppBanner = null;
    private com.google.android.gms.ads.AdView adMobBanner = null;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial = null;
    private AdView fbBanner = null;
    private InterstitialAd fbInterstitial = null;

    /**
     * The navigation waiting on an ad, set by showAdThen and consumed by proceedAfterAd; a request
     * code above 0 means it is started for a result.
     */
    Intent pendingIntent = null;
    int pendingRequestCode = 0;
    /**
     * When true, proceedAfterAd closes this activity after starting the pending intent, or on its
     * own when no intent is pending.
     */
    Boolean finishAfter = false;
    /**
     * Set false only by prepareInterstitial when no placement id exists for the selected network;
     * showAdThen then skips the loading dialog and navigates at once. It starts true, so the first
     * save tries the ad path even if nothing was prepared.
     */
    Boolean adReady = true;
    /**
     * Compared with Global.adSettings.getFailedRequest() in loadRotatingBanner; reaching the limit
     * resets it and skips one load.
     */
    int bannerCounter = 0;

    /**
     * Loads one banner into v_L from the network that Global.getInstance().bannerNetwork points
     * at, then advances that pointer; the AdMob branch uses a fixed 320×50 banner with
     * FramesAdCounterListener. When bannerCounter has reached the failed-request limit, the call
     * only resets the counter and shows nothing, so the next call starts a fresh round. Offline,
     * nothing loads and the pointer stays put.
     */
    public void loadRotatingBanner(LinearLayout v_L) {
        try {
            if (adLoader.isOnline()) {
                // Example: with getFailedRequest() returning 3 and bannerCounter at 3, this call
                // sets the counter to 0 and loads no banner.
                if (bannerCounter >= Global.adSettings.getFailedRequest()) {
                    bannerCounter = 0;
                } else {
                    // A network is used only when both its banner flag and its active flag are on;
                    // if the pointer names a disabled network, no branch matches, nothing loads
                    // and the pointer does not move.
                    if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob()) {
                        // Placement ids are looked up per screen, as the network's resource key
                        // with TAG appended. A missing row or an empty id skips the load, but the
                        // pointer below still advances.
                        Placement admobBanner = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + TAG);
                        if (admobBanner != null && !admobBanner.getPlacementId().equalsIgnoreCase("")) {
                            admobBannerId = admobBanner.getPlacementId();
                            // Trimmed so surrounding whitespace in the stored id does not reach
                            // the ad SDK.
                            admobBannerId = admobBannerId.trim();
                            loadAdMobBanner(v_L);
                        }
                        // Two conditional steps advance the pointer: first to the preferred next
                        // network, then, only if the first step did not fire, to the fallback.
                        // Example: from 1 with Facebook enabled the first step gives 2 and the
                        // second sees 2 and leaves it; with Facebook off but StartApp on it ends
                        // at 3; with both off it stays 1 and AdMob repeats.
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb())
                                ? 2 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp())
                                ? 3 : Global.getInstance().bannerNetwork;
                    } else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb()) {
                        Placement fbBanner = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + TAG);
                        if (fbBanner != null && !fbBanner.getPlacementId().equalsIgnoreCase("")) {
                            fbBannerId = fbBanner.getPlacementId();
                            fbBannerId = fbBannerId.trim();
                            loadFbBanner(v_L);
                        }
                        // From 2 the preference is 3 then 1, and from 3 it is 1 then 2, so with
                        // all three enabled the banners cycle 1, 2, 3, 1.
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp())
                                ? 3 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob())
                                ? 1 : Global.getInstance().bannerNetwork;
                    } else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp()) {
                        loadStartAppBanner(v_L);
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob())
                                ? 1 : Global.getInstance().bannerNetwork;
                        Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb())
                                ? 2 : Global.getInstance().bannerNetwork;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null Global.adSettings, is printed and the banner
            // is simply not shown; the pointer keeps whatever value it had reached.
            e.printStackTrace();
        }
    }

    /**
     * Same network rotation as loadRotatingBanner but without the failure counter, and the AdMob
     * branch loads a smart banner with FramesAdLoadListener. onCreate calls it once, and only when
     * online and after the ad settings exist.
     */
    public void loadBanner(LinearLayout v_L) {
        try {
            if (adLoader.isOnline()) {
                if (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob()) {
                    Placement admobBanner = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_banner) + TAG);
                    if (admobBanner != null && !admobBanner.getPlacementId().equalsIgnoreCase("")) {
                        admobBannerId = admobBanner.getPlacementId();
                        admobBannerId = admobBannerId.trim();
                        loadAdMobSmartBanner(v_L);
                    }
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb())
                            ? 2 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 1 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp())
                            ? 3 : Global.getInstance().bannerNetwork;
                } else if (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb()) {
                    Placement fbBanner = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_banner) + TAG);
                    if (fbBanner != null && !fbBanner.getPlacementId().equalsIgnoreCase("")) {
                        fbBannerId = fbBanner.getPlacementId();
                        fbBannerId = fbBannerId.trim();
                        loadFbBanner(v_L);
                    }
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp())
                            ? 3 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 2 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob())
                            ? 1 : Global.getInstance().bannerNetwork;
                } else if (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isStartappBanner() && Global.adSettings.isActiveStartapp()) {
                    loadStartAppBanner(v_L);
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isAdmobBanner() && Global.adSettings.isActiveAdmob())
                            ? 1 : Global.getInstance().bannerNetwork;
                    Global.getInstance().bannerNetwork = (Global.getInstance().bannerNetwork == 3 && Global.adSettings.isFbBanner() && Global.adSettings.isActiveFb())
                            ? 2 : Global.getInstance().bannerNetwork;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the container so the new StartApp banner is its only child, then adds it full width
     * and wrap-content high; the container is also handed to FramesStartAppBannerListener. Nothing
     * happens offline.
     */
    public void loadStartAppBanner(LinearLayout ad_L) {
        try {
            if (adLoader.isOnline()) {
                ad_L.removeAllViews();
                startAppBanner = new Banner(this, new FramesStartAppBannerListener(this, ad_L));
                startAppBanner.setAdTag(TAG);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ad_L.addView(startAppBanner, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the interstitial of the network that Global.getInstance().interstitialIndex points at
     * if that network is enabled, active and its ad has finished loading; otherwise it calls
     * proceedAfterAd at once so the pending navigation still happens. When an ad is shown,
     * continuing is left to the listener attached to that ad. The index then advances with the
     * same preferred-then-fallback steps as the banner rotation.
     */
    public void showInterstitial() {
        // StartApp automatic interstitials are switched off while one is chosen and switched back
        // on at the end, but only when the settings enable them.
        if (Global.adSettings.isAutoInter())
            StartAppAd.disableAutoInterstitial();
        if (Global.getInstance().interstitialIndex == 1 && Global.adSettings.isAdmobInter() && Global.adSettings.isActiveAdmob()) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
            } else {
                proceedAfterAd();
            }
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 1 && Global.adSettings.isFbInter() && Global.adSettings.isActiveFb())
                    ? 2 : Global.getInstance().interstitialIndex;
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 1 && Global.adSettings.isStartappInter() && Global.adSettings.isActiveStartapp())
                    ? 3 : Global.getInstance().interstitialIndex;
        } else if (Global.getInstance().interstitialIndex == 2 && Global.adSettings.isFbInter() && Global.adSettings.isActiveFb()) {
            if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                fbInterstitial.show();
            } else {
                proceedAfterAd();
            }
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 2 && Global.adSettings.isStartappInter() && Global.adSettings.isActiveStartapp())
                    ? 3 : Global.getInstance().interstitialIndex;
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 2 && Global.adSettings.isAdmobInter() && Global.adSettings.isActiveAdmob())
                    ? 1 : Global.getInstance().interstitialIndex;
        } else if (Global.getInstance().interstitialIndex == 3 && Global.adSettings.isStartappInter() && Global.adSettings.isActiveStartapp()) {
            if (startAppAd != null && startAppAd.isReady()) {
                startAppAd.showAd(new FramesStartAppDisplayListener(this));
            } else {
                proceedAfterAd();
            }
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 3 && Global.adSettings.isAdmobInter() && Global.adSettings.isActiveAdmob())
                    ? 1 : Global.getInstance().interstitialIndex;
            Global.getInstance().interstitialIndex = (Global.getInstance().interstitialIndex == 3 && Global.adSettings.isFbInter() && Global.adSettings.isActiveFb())
                    ? 2 : Global.getInstance().interstitialIndex;
        } else {
            // No enabled network at the index: navigate without an ad and leave the index
            // unchanged.
            proceedAfterAd();
        }
        if (Global.adSettings.isAutoInter())
            StartAppAd.enableAutoInterstitial();
    }

    /**
     * Carries out what showAdThen parked. A positive request code starts the intent for a result
     * and keeps this activity; code 0 with finishAfter starts it and closes this activity; code 0
     * without finishAfter starts it and preloads the next interstitial, since this activity stays
     * behind. Each branch clears pendingIntent, so a second call cannot launch the same intent
     * again.
     */
    public void proceedAfterAd() {
        if (pendingIntent != null) {
            if (pendingRequestCode > 0) {
                startActivityForResult(pendingIntent, pendingRequestCode);
                pendingIntent = null;
                pendingRequestCode = 0;
            } else {
                if (finishAfter) {
                    startActivity(pendingIntent);
                    pendingIntent = null;
                    pendingRequestCode = 0;
                    finishAfter = false;
                    finish();
                } else {
                    startActivity(pendingIntent);
                    pendingIntent = null;
                    pendingRequestCode = 0;
                    finishAfter = false;
                    prepareInterstitial();
                }
            }
        } else if (finishAfter) {
            finish();
        }
    }

    /**
     * Preloads an interstitial only for the network that interstitialIndex names, the same field
     * showInterstitial reads, so the loaded ad matches the one that will be asked for. adReady
     * records whether a load was started; if no branch matches, adReady keeps its previous value.
     */
    public void prepareInterstitial() {

        if (Global.adSettings.isAdmobInter() && Global.getInstance().interstitialIndex == 1 && Global.adSettings.isActiveAdmob()) {
            Placement admobInter = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.admob_inter) + TAG);
            // Same per-screen placement lookup as the banners; a missing or empty id marks adReady
            // false.
            if (admobInter != null && !admobInter.getPlacementId().equalsIgnoreCase("")) {
                admobInterstitialId = admobInter.getPlacementId();
                admobInterstitialId = admobInterstitialId.trim();
                loadAdMobInterstitial();
                adReady = true;
            } else {
                adReady = false;
            }
        } else if (Global.adSettings.isFbInter() && Global.getInstance().interstitialIndex == 2 && Global.adSettings.isActiveFb()) {
            Placement fbInter = Global.DatabaseHelper.getPlacement(getResources().getString(R.string.fb_inter) + TAG);
            if (fbInter != null && !fbInter.getPlacementId().equalsIgnoreCase("")) {
                fbInterstitialId = fbInter.getPlacementId();
                fbInterstitialId = fbInterstitialId.trim();
                loadFbInterstitial();
                adReady = true;
            } else {
                adReady = false;
            }
        } else if (Global.adSettings.isStartappInter() && Global.getInstance().interstitialIndex == 3 && Global.adSettings.isActiveStartapp()) {
            // StartApp needs no stored placement id here, so this branch marks adReady true
            // unconditionally.
            loadStartAppInterstitial();
            adReady = true;
        }
    }

    /**
     * Uses fbInterstitialId, which prepareInterstitial fills just before calling; any earlier
     * fbInterstitial object is replaced by the new one.
     */
    public void loadFbInterstitial() {
        fbInterstitial = new InterstitialAd(this, fbInterstitialId);
        fbInterstitial.setAdListener(new FramesInterstitialAdListener(this));
        fbInterstitial.loadAd();
    }

    /**
     * Loads a StartApp interstitial in AUTOMATIC mode; showInterstitial later checks isReady
     * before showing it.
     */
    public void loadStartAppInterstitial() {
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new FramesStartAppAdListener(this));
    }

    /**
     * Creates a new AdMob interstitial for admobInterstitialId and starts loading it. When
     * Global.nonPersonalizedAds is set, the extras bundle from Global.getAdMobExtras() is attached
     * through AdMobAdapter; both branches register the test device id from resources.
     * showInterstitial checks isLoaded, so an ad still loading is skipped in favour of navigating
     * directly.
     */
    public void loadAdMobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(admobInterstitialId);
        AdRequest fan;
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            b.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            fan = b.build();
        } else {
            AdRequest.Builder construct = new AdRequest.Builder();
            construct.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            fan = construct.build();
        }
        admobInterstitial.loadAd(fan);
        admobInterstitial.setAdListener(new FramesAdmobListener(this));
    }

    /**
     * Replaces the container's contents with a new AdMob smart banner for admobBannerId, whose
     * size follows the screen width. The view is added before loadAd so it already sits in the
     * container when filled; request extras follow the same rules as loadAdMobInterstitial.
     */
    public void loadAdMobSmartBanner(LinearLayout ad_L) {
        ad_L.removeAllViews();
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adMobBanner.setAdUnitId(admobBannerId);
        ad_L.addView(adMobBanner);
        AdRequest fan;
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            b.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adMobBanner.loadAd(fan = b.build());
        } else {
            AdRequest.Builder construct = new AdRequest.Builder();
            construct.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adMobBanner.loadAd(fan = construct.build());
        }

        // The listener is attached after loadAd and receives the container.
        adMobBanner.setAdListener(new FramesAdLoadListener(this, ad_L));
    }

    /**
     * Same as loadAdMobSmartBanner but with a fixed 320×50 size and FramesAdCounterListener; it is
     * the AdMob step of the rotating-banner path.
     */
    public void loadAdMobBanner(LinearLayout ad_L) {
        ad_L.removeAllViews();
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        com.google.android.gms.ads.AdSize adSize;
        adSize = new com.google.android.gms.ads.AdSize(320, 50);
        adMobBanner.setAdSize(adSize);
        adMobBanner.setAdUnitId(admobBannerId);
        ad_L.addView(adMobBanner);
        AdRequest fan;
        if (Global.nonPersonalizedAds) {
            AdRequest.Builder b = new AdRequest.Builder();
            b.addNetworkExtrasBundle(AdMobAdapter.class, Global.getAdMobExtras());
            b.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adMobBanner.loadAd(fan = b.build());
        } else {
            AdRequest.Builder construct = new AdRequest.Builder();
            construct.addTestDevice(getResources().getString(R.string.a_TestDeviceID));
            adMobBanner.loadAd(fan = construct.build());
        }

        adMobBanner.setAdListener(new FramesAdCounterListener(this, ad_L));
    }

    /**
     * Replaces the container's contents with a Facebook banner for fbBannerId, 90 high on tablets
     * (Global.isTablet) and 50 otherwise, then loads it.
     */
    public void loadFbBanner(LinearLayout ad_L) {
        ad_L.removeAllViews();
        if (Global.isTablet) {
            fbBanner = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        } else {
            fbBanner = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_50);
        }
        ad_L.addView(fbBanner);
        fbBanner.loadAd();
        fbBanner.setAdListener(new FramesFbAdListener(this, ad_L));
    }

    /**
     * Placement ids copied and trimmed from the database lookups; each load method reads its own
     * id, so the lookup must run first.
     */
    String admobBannerId, fbBannerId, admobInterstitialId, fbInterstitialId;

    /**
     * Handles two results, only when RESULT_OK. Request 1 brings the overlay text, a typeface
     * position that selects from fontFamilies (also stored in AppTheme.defaultSelection) and a
     * color stored in AppTheme.primaryColor, then starts the font download. A bad position throws
     * ArrayIndexOutOfBoundsException, which is logged to Crashlytics. Request 5 comes from
     * ConfirmLeaveBeforeSave: "11" saves, "12" leaves without saving, and any other code keeps the
     * screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    overlayText = data.getStringExtra("text");
                    AppTheme.defaultSelection = data.getExtras().getInt("textTypeface");
                    fontFamily = fontFamilies[AppTheme.defaultSelection];
                    AppTheme.primaryColor = data.getExtras().getInt("textColor");
                    requestFontLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            if (requestCode == 5) {
                String code = data.getStringExtra("code");
                if (code.equals("11")) { // user chose to save
                    try {
                        // Tools are hidden first so galleryLayout is captured in the non-editable
                        // state.
                        if (editable) hideGalleries();
                        saveBitmap(FileUtils.getViewBitmap(galleryLayout));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                } else if (code.equals("12")) {
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back works in three steps: after a save it just closes; while editing, the first press only
     * hides the tools; after that it asks through ConfirmLeaveBeforeSave, whose answer returns as
     * request 5.
     */
    @Override
    public void onBackPressed() {
        if (saved)
            finish();
        else {
            if (editable) {
                hideGalleries();
            } else {
                Intent intent = new Intent(this, ConfirmLeaveBeforeSave.class);
                startActivityForResult(intent, 5);
            }
        }
    }


    /**
     * Sets up ads, sizes the picture area, configures the sticker view, loads the photo and frame,
     * then binds the two galleries and all buttons. The photo must be decoded before BitmapHolder
     * is built, since it receives the decoded bitmap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else because loadBanner, saveBitmap and showAdThen call isOnline
        // on it.
        adLoader = new AdLoader(this);
        setContentView(R.layout.activity_frames);
        context = this;
        // The frame folder comes from ChooseFramesActivity.savedFramesPath; when that is null, a
        // path under external storage is built from R.string.dir_paths and
        // AppTheme.savedFramePath.
        folderPath = ChooseFramesActivity.savedFramesPath;
        if (folderPath == null) {
            folderPath = Environment.getExternalStorageDirectory().toString() + getResources().getString(R.string.dir_paths) + AppTheme.savedFramePath;
        }
        fileUtils = new FileUtils();
        // Listed once here and read by FrameThumbAdapter for its count and file names.
        imageNames = fileUtils.listFileNames(folderPath);
        adContainer = findViewById(R.id.llAds);
        // Without a connection or loaded settings, no banner appears and no interstitial is
        // prepared, leaving adReady at its initial true.
        if (adLoader.isOnline() && Global.adSettings != null) {
            loadBanner(adContainer);
            prepareInterstitial();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Example: a 1080-pixel-wide screen gives 1080 / 1.66 ≈ 650.6, truncated to 650, so the
        // picture area is 1080×650.
        galleryHeight = (int) (screenWidth / 1.66);
        RelativeLayout galleryImageLayout = (RelativeLayout) findViewById(R.id.galleryImageLayout);
        galleryImageLayout.getLayoutParams().height = galleryHeight;
        galleryImageLayout.getLayoutParams().width = screenWidth;
        galleryImageLayout.requestLayout();
        stickerView = findViewById(R.id.sticker_view);

        // Three handles: delete at top left, zoom at bottom right, horizontal flip at top right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new com.xiaopo.flying.sticker.FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Starts unlocked so stickers can be moved; hideGalleries locks it when editing ends.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnTouchListener(new FramesTouchListener(this));
        // Loaded before any text result can arrive, because onActivityResult indexes this array.
        fontFamilies = getResources().getStringArray(R.array.family_names);

        galleryLayout = findViewById(R.id.galleryImageLayout);
        cameraPreview = findViewById(R.id.camera_preview1);
        backgroundView = findViewById(R.id.imgFrames);
        backColorButton = findViewById(R.id.btn_BackColor);
        frameButton = findViewById(R.id.frame);
        effectButton = findViewById(R.id.effect);
        flipButton = findViewById(R.id.flipImg);
        textButton = findViewById(R.id.text);
        saveButton = findViewById(R.id.save);
        bottomBar = findViewById(R.id.bottombar_Main);
        backColorButton.setOnClickListener(new FramesTextClickListener(this));

        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent.
        selectedIndex = intent.getExtras().getInt("index", 1);
        if (selectedIndex == 2) {
            // A content URI is resolved to a file path through the "_data" column, because the
            // decoders below take a path; the cursor must return at least one row.
            Uri uri = Uri.parse(intent.getExtras().getString("pic"));
            String[] projection = {MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.ORIENTATION, "_data"};
            Cursor myCursor = getContentResolver().query(uri, projection, null, null, null);
            myCursor.moveToFirst();
            picturePath = myCursor.getString(myCursor.getColumnIndexOrThrow("_data"));
            myCursor.close();
        } else if (selectedIndex == 0) {
            // Both remaining cases read "pic" directly as a file path.
            picturePath = intent.getExtras().getString("pic");
        } else {
            picturePath = intent.getExtras().getString("pic");
        }
        if (picturePath != null) { // In case we don't find a valid bitmap
            originalBitmap = loadScaledBitmap(picturePath);
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_try_again), Toast.LENGTH_LONG).show();
            finish();
        }
        // The working bitmap starts as the very same object as the original, not a copy.
        currentBitmap = originalBitmap;
        bitmapView = new BitmapHolder(this, currentBitmap);
        cameraPreview.addView(bitmapView);
        // The frame chosen earlier, stored as a file path in AppTheme.savedFrameName, becomes the
        // background of backgroundView; without one, no frame is set here.
        if (AppTheme.savedFrameName != null) {
            Bitmap childBmp = BitmapFactory.decodeFile(AppTheme.savedFrameName);
            Drawable childDraw = new BitmapDrawable(getResources(), childBmp);
            backgroundView.setBackground(childDraw);
        }
        frameGallery = (Gallery) findViewById(R.id.myGallery);
        // Frame thumbnails are decoded from disk on each getView call at 1/8 scale.
        frameGallery.setAdapter(new FrameThumbAdapter(this));
        frameGallery.setOnItemClickListener(new FramesFrameItemClickListener(this));
        frameButton.setOnClickListener(new FramesGalleryToggleListener(this));
        flipButton.setOnClickListener(new FramesSaveClickListener(this));
        colorGallery = (Gallery) findViewById(R.id.myGallery1);
        if (picturePath != null) { // In case we don't find a valid bitmap
            // A second, much smaller decode, at least 30 pixels on each side, feeds the filter
            // strip; ColorFilterAdapter builds all 59 filtered copies in its constructor, so that
            // cost is paid here.
            Bitmap thumbnail = decodeFullSize(picturePath);
            if (originalBitmap != null) {
                colorGallery.setAdapter(new ColorFilterAdapter(this, thumbnail));
                colorGallery.setOnItemClickListener(new FramesItemClickListener(this));
            }
        }

        effectButton.setOnClickListener(new FramesToggleClickListener(this));

        textButton.setOnClickListener(new FramesAddTextClickListener(this));
        saveButton.setOnClickListener(new FramesApplyClickListener(this));
    }

    /**
     * Releases the ad views and interstitials that exist and ends the font thread; quitSafely lets
     * messages already due run before the looper stops.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        if (fbBanner != null) {
            fbBanner.destroy();
            fbBanner = null;
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        if (fontHandler != null) {
            fontHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Passes pause to the AdMob banner and the StartApp ad before the superclass call; onResume
     * does the same with resume.
     */
    @Override
    public void onPause() {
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
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
        if (startAppAd != null) {
            startAppAd.onResume();
        }
        super.onResume();
    }

    /**
     * Opens the material color picker; the picked color goes to FramesColorListener.
     */
    public void showColorDialog() {
        ColorChooserDialog dialog = new ColorChooserDialog(this);
        dialog.setTitle(R.string.title_color);
        dialog.setColorListener(new FramesColorListener(this));
        dialog.show();
    }

    // Returns a bitmap scaled down according to the file size
    public Bitmap loadScaledBitmap(String imagePath) {
        // Picks a decode sample size from the file's byte count in units of 10,000 bytes, then
        // decodes with EXIF rotation through decodeRotated. folderSize returns a plain file's
        // length, so 3,000,000 bytes → 300 → scale 4, 800,000 → 80 → 2 and 50,000,000 → 5000 → 16.
        // The cut-offs are 50, 250, 1500, 3000 and 4500. A missing file has size 0 and gets scale
        // 1.
        Bitmap bitmap = null;
        int scale = 1;
        File imgFile = new File(imagePath);
        long size = folderSize(imgFile);
        long fileSize = size / 10000;
        /**********************************************
         * Determines the scale to use to load the bitmap.
         * For example a 1, maintains the original size.
         * A value of 2, reduces the orignal size by half.
         **********************************************/
        if (fileSize <= 50) {
            scale = 1;
        } else if (fileSize > 50 && fileSize <= 250) {
            scale = 2;
        } else if (fileSize > 250 && fileSize < 1500) {
            scale = 4;
        } else if (fileSize >= 1500 && fileSize < 3000) {
            scale = 8;
        } else if (fileSize >= 3000 && fileSize <= 4500) {
            scale = 12;
        } else {
            scale = 16;
        }
        bitmap = decodeRotated(imagePath, scale);
        return bitmap;
    }

    /**
     * Decodes at the given sample size, then rotates upright from the EXIF orientation tag: 90,
     * 180 or 270 degrees for the three rotate values, 0 otherwise. An unreadable file or a missing
     * tag leaves rotate at 1, the normal orientation, so the bitmap passes through without
     * rotation. For 90 and 270 the result's width and height swap.
     */
    public Bitmap decodeRotated(String imagePath, int scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale; // Set the scaling option -- needed for large photos
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        int rotate = 1;
        // check for rotation of image
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);

        } catch (IOException e) {
            e.printStackTrace();
        }
        String orientString = null;
        if (exif != null) {
            orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
        }
        if (orientString != null) {
            rotate = Integer.parseInt(orientString);
        }
        int rotationAngle = 0;
        if (rotate == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
        if (rotate == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
        if (rotate == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;
        // Matrix used to rotate the bitmap
        Matrix matrix = new Matrix();
        matrix.setRotate(rotationAngle, (float) bitmap.getWidth(), (float) bitmap.getHeight());
        // filter true smooths pixels while the matrix is applied.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Returns a plain file's length directly. For a directory it walks breadth-first, adding the
     * length of every entry, subdirectory entries included, and queuing those subdirectories. Null
     * or a non-existent path gives 0, and a directory whose listFiles returns null adds nothing.
     */
    public long folderSize(File directory) {
        long length = 0;
        if (directory == null) {
            return 0;
        }
        if (directory.exists()) {
            if (!directory.isDirectory())
                return directory.length();
            List<File> queue = new LinkedList<File>();
            queue.add(directory);
            while (!queue.isEmpty()) {
                directory = queue.remove(0);
                if (!directory.exists()) continue;
                File[] filesList = directory.listFiles();
                if (filesList == null || filesList.length == 0) continue;
                for (File file : filesList) {
                    length += file.length();
                    if (file.isDirectory())
                        queue.add(file);
                }
            }
        }
        return length;
    }

    // The gallery adapter.
    public class FrameThumbAdapter extends BaseAdapter {
        /**
         * Supplies one thumbnail per file name in imageNames, in array order; the position serves
         * as both the item and its id.
         */
        private Context context;     // Keep reference to passed in context
        int backgroundRes; // Store ID value of the background image

        /**
         * Reads the first attribute of the Gallery1 styleable as the item background, falling back
         * to id 1 when it is absent, then recycles the TypedArray.
         */
        public FrameThumbAdapter(Context context) {
            this.context = context;
            TypedArray attributes = obtainStyledAttributes(R.styleable.Gallery1);
            backgroundRes = attributes.getResourceId(0, 1);
            attributes.recycle();
        }

        // Return the number of images.
        public int getCount() {
            return imageNames.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // Create an image view.
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new 180×150 view on every call, decoding the frame file at 1/8 of each
            // dimension; convertView is not reused.
            ImageView imageView = new ImageView(context);     // Use just one ImageView
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8; // Scale the frame icons down in size
            imageView.setImageBitmap(BitmapFactory.decodeFile(folderPath + "/" + imageNames[position], options));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(180, 150));
            imageView.setBackgroundResource(backgroundRes);   // Set the background
            return imageView;
        }
    }

    // The gallery adapter.
    public class ColorFilterAdapter extends BaseAdapter {
        /**
         * Filtered thumbnails in filter-type order: index i holds applyFilter(sourceBitmap, i), so
         * a gallery position is also a filter type.
         */
        ArrayList<Bitmap> bitmaps;
        Bitmap sourceBitmap = null;
        private Context context;     // Keep reference to passed in context
        int backgroundRes; // Store ID value of the background image

        /**
         * Builds all filter thumbnails immediately, so the list is complete before the gallery
         * first asks for a count.
         */
        public ColorFilterAdapter(Context context, Bitmap sourceBitmap) {
            this.context = context;
            this.sourceBitmap = sourceBitmap;
            backgroundRes = R.drawable.box;
            buildFilters(sourceBitmap);
        }

        // Return the number of images.
        public int getCount() {
            return bitmaps.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        // Create an image view.
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a 150×180 view with 5-pixel padding around the precomputed bitmap; nothing is
            // decoded here.
            ImageView imageView = new ImageView(context);     // Use just one ImageView
            imageView.setImageBitmap(bitmaps.get(position));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(backgroundRes);   // Set the background
            Gallery.LayoutParams params=new Gallery.LayoutParams(150,180);
            imageView.setLayoutParams(params);
            imageView.setPadding(5,5,5,5);
            return imageView;
        }

        /**
         * Produces 59 thumbnails, types 0 through 58, which is exactly the range applyFilter
         * handles; entry 0 is the source bitmap object itself.
         */
        public void buildFilters(Bitmap source) {
            bitmaps = new ArrayList<Bitmap>();
            Bitmap newBitmap;
            for (int i = 0; i <= 58; i++) {
                newBitmap = applyFilter(source, i);
                bitmaps.add(newBitmap);
            }
        }
    }

    /**
     * Maps a filter type to a bitmap: 0 returns src itself, 2 a grayscale copy, and each other
     * type from 1 to 58 a tinted copy using the listed RGB multiplier. Types outside 0 to 58 fall
     * through the switch and also return src unchanged.
     */
    public Bitmap applyFilter(Bitmap src, int type) {
        Bitmap bitmap = src;
        int color;
        switch (type) {
            case 0: // None
                break;
            case 1:
                color = Color.rgb(213, 216, 220);
                bitmap = tintBitmap(src, color); // faded blue gray
                break;
            case 2: // B&W
                bitmap = grayscale(src);
                break;
            case 3:
                color = Color.LTGRAY;
                bitmap = tintBitmap(src, color);
                break;
            case 4:
                color = Color.rgb(242, 215, 213);
                bitmap = tintBitmap(src, color); //pale pink
                break;
            case 5:
                color = Color.rgb(230, 176, 170);
                bitmap = tintBitmap(src, color); //light pink
                break;
            case 6:
                color = Color.rgb(217, 136, 128);
                bitmap = tintBitmap(src, color); //dark pink
                break;
            case 7:
                color = Color.rgb(250, 219, 216);
                bitmap = tintBitmap(src, color); //faded rose
                break;
            case 8:
                color = Color.rgb(245, 183, 177);
                bitmap = tintBitmap(src, color); //light rose
                break;
            case 9:
                color = Color.rgb(241, 148, 138);
                bitmap = tintBitmap(src, color); //dark rose
                break;
            case 10:
                color = Color.rgb(235, 222, 240);
                bitmap = tintBitmap(src, color); //light violet
                break;
            case 11:
                color = Color.rgb(215, 189, 226);
                bitmap = tintBitmap(src, color); //violet
                break;
            case 12:
                color = Color.rgb(232, 218, 239);
                bitmap = tintBitmap(src, color);//light purple
                break;
            case 13:
                color = Color.rgb(210, 180, 222);
                bitmap = tintBitmap(src, color); // purple
                break;
            case 14:
                color = Color.rgb(187, 143, 206);
                bitmap = tintBitmap(src, color); // dark purple
                break;
            case 15:
                color = Color.rgb(212, 230, 241);
                bitmap = tintBitmap(src, color); // skyblue
                break;
            case 16:
                color = Color.rgb(169, 204, 227);
                bitmap = tintBitmap(src, color); // darksky
                break;
            case 17:
                color = Color.rgb(127, 179, 213);
                bitmap = tintBitmap(src, color); // blue
                break;
            case 18:
                color = Color.rgb(214, 234, 248);
                bitmap = tintBitmap(src, color); // light blue
                break;
            case 19:
                color = Color.rgb(174, 214, 241);
                bitmap = tintBitmap(src, color); // ice blue
                break;
            case 20:
                color = Color.rgb(133, 193, 233);
                bitmap = tintBitmap(src, color); // sky blue
                break;
            case 21:
                color = Color.rgb(209, 242, 235);
                bitmap = tintBitmap(src, color); // light green
                break;
            case 22:
                color = Color.rgb(163, 228, 215);
                bitmap = tintBitmap(src, color); // pale green
                break;
            case 23:
                color = Color.rgb(118, 215, 196);
                bitmap = tintBitmap(src, color); // pastel green
                break;
            case 24:
                color = Color.rgb(208, 236, 231);
                bitmap = tintBitmap(src, color); // pale cyan
                break;
            case 25:
                color = Color.rgb(162, 217, 206);
                bitmap = tintBitmap(src, color); // pastel cyan
                break;
            case 26:
                color = Color.rgb(115, 198, 182);
                bitmap = tintBitmap(src, color); // dark cyan
                break;
            case 27:
                color = Color.rgb(212, 239, 223);
                bitmap = tintBitmap(src, color); // light green
                break;
            case 28:
                color = Color.rgb(169, 223, 191);
                bitmap = tintBitmap(src, color); // lighter green
                break;
            case 29:
                color = Color.rgb(125, 206, 160);
                bitmap = tintBitmap(src, color); // green
                break;
            case 30:
                color = Color.rgb(213, 245, 227);
                bitmap = tintBitmap(src, color); // pale spring
                break;
            case 31:
                color = Color.rgb(171, 235, 198);
                bitmap = tintBitmap(src, color); // ice green
                break;
            case 32:
                color = Color.rgb(130, 224, 170);
                bitmap = tintBitmap(src, color); // pastel green
                break;
            case 33:
                color = Color.rgb(252, 243, 207);
                bitmap = tintBitmap(src, color); // pale yellow
                break;
            case 34:
                color = Color.rgb(249, 231, 159);
                bitmap = tintBitmap(src, color); // light yellow
                break;
            case 35:
                color = Color.rgb(247, 220, 111);
                bitmap = tintBitmap(src, color); // yellow
                break;
            case 36:
                color = Color.rgb(253, 235, 208);
                bitmap = tintBitmap(src, color); // pale gold
                break;
            case 37:
                color = Color.rgb(250, 215, 160);
                bitmap = tintBitmap(src, color); // gold
                break;
            case 38:
                color = Color.rgb(248, 196, 113);
                bitmap = tintBitmap(src, color); // dark gold
                break;
            case 39:
                color = Color.rgb(250, 229, 211);
                bitmap = tintBitmap(src, color); // pale orange
                break;
            case 40:
                color = Color.rgb(245, 203, 167);
                bitmap = tintBitmap(src, color); // orange
                break;
            case 41:
                color = Color.rgb(240, 178, 122);
                bitmap = tintBitmap(src, color); //dark orange
                break;
            case 42:
                color = Color.rgb(246, 221, 204);
                bitmap = tintBitmap(src, color); // pale sand
                break;
            case 43:
                color = Color.rgb(237, 187, 153);
                bitmap = tintBitmap(src, color); // sand
                break;
            case 44:
                color = Color.rgb(229, 152, 102);
                bitmap = tintBitmap(src, color); // dark sand
                break;
            case 45:
                color = Color.rgb(242, 243, 244);
                bitmap = tintBitmap(src, color); // white smoke
                break;
            case 46:
                color = Color.rgb(229, 231, 233);
                bitmap = tintBitmap(src, color); // gray
                break;
            case 47:
                color = Color.rgb(215, 219, 221);
                bitmap = tintBitmap(src, color); // dark gray
                break;
            case 48:
                color = Color.rgb(234, 237, 237);
                bitmap = tintBitmap(src, color); // light silver
                break;
            case 49:
                color = Color.rgb(213, 219, 219);
                bitmap = tintBitmap(src, color); // silver
                break;
            case 50:
                color = Color.rgb(191, 201, 202);
                bitmap = tintBitmap(src, color); //dark silver
                break;
            case 51:
                color = Color.rgb(229, 232, 232);
                bitmap = tintBitmap(src, color); // pale gray
                break;
            case 52:
                color = Color.rgb(204, 209, 209);
                bitmap = tintBitmap(src, color); //grayish
                break;
            case 53:
                color = Color.rgb(178, 186, 187);
                bitmap = tintBitmap(src, color); // dark graish
                break;
            case 54:
                color = Color.rgb(214, 219, 223);
                bitmap = tintBitmap(src, color); // light gray
                break;
            case 55:
                color = Color.rgb(174, 182, 191);
                bitmap = tintBitmap(src, color); // dark gray
                break;
            case 56:
                color = Color.rgb(133, 146, 158);
                bitmap = tintBitmap(src, color); // grayness
                break;
            case 57:
                color = Color.rgb(171, 178, 185);
                bitmap = tintBitmap(src, color); // grayish
                break;
            case 58:
                color = Color.rgb(128, 139, 150);
                bitmap = tintBitmap(src, color); // spase gray
                break;
        }
        return bitmap;
    }

    /**
     * Keeps doubling a power-of-two sample size while both half-dimensions divided by it still
     * exceed the request, using bounds from an inJustDecodeBounds pass. Example for a 4000×3000
     * image and 30×30: the loop stops at 64 because 1500/64 = 23, and decoding at 64 gives about
     * 62×46. An image already within the request gets 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Isolate the Outer Borders of the Image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate Max Width and Height
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Calculate the largest inSampleSize value
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes a small preview: a bounds-only pass measures the file, calculateSampleSize picks a
     * power-of-two reduction for a 30×30 target, and the real decode follows. The rotated size and
     * matrix are then published in the static fields. If reading EXIF throws, the unrotated bitmap
     * is returned and the statics keep their old values.
     */
    public Bitmap decodeFullSize(String path) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapOptions);
        bitmapOptions.inSampleSize = calculateSampleSize(bitmapOptions, 30, 30);
        bitmapOptions.inDither = false;
        bitmapOptions.inPurgeable = true;
        bitmapOptions.inInputShareable = true;
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, bitmapOptions);
        Matrix mat = new Matrix();
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            // 6, 3 and 8 are the standard EXIF rotate-90, rotate-180 and rotate-270 codes; other
            // values, including 0 when the tag is missing, keep the identity matrix.
            if (orientation == 6) {
                mat.postRotate(90);
            } else if (orientation == 3) {
                mat.postRotate(180);
            } else if (orientation == 8) {
                mat.postRotate(270);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

            // Set together after the rotation succeeds, so the three statics describe the same
            // decode.
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            rotationMatrix = mat;
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return bitmap;
    }

    /**
     * Multiplies each pixel's channels by the tint's channel over 255 through a
     * LightingColorFilter and adds 1 to blue; for example, a red of 200 under a tint red of 213
     * becomes about 167. The output is cut from the source starting at 0,0 and is one pixel
     * narrower and shorter, so a 62×46 thumbnail becomes 61×45.
     */
    public Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(newBitmap, 0, 0, paint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Copies the source into a mutable ARGB_8888 bitmap and redraws it through a zero-saturation
     * color matrix, so the source is untouched and only the copy turns gray.
     */
    private Bitmap grayscale(Bitmap original) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        final ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(matrix);
        Bitmap res = original.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColorFilter(cmcf);
        Canvas canvas = new Canvas(res);
        canvas.drawBitmap(res, 0, 0, paint);
        return res;
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 in memory and writes it under external storage, in
     * a folder named after the app. It then queues a media scan and opens ShareActivity with only
     * the file name, not the full path, in the "ImagePath" extra. Names follow
     * yyyyMMdd_HHmmss_Image.jpg, so two saves in the same second share a name and the second write
     * overwrites the first. Any failure is logged and the user is asked to try again.
     */
    void saveBitmap(Bitmap bitmap) {
        try {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String fileDate = dateFormat.format(date).toString();
            String fileHead = fileDate + "_" + "Image";
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File f = new File(Environment.getExternalStorageDirectory() + "/"
                    + getResources().getString(R.string.app_name));
            if (!f.isDirectory()) {
                // Created with any missing parents on the first save.
                f.mkdirs();
            }
            savedFile = new File(f, fileHead + ".jpg");
            savedFile.createNewFile();
            FileOutputStream fo = new FileOutputStream(savedFile);
            fo.write(bytes.toByteArray());
            fo.close();
            scanFile(savedFile);
            int duration = Toast.LENGTH_SHORT;
            Toast toast1 = Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_save),
                    duration);
            toast1.show();
            Intent i = new Intent(FramesActivity.this, ShareActivity.class);
            i.putExtra("ImagePath", fileHead + ".jpg");
            if (adLoader.isOnline()) {
                // saved is set before navigating, so returning here and pressing back closes
                // immediately; with request code 0 and finish false, the activity stays behind the
                // share screen and a new interstitial is prepared.
                saved = true;
                showAdThen(i, 0, false);
            } else {
                saved = true;
                startActivity(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Toast.makeText(this, getResources().getString(R.string.msg_try_again), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(this, getResources().getString(R.string.msg_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    // Scan for Saved File
    private void scanFile(File path) {
        // Registers the new file with the media store so other apps can list it; MediaScanListener
        // receives the completion callback.
        MediaScannerConnection.scanFile(FramesActivity.this, new String[]{path.toString()}, null,
                new MediaScanListener(this));
    }

    // Shows a progress dialog for a second, then the interstitial
    private class AdLoadingTask extends AsyncTask<Void, Void, Void> {
        /**
         * The wait runs in doInBackground, so the UI stays responsive, while onPreExecute and
         * onPostExecute run on the main thread. The dialog is built from the context field when
         * the task is constructed, so the task must be created after onCreate has set it.
         */
        ProgressDialog progressDialog = new ProgressDialog(context);

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interrupted or failed sleep just ends the wait early.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                if (progressDialog != null) {
                    progressDialog.setMessage(getResources().getString(R.string.msg_ads));
                    // Not cancelable, so the user cannot dismiss it during the wait.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // isShowing guards against dismissing a dialog that never appeared because show()
                // threw.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showInterstitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parks the navigation, then takes the ad path only when the device is online, settings are
     * loaded, at least one network has interstitials enabled and active, and adReady is true;
     * otherwise it navigates at once. The enabled check covers any network, while showInterstitial
     * uses only the one at interstitialIndex and navigates directly when that one is off.
     * saveBitmap calls it with request code 0 and finish false.
     */
    public void showAdThen(Intent intent, int requestCode, boolean finish) {
        try {
            pendingIntent = intent;
            pendingRequestCode = requestCode;
            finishAfter = finish;
            if (adLoader.isOnline() && Global.adSettings != null) {
                if ((Global.adSettings.isActiveFb() && Global.adSettings.isFbInter())
                        || (Global.adSettings.isActiveStartapp() && Global.adSettings.isStartappInter())
                        || (Global.adSettings.isActiveAdmob() && Global.adSettings.isAdmobInter())
                        ) {
                    if (adReady) {
                        new AdLoadingTask().execute();
                    } else {
                        proceedAfterAd();
                    }
                } else {
                    proceedAfterAd();
                }
            } else {
                proceedAfterAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
