package com.norlavik;

import android.content.Context;
import android.preference.PreferenceManager;

import com.norlavik.config.serverconf.Config_V1;
import com.norlavik.config.serverconf.ExceptionCallback;
import com.norlavik.config.serverconf.GetConfigCallback;

import org.json.JSONObject;

// holds the app context and the config loaded from the config server
public final class ConfigManager {
    public static Context appContext;
    public static JSONObject config;

    // fetches the config, keeps it (DES text under the package name) and reports the outcome
    public static void loadConfig(GetConfigCallback callback, ExceptionCallback logger) {
        JSONObject loaded = ConfigFetcher.fetchConfig(appContext, Config_V1.configText + "/config", logger);
        if (loaded == null) {
            callback.onFailure();
            return;
        }
        config = loaded;
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                .putString(appContext.getPackageName(), DesCipher.encryptDes(loaded.toString())).apply();
        callback.onSuccess();
    }
}
