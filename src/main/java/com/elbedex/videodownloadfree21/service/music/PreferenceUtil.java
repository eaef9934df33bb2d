/*
 * A lazily created, process-wide holder of the app's default SharedPreferences. It is built from
 * the application context, so no activity is kept alive; openQueue reads its "remember_shuffle"
 * flag.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtil {
    public static PreferenceUtil instance;
    public final SharedPreferences preferences;

    public static PreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtil(context.getApplicationContext());
        }
        return instance;
    }

    public PreferenceUtil(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
