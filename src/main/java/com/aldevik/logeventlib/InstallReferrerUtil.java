/*
 * Reads the install referrer that LogEventTask stores in PREF_LOG_EVENT_NAME under the package
 * name followed by referrerUrl, and returns an empty string when none has been saved.
 */
package com.aldevik.logeventlib;

import android.content.Context;
import android.content.SharedPreferences;

class InstallReferrerUtil {

    public static String referrerUrl = "";

    public static String getReferrerUrl(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_LOG_EVENT_NAME", Context.MODE_PRIVATE);
        return preferences.getString(context.getPackageName() + "referrerUrl", "");
    }

}
