/*
 * Builds a ConfigEntity from the JSON object returned by Config_V1.loadConfig. Each setting is
 * looked up under a key produced by Sercurity.decrypt3Des and copied only when has reports it, so
 * absent keys leave the entity's defaults in place, and some keys fill several fields at once. A
 * successful parse is also kept in the static config field, while a null or empty object and any
 * exception both yield a fresh default ConfigEntity.
 */
package com.elbedex.videodownloadfree21.utils.ads;

import android.content.Context;
import android.os.Bundle;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Sercurity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norlavik.config.serverconf.Config_V1;

import org.json.JSONObject;

public class ConfigUtils {

    /**
     * Last entity assigned during a fetch; it is replaced at the start of parsing, left untouched
     * when the loaded object is null or empty, and not reset when a fetch fails.
     */
    public static ConfigEntity config;

    /**
     * Returns a ConfigEntity on every path: the filled one on success, a new default one
     * otherwise.
     */
    public static ConfigEntity fetchConfig(Context context) {
        try {

            JSONObject jsonObject = Config_V1.loadConfig(context);
            // An empty object counts as a failure: the GET_CONFIG_FAIL event is logged with an
            // empty bundle and the static field keeps its previous value.
            if (jsonObject == null || jsonObject.length() == 0) {
                FirebaseEventUtils.getInstance().logItemEvent(context, "GET_CONFIG_FAIL", new Bundle());
                return new ConfigEntity();
            }

            // Assigned before parsing, so if a later read throws, the static field holds a partly
            // filled entity while the caller receives the default one from the catch block.
            config = new ConfigEntity();

            // Each key name is produced twice, once for has and once for the read, and both calls
            // must give the same name for the value to be found.
            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // This and the following string settings are stored as the text read, not parsed
                // further.
                config.requireUpdate = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.updateDialogEnabled = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.forceUpdate = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.iconUrl = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // One value sets both title and updateTitle, so after a load that includes this
                // key they are equal; the lines below pair fields the same way.
                config.title = config.updateTitle = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.content = config.updateText = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.installText = config.updateButton = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.updateUrl = config.updateLink = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.updateClose = jsonObject.getString(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                jsonObject.getString(Sercurity.decrypt3Des(""));
                config.getClass();
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // One boolean fills five fields; any of them changed elsewhere afterward can drift
                // from the rest.
                config.useTopOn = config.isTopOn = config.useThinkupAds = config.useTopOnBanner = config.showBannerPro = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // getBoolean throws a JSONException for a value that can't be read as a boolean,
                // which ends the whole parse in the catch block.
                config.showWelcomeAd = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.vpnCheck = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.emulatorCheck = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.useBillingActivity2 = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.showSearchWebButton = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.showInterstitialOnSearch = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.adOnDownload = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.adOnConvert = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.interstitialAfterTrim = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.videoOptionEnabled = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.showBanner = config.showBannerAds = config.enable = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.myFileBannerEnabled = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.nativeAdsEnabled = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.nativeAdEnabled = config.enableNative = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.nativeSearchEnabled = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.showNativePlayer = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // getInt reads numeric values; a value that can't be read as a number throws and
                // ends the parse the same way.
                config.inAppUpdateType = jsonObject.getInt(Sercurity.decrypt3Des(""));
            }

            config.getClass();

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                config.splashTimeoutEnabled = jsonObject.getBoolean(Sercurity.decrypt3Des(""));
            }

            if (jsonObject.has(Sercurity.decrypt3Des(""))) {
                // Read as a plain int with no range check, so zero or a negative count is stored
                // as given.
                config.splashTimeoutSeconds = jsonObject.getInt(Sercurity.decrypt3Des(""));
            }

            return config;
        } catch (Exception e) {
            // Any exception, including a JSONException from a mistyped value or one thrown by
            // loadConfig, is recorded to Crashlytics and answered with a default entity.
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ConfigEntity();
        }
    }
}
