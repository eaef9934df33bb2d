package com.elbedex.videodownloadfree21.utils.ads;

/**
 * The remote config as the screens read it, filled by ConfigUtils.fetchConfig. Until a config is
 * stored every text is "" and every switch is off.
 */
public class ConfigEntity {
    // "1" turns these on
    public String requireUpdate = "";
    public String updateDialogEnabled = "";
    public String forceUpdate = "";

    // the update screen and the update dialog
    public String iconUrl = "";
    public String title = "";
    public String updateTitle = "";
    public String content = "";
    public String updateText = "";
    public String installText = "";
    public String updateButton = "";
    public String updateUrl = "";
    public String updateLink = "";
    public String updateClose = "";

    // TopOn (ThinkUp) ads instead of AdMob
    public boolean useTopOn;
    public boolean isTopOn;
    public boolean useThinkupAds;
    public boolean useTopOnBanner;
    public boolean showBannerPro;

    public boolean showWelcomeAd;
    public boolean vpnCheck;
    public boolean emulatorCheck;
    public boolean useBillingActivity2;
    public boolean showSearchWebButton;
    public boolean showInterstitialOnSearch;
    public boolean adOnDownload;
    public boolean adOnConvert;
    public boolean interstitialAfterTrim;
    public boolean videoOptionEnabled;
    public boolean showBanner;
    public boolean showBannerAds;
    public boolean enable;
    public boolean myFileBannerEnabled;
    public boolean nativeAdsEnabled;
    public boolean nativeAdEnabled;
    public boolean enableNative;
    public boolean nativeSearchEnabled;
    public boolean showNativePlayer;
    public boolean splashTimeoutEnabled;

    // 0: no in-app update, 1: immediate, 2: flexible
    public int inAppUpdateType;
    public int splashTimeoutSeconds;
}
