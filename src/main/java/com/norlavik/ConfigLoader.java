package com.norlavik;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norlavik.config.serverconf.ExceptionCallback;
import com.norlavik.config.serverconf.GetConfigCallback;

import org.json.JSONObject;

// restores the cached config, waits for network access if needed, then loads the config
public final class ConfigLoader implements Runnable {
    public final GetConfigCallback callback;
    public final ExceptionCallback logger;

    public ConfigLoader(ConfigManager manager, GetConfigCallback callback, ExceptionCallback taggedCallbacks) {
        this.callback = callback;
        this.logger = taggedCallbacks;
    }

    @Override
    public void run() {
        ExceptionCallback taggedCallbacks = logger;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ConfigManager.appContext);
            String storedConfig = prefs.getString(ConfigManager.appContext.getPackageName(), "");
            storedConfig = DesCipher.decryptDes(storedConfig);
            if (!storedConfig.equals("")) {
                ConfigManager.config = new JSONObject(storedConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
            taggedCallbacks.d(e);
        }

        GetConfigCallback cb = callback;
        boolean hasInternet = true;
        try {
            hasInternet = DeviceInfoHelper.hasInternetAccess(ConfigManager.appContext);
        } catch (Exception e2) {
        }

        if (!hasInternet) {
            cb.onFailure();
            long sleepMs = 1000L;
            try {
                Thread.sleep(sleepMs);
            } catch (InterruptedException e3) {
                throw new RuntimeException(e3);
            }
            while (true) {
                try {
                    Thread.sleep(sleepMs);
                    if (DeviceInfoHelper.hasInternetAccess(ConfigManager.appContext)) {
                        ConfigManager.loadConfig(cb, taggedCallbacks);
                        return;
                    }
                } catch (Exception e2) {
                }
            }
        } else {
            ConfigManager.loadConfig(cb, taggedCallbacks);
        }
    }
}
