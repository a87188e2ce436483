/*
 * Holds the ad configuration that AdDatabase.getAdSettings copies, column by column, out of the
 * settings row. The constructor sets every on/off flag to false, so an instance not filled from
 * the database reports each ad type as off. The id, timing and text fields start null, except
 * admobAppId, which starts empty. Fields are package-private: classes in ads.store may read them
 * directly, while outside code sees only the getters, which cover only some fields.
 */
package ads.store;

import java.io.Serializable;

/**
 * Serializable works because every field is a String or a boxed number or Boolean.
 */
public class AdSettings implements Serializable {
    /**
     * Filled from ads_id; saveAdSettings always writes 1.
     */
    Integer adsId;
    Boolean activeAdmob;
    Boolean activeFb;
    Boolean activeStartapp;
    String admobAppId = "";
    /**
     * Flags are boxed Booleans and the is-getters return the box. A flag set to null through its
     * setter therefore makes an if on that getter throw NullPointerException.
     */
    Boolean isAdmobBanner;
    Boolean isAdmobInter;
    Boolean isAdmobMrect;
    Boolean isAdmobNative;
    Boolean isAdmobRewarded;
    Boolean isFbBanner;
    Boolean isFbInter;
    Boolean isFbMrect;
    Boolean isFbNative;
    Boolean isFbHrNative;
    String startappPubId;
    String startappAppId;
    Boolean returnAds;
    Boolean autoInter;
    Boolean splashAds;
    Boolean isStartappBanner;
    Boolean isStartappInter;
    Boolean isStartappMrect;
    Boolean isStartappNative;
    String tinyUrl;
    /**
     * autoTime and failedRequest have no default and stay null until set.
     */
    Integer autoTime;
    Integer failedRequest;
    String myUpdateTime;

    /**
     * Only the Boolean flags get defaults here; getAdSettings then overwrites each of them with
     * the stored value.
     */
    public AdSettings() {
        returnAds = false;
        autoInter = false;
        splashAds = false;
        activeAdmob = false;
        isAdmobBanner = false;
        isAdmobInter = false;
        isAdmobMrect = false;
        isAdmobNative = false;
        isAdmobRewarded = false;
        activeFb = false;
        isFbBanner = false;
        isFbInter = false;
        isFbMrect = false;
        isFbNative = false;
        isFbHrNative = false;
        activeStartapp = false;
        isStartappBanner = false;
        isStartappInter = false;
        isStartappMrect = false;
        isStartappNative = false;
    }

    public void setAdsId(Integer adsId) {
        this.adsId = adsId;
    }

    public void setAutoTime(Integer autoTime) {
        this.autoTime = autoTime;
    }

    public void setFailedRequest(Integer failedRequest) {
        this.failedRequest = failedRequest;
    }

    public void setStartappPubId(String startappPubId) {
        this.startappPubId = startappPubId;
    }

    /**
     * Returns null on an instance not filled by getAdSettings, so unboxing it to an int would
     * throw NullPointerException.
     */
    public Integer getAutoTime() {
        return autoTime;
    }

    public Integer getFailedRequest() {
        return failedRequest;
    }

    /**
     * False by default from the constructor, otherwise the stored is_admob_banner value.
     */
    public Boolean isAdmobBanner() {
        return isAdmobBanner;
    }

    public void setIsAdmobNative(Boolean isAdmobNative) {
        this.isAdmobNative = isAdmobNative;
    }

    public void setIsAdmobRewarded(Boolean isAdmobRewarded) {
        this.isAdmobRewarded = isAdmobRewarded;
    }

    public void setIsFbBanner(Boolean isFbBanner) {
        this.isFbBanner = isFbBanner;
    }

    public void setIsFbHrNative(Boolean isFbHrNative) {
        this.isFbHrNative = isFbHrNative;
    }

    public void setIsFbInter(Boolean isFbInter) {
        this.isFbInter = isFbInter;
    }

    /**
     * Returns the text exactly as passed to saveAdSettings; it is not parsed here.
     */
    public String getMyUpdateTime() {
        return myUpdateTime;
    }

    public void setIsFbNative(Boolean isFbNative) {
        this.isFbNative = isFbNative;
    }

    public void setIsStartappBanner(Boolean isStartappBanner) {
        this.isStartappBanner = isStartappBanner;
    }

    public String getStartappAppId() {
        return startappAppId;
    }

    /**
     * The stored tiny_url text, or null before getAdSettings fills it.
     */
    public String getTinyUrl() {
        return tinyUrl;
    }

    public void setIsStartappNative(Boolean isStartappNative) {
        this.isStartappNative = isStartappNative;
    }

    public void setReturnAds(Boolean returnAds) {
        this.returnAds = returnAds;
    }

    public void setSplashAds(Boolean splashAds) {
        this.splashAds = splashAds;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setMyUpdateTime(String myUpdateTime) {
        this.myUpdateTime = myUpdateTime;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }

    public Boolean isAutoInter() {
        return autoInter;
    }

    public void setTinyUrl(String tinyUrl) {
        this.tinyUrl = tinyUrl;
    }

    public void setIsAdmobInter(Boolean isAdmobInter) {
        this.isAdmobInter = isAdmobInter;
    }

    public void setIsAdmobMrect(Boolean isAdmobMrect) {
        this.isAdmobMrect = isAdmobMrect;
    }

    public Boolean isAdmobInter() {
        return isAdmobInter;
    }

    public Boolean isFbBanner() {
        return isFbBanner;
    }

    public Boolean isFbInter() {
        return isFbInter;
    }

    public Boolean isStartappBanner() {
        return isStartappBanner;
    }

    public Boolean isStartappInter() {
        return isStartappInter;
    }

    public void setIsFbMrect(Boolean isFbMrect) {
        this.isFbMrect = isFbMrect;
    }

    public Boolean isReturnAds() {
        return returnAds;
    }

    public Boolean isSplashAds() {
        return splashAds;
    }

    public void setIsStartappInter(Boolean isStartappInter) {
        this.isStartappInter = isStartappInter;
    }

    public void setIsStartappMrect(Boolean isStartappMrect) {
        this.isStartappMrect = isStartappMrect;
    }

    /**
     * The active flags are per network, separate from the per-format flags such as isAdmobBanner;
     * this class applies no rule linking them.
     */
    public Boolean isActiveAdmob() {
        return activeAdmob;
    }

    public Boolean isActiveFb() {
        return activeFb;
    }

    public Boolean isActiveStartapp() {
        return activeStartapp;
    }

    public void setAutoInter(Boolean autoInter) {
        this.autoInter = autoInter;
    }

    public void setIsAdmobBanner(Boolean isAdmobBanner) {
        this.isAdmobBanner = isAdmobBanner;
    }

    public void setActiveAdmob(Boolean activeAdmob) {
        this.activeAdmob = activeAdmob;
    }

    public void setActiveFb(Boolean activeFb) {
        this.activeFb = activeFb;
    }

    public void setActiveStartapp(Boolean activeStartapp) {
        this.activeStartapp = activeStartapp;
    }
}
