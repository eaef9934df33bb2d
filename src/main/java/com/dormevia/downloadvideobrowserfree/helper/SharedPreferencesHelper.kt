/*
 * Wraps the app's private SharedPreferences file and resolves the download folder. The prefs and a
 * single Editor are created once in the constructor and shared by every caller; edits made through
 * that editor reach prefs only after apply or commit.
 */
package com.dormevia.downloadvideobrowserfree.helper

import android.content.Context
import android.content.SharedPreferences

import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils

import javax.inject.Singleton

@Singleton
class SharedPreferencesHelper(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(Key.SHARE_PREF_NAME, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()
    fun getDownloadLocation(): String {
        var location = FileUtils.defaultDownloadPath
        if (prefs.contains(Key.DOWNLOAD_LOCATION)) {
            // A missing key or a stored null both fall back to FileUtils.defaultDownloadPath.
            location = prefs.getString(Key.DOWNLOAD_LOCATION, location) ?: location
        }
        return location
    }

    object Key {
        const val SHARE_PREF_NAME = "com_elbedex_videodownloadfree21_pref"
        const val DOWNLOAD_LOCATION = "DOWNLOAD_LOCATION"
    }

}
