/*
 * Reports analytics events to Firebase Analytics and MyTracker, usually sending the same fields as
 * a Bundle to one and a string map to the other. Ad and item events are tagged with a device id
 * read from the "device_id" preferences file. They also carry AppSetId and referrerUrl, read from
 * default preferences under keys prefixed by the package name; any missing value becomes "".
 * Failures in the reporting blocks go to logException, which records them in Crashlytics and as an
 * APP_EXCEPTION event. logResultEvent and logFileDownload route through logItemEvent, and the
 * download path also calls LogEventLibs outside the catch.
 */
package com.elbedex.videodownloadfree21.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.aldevik.logeventlib.LogEventLibs;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pridedex.source1.common.model.Video;
import com.my.tracker.MyTracker;
import com.norlavik.config.serverconf.Config_V1;

import java.util.HashMap;
import java.util.List;

public class FirebaseEventUtils {

    /**
     * Created lazily by getInstance. The class has no instance fields, so every method works the
     * same without it.
     */
    public static FirebaseEventUtils instance;

    public static FirebaseEventUtils getInstance() {
        if (instance == null) instance = new FirebaseEventUtils();
        return instance;
    }

    /**
     * Sends one LOG_AD_REVENUE event per paid ad impression. Revenue is in micros of currencyCode,
     * and numbers are turned into strings for MyTracker.
     */
    public static void logAdRevenue(Context context, AdValue adValue, ResponseInfo responseInfo, String adFormat, String adPosition) {
        try {
            long valueMicros = adValue.getValueMicros();
            String currencyCode = adValue.getCurrencyCode();
            int precision = adValue.getPrecisionType();

            // Optional fields.
            AdapterResponseInfo loadedAdapterResponseInfo = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
            // Adapter fields stay "" when there is no response info or no loaded adapter, so both
            // sinks always receive every key.
            String adSourceName = "", adSourceId = "", adSourceInstanceName = "", adSourceInstanceId = "";
            if (loadedAdapterResponseInfo != null) {
                adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
                adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
            }

            String mediationGroupName = "", mediationABTestName = "", mediationABTestVariant = "";
            if (responseInfo != null) {
                // Bundle.getString returns null for an absent extra, so these mediation fields can
                // be null even when responseInfo is present.
                mediationGroupName = responseInfo.getResponseExtras().getString("mediation_group_name");
                mediationABTestName = responseInfo.getResponseExtras().getString("mediation_ab_test_name");
                mediationABTestVariant = responseInfo.getResponseExtras().getString("mediation_ab_test_variant");
            }

            // These copies hold the same values as the locals above. Both the Bundle and the map
            // are filled from them.
            String finalAdSourceName = adSourceName;
            String finalAdSourceId = adSourceId;
            String finalAdSourceInstanceName = adSourceInstanceName;
            String finalAdSourceInstanceId = adSourceInstanceId;
            String finalMediationGroupName = mediationGroupName;
            String finalMediationABTestName = mediationABTestName;
            String finalMediationABTestVariant = mediationABTestVariant;

            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString("AD_FORMAT", adFormat);
            firebaseBundle.putString("adPosition", adPosition);
            firebaseBundle.putLong("valueMicros", valueMicros);
            firebaseBundle.putString("currencyCode", currencyCode);
            firebaseBundle.putInt("precision", precision);
            firebaseBundle.putString("adSourceName", finalAdSourceName);
            firebaseBundle.putString("adSourceId", finalAdSourceId);
            firebaseBundle.putString("adSourceInstanceName", finalAdSourceInstanceName);
            firebaseBundle.putString("adSourceInstanceId", finalAdSourceInstanceId);
            firebaseBundle.putString("mediationGroupName", finalMediationGroupName);
            firebaseBundle.putString("mediationABTestName", finalMediationABTestName);
            firebaseBundle.putString("mediationABTestVariant", finalMediationABTestVariant);

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("LOG_AD_REVENUE", firebaseBundle);

            HashMap<String, String> params = new HashMap<>();
            params.put("AD_FORMAT", adFormat);
            params.put("adPosition", adPosition);
            params.put("valueMicros", valueMicros + "");
            params.put("currencyCode", currencyCode);
            params.put("precision", precision + "");
            params.put("adSourceName", finalAdSourceName);
            params.put("adSourceId", finalAdSourceId);
            params.put("adSourceInstanceName", finalAdSourceInstanceName);
            params.put("adSourceInstanceId", finalAdSourceInstanceId);
            params.put("mediationGroupName", finalMediationGroupName);
            params.put("mediationABTestName", finalMediationABTestName);
            params.put("mediationABTestVariant", finalMediationABTestVariant);

            MyTracker.trackEvent("LOG_AD_REVENUE", params);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Maps a billing response code to an event name and logs it to Firebase only, with an empty
     * Bundle. For example, code 7 logs "BILLING_ITEM_ALREADY_OWNED".
     */
    public static void logBillingResult(Context context, int code) {
        try {
            Bundle bundle = new Bundle();

            // Event name from the billing response code
            String ans;
            switch (code) {
                case 0:
                    ans = "BILLING_OK";
                    break;
                case 1:
                    ans = "BILLING_USER_CANCELED";
                    break;
                case 2:
                    ans = "BILLING_SERVICE_UNAVAILABLE";
                    break;
                case 3:
                    ans = "BILLING_BILLING_UNAVAILABLE";
                    break;
                case 4:
                    ans = "BILLING_ITEM_UNAVAILABLE";
                    break;
                case 5:
                    ans = "BILLING_DEVELOPER_ERROR";
                    break;
                case 6:
                    ans = "BILLING_ERROR";
                    break;
                case 7:
                    ans = "BILLING_ITEM_ALREADY_OWNED";
                    break;
                case 8:
                    ans = "BILLING_ITEM_NOT_OWNED";
                    break;
                case 12:
                    ans = "BILLING_NETWORK_ERROR";
                    break;
                case -1:
                    ans = "BILLING_SERVICE_DISCONNECTED";
                    break;
                case -2:
                    ans = "BILLING_FEATURE_NOT_SUPPORTED";
                    break;
                case -3:
                    ans = "BILLING_SERVICE_TIMEOUT";
                    break;
                // Any code without a case, such as 9, is logged under the bare name "BILLING_".
                default:
                    ans = "BILLING_";
                    break;
            }

            FirebaseAnalytics.getInstance(context).logEvent(ans, bundle);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Logs USER_CLICK_AD to both sinks with the identifier fields and the ad's platform, source,
     * format and unit name as passed.
     */
    public static void logUserClickAd(Context context, String platform, String source, String format, String unitName) {
        try {
            String deviceId = context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", "");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String appSetId = preferences.getString(context.getPackageName() + "AppSetId", "");
            String referrerUrl = preferences.getString(context.getPackageName() + "referrerUrl", "");

            Bundle bundle = new Bundle();
            bundle.putString("item_id", "USER_CLICK_AD");
            bundle.putString("EVENT_NAME", "USER_CLICK_AD");

            bundle.putString("device_id", deviceId);
            bundle.putString("AppSetId", appSetId);
            bundle.putString("referrerUrl", referrerUrl);

            bundle.putString("AD_PLATFORM", platform);
            bundle.putString("AD_SOURCE", source);
            bundle.putString("AD_FORMAT", format);
            bundle.putString("AD_UNIT_NAME", unitName);

            FirebaseAnalytics.getInstance(context).logEvent("USER_CLICK_AD", bundle);

            HashMap<String, String> params = new HashMap<>();
            params.put("item_id", "USER_CLICK_AD");
            params.put("EVENT_NAME", "USER_CLICK_AD");

            params.put("device_id", deviceId);
            params.put("AppSetId", appSetId);
            params.put("referrerUrl", referrerUrl);

            params.put("AD_PLATFORM", platform);
            params.put("AD_SOURCE", source);
            params.put("AD_FORMAT", format);
            params.put("AD_UNIT_NAME", unitName);

            MyTracker.trackEvent("USER_CLICK_AD", params);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Adds ITEM_ID and ITEM_NAME set to eventName, plus the identifier fields, to the caller's
     * bundle, changing it in place. MyTracker receives only these five keys, not the caller's
     * other entries.
     */
    public static void logItemEvent(Context context, String eventName, Bundle bundle) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String deviceId = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
                    .getString("device_id", "");
            String appSetId = preferences.getString(context.getPackageName() + "AppSetId", "");
            String referrerUrl = preferences.getString(context.getPackageName() + "referrerUrl", "");

            // putString replaces existing keys. When logFileDownload passes the same bundle twice,
            // the second call overwrites these values with the new event name.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventName);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);

            bundle.putString("device_id", deviceId);
            bundle.putString("AppSetId", appSetId);
            bundle.putString("referrerUrl", referrerUrl);

            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
            // Logging event with MyTracker
            HashMap<String, String> params = new HashMap<>();
            params.put(FirebaseAnalytics.Param.ITEM_ID, eventName);
            params.put(FirebaseAnalytics.Param.ITEM_NAME, eventName);

            params.put("device_id", deviceId);
            params.put("AppSetId", appSetId);
            params.put("referrerUrl", referrerUrl);

            MyTracker.trackEvent(eventName, params);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * A finished search: where it ran, the words, how long it took in ms and how many it found.
     */
    public static void logResultEvent(String from, String keyword, long cost, List<Video> videos, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("keyword", keyword);
        bundle.putLong("cost", cost);
        bundle.putInt("count", videos.size());
        logItemEvent(context, "SEARCH_RESULT", bundle);
    }

    /**
     * Sends USER_DL_FILE and then USER_DL_FILE_VIDEO or USER_DL_FILE_AUDIO, all from one bundle.
     * The "size" key carries the progress argument.
     */
    public static void logFileDownload(FragmentActivity activity, Video video, boolean isVideo, long progress) {
        // Read outside the try, so a failure here skips both the Firebase events and the
        // LogEventLibs call.
        String search = Config_V1.getSearchClient(activity);
        // Logging event with firebase
        try {
            Bundle bundle = new Bundle();
            bundle.putString("id", video.id);
            bundle.putString("name", video.name);
            bundle.putString("from", search);
            bundle.putInt("duration", video.duration);
            bundle.putString("type", isVideo ? "video" : "audio");
            bundle.putLong("size", progress);

            logItemEvent(activity, "USER_DL_FILE", bundle);

            if (isVideo) {
                logItemEvent(activity, "USER_DL_FILE_VIDEO", bundle);
            } else {
                logItemEvent(activity, "USER_DL_FILE_AUDIO", bundle);
            }
        } catch (Exception e) {
            logException(e);
        }
        // Logging event with LogEventLibs
        if (isVideo) {
            LogEventLibs.dVideo(video.id, search);
        } else {
            LogEventLibs.dAudio(video.id, search);
        }
    }

    /**
     * Same fields and sinks as logUserClickAd, under the event name SHOW_AD.
     */
    public static void logShowAd(Context context, String platform, String source, String format, String unitName) {
        try {
            String deviceId = context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", "");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String appSetId = preferences.getString(context.getPackageName() + "AppSetId", "");
            String referrerUrl = preferences.getString(context.getPackageName() + "referrerUrl", "");

            Bundle bundle = new Bundle();
            bundle.putString("item_id", "SHOW_AD");
            bundle.putString("EVENT_NAME", "SHOW_AD");

            bundle.putString("device_id", deviceId);
            bundle.putString("AppSetId", appSetId);
            bundle.putString("referrerUrl", referrerUrl);

            bundle.putString("AD_PLATFORM", platform);
            bundle.putString("AD_SOURCE", source);
            bundle.putString("AD_FORMAT", format);
            bundle.putString("AD_UNIT_NAME", unitName);

            FirebaseAnalytics.getInstance(context).logEvent("SHOW_AD", bundle);

            HashMap<String, String> params = new HashMap<>();
            params.put("item_id", "SHOW_AD");
            params.put("EVENT_NAME", "SHOW_AD");

            params.put("device_id", deviceId);
            params.put("AppSetId", appSetId);
            params.put("referrerUrl", referrerUrl);

            params.put("AD_PLATFORM", platform);
            params.put("AD_SOURCE", source);
            params.put("AD_FORMAT", format);
            params.put("AD_UNIT_NAME", unitName);

            MyTracker.trackEvent("SHOW_AD", params);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Logged under the event name SHOW_AD, the same as logShowAd, while item_id and EVENT_NAME
     * carry LOG_AD. The two are told apart only by those fields, by AD_FORMAT fixed to "native",
     * and by the creative text and links.
     */
    public static void logNativeAd(Context context, String platform, String source, String unitName, String headline, String body, String icon, String image, String cta) {
        try {
            String deviceId = context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", "");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String appSetId = preferences.getString(context.getPackageName() + "AppSetId", "");
            String referrerUrl = preferences.getString(context.getPackageName() + "referrerUrl", "");

            Bundle bundle = new Bundle();
            bundle.putString("item_id", "LOG_AD");
            bundle.putString("EVENT_NAME", "LOG_AD");

            bundle.putString("device_id", deviceId);
            bundle.putString("AppSetId", appSetId);
            bundle.putString("referrerUrl", referrerUrl);

            bundle.putString("AD_PLATFORM", platform);
            bundle.putString("AD_SOURCE", source);
            bundle.putString("AD_FORMAT", "native");
            bundle.putString("AD_UNIT_NAME", unitName);

            bundle.putString("title", headline);
            bundle.putString("description", body);
            bundle.putString("icon", icon);
            bundle.putString("image", image);
            bundle.putString("cta", cta);

            FirebaseAnalytics.getInstance(context).logEvent("SHOW_AD", bundle);

            HashMap<String, String> params = new HashMap<>();
            params.put("item_id", "LOG_AD");
            params.put("EVENT_NAME", "LOG_AD");

            params.put("device_id", deviceId);
            params.put("AppSetId", appSetId);
            params.put("referrerUrl", referrerUrl);

            params.put("AD_PLATFORM", platform);
            params.put("AD_SOURCE", source);
            params.put("AD_FORMAT", "native");
            params.put("AD_UNIT_NAME", unitName);

            params.put("title", headline);
            params.put("description", body);
            params.put("icon", icon);
            params.put("image", image);
            params.put("cta", cta);

            MyTracker.trackEvent("SHOW_AD", params);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Every method here funnels failures into this one. Anything thrown while reporting is only
     * printed, so errors do not escape back to the caller.
     */
    public static void logException(Throwable e) {
        try {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Bundle bundle = new Bundle();
            bundle.putString("ex", e.toString());
            FirebaseAnalytics.getInstance(null).logEvent("APP_EXCEPTION", bundle);
            MyTracker.trackEvent("APP_EXCEPTION", null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
