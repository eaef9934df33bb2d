/*
 * Seeds a download-folder preference once: the key comes from a string resource, and only a
 * missing or empty stored value is replaced by a DownloadVideo folder inside the given directory
 * under external storage.
 */
package com.elbedex.videodownloadfree21.utils.setting;

import android.content.SharedPreferences;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.elbedex.videodownloadfree21.AppApplication;

import java.io.File;

public class SnapTubeSetting {

    // Stores the default download folder under the given external storage directory, unless one is already set
    public static void initDownloadPathPref(AppApplication appApplication, int keyResId, String directory) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appApplication);
        String string = appApplication.getString(keyResId);
        if (sharedPreferences.getString(string, null) == null || sharedPreferences.getString(string, null).isEmpty()) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Stored as a URI string, not a plain path, so code reading it must parse it as a URI.
            edit.putString(string, new File(new File(Environment.getExternalStorageDirectory(), directory), "DownloadVideo").toURI().toString());
            edit.apply();
        }
    }
}
