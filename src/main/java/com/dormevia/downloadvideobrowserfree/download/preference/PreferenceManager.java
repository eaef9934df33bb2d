/*
 * Wraps the app's "settings" shared preferences file in a public field and declares the choices
 * for the search-suggestion provider.
 */
package com.dormevia.downloadvideobrowserfree.download.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    public final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read and write the file.
        preferences = context.getSharedPreferences("settings", 0);
    }

    public static class Name {
    }

    public enum Suggestion {
        SUGGESTION_GOOGLE, SUGGESTION_DUCK, SUGGESTION_BAIDU, SUGGESTION_NONE
    }
}
