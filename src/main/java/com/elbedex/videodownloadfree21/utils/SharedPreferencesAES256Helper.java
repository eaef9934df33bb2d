/*
 * Lazily built singleton around preferences stored under the name KEY_TESTING. It first tries
 * encrypted preferences with an AES256-GCM master key, and falls back to ordinary private
 * preferences of the same name if that fails. The prefs and one shared editor are created in the
 * constructor and exposed as fields; isEnabled reads a boolean flag from them.
 */
package com.elbedex.videodownloadfree21.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class SharedPreferencesAES256Helper {
    public static final String KEY_TESTING = "XoMYoUoLtR0B8V1e5WrNmQmRhYuRdzPvBLSsLojJXccLIYYyjN3xDOyqKR8yLIUM";

    private static final String KEY_01 = "KEY_01";

    public static SharedPreferencesAES256Helper instance;

    public SharedPreferencesAES256Helper(Context context) {
        SharedPreferences preferences;
        try {
            MasterKey mainKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            preferences = EncryptedSharedPreferences.create(
                    context,
                    KEY_TESTING,
                    mainKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            FirebaseEventUtils.getInstance().logException(e);
            // The fallback uses the same file name as the encrypted store, so values written after
            // this point are kept unencrypted.
            preferences = context.getSharedPreferences(KEY_TESTING, Context.MODE_PRIVATE);
        }
        prefs = preferences;
        editor = prefs.edit();
    }

    /**
     * Not synchronized; the context from the first call is kept, and contexts passed later are
     * ignored.
     */
    public static SharedPreferencesAES256Helper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesAES256Helper(context);
        }
        return instance;
    }

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public final boolean isEnabled() {
        // Returns true when the key has never been written.
        return prefs.getBoolean(KEY_01, true);
    }

}
