/*
 * Static entry point that routes search, paging, link and stream-info requests to a fresh
 * ApiExecute by source name, and also performs library setup. init loads the config on the calling
 * thread, then runs MultiTaskRunnable on a new thread, which calls initSafely and in turn doInit.
 * doInit saves the two version strings to preferences. It starts LibHelper only when the config is
 * present, is not "{}", and has its lib-enabled key set to "1".
 */
package com.pridedex.source1.common.core;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.AppPreferences;

import com.elvarel.utils.FirebaseEventUtils;
import com.pridedex.source1.lib.core.LibHelper;
import com.norlavik.config.serverconf.Config_V1;

import org.json.JSONObject;

public class ApiHelper {
    /**
     * Catches whatever doInit throws and logs it to Firebase, so exceptions are recorded rather
     * than thrown out of the background thread.
     */
    public static void initSafely(Context context, String latestVersion, String fileVersion, JSONObject config, LibHelper.APIServiceCallback callback) {
        try {
            doInit(context, latestVersion, fileVersion, config, callback);
        } catch (Exception e) {
            FirebaseEventUtils.logException(e);
        }
    }

    public static void init(Context context, String latestVersion, String fileVersion, LibHelper.APIServiceCallback callback) {
        JSONObject config = Config_V1.loadConfig(context);
        new Thread(new MultiTaskRunnable(context, latestVersion, fileVersion, config, callback)).start();
    }

    public static void doInit(Context context, String latestVersion, String fileVersion, JSONObject config, LibHelper.APIServiceCallback callback) {
        try {
            AppPreferences mPref = new AppPreferences(context);
            SharedPreferences preferences = mPref.preferences;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("KEY_LATEST_VERSION", latestVersion);
            editor.apply();
            SharedPreferences.Editor fileEditor = preferences.edit();
            fileEditor.putString("KEY_FILE_ABOVE_8", fileVersion);
            fileEditor.apply();
            // A missing config, or one that serializes to "{}", skips library setup. If the
            // lib-enabled key is absent, getString throws and the catch below logs it, so this
            // path never reaches the callback.
            if (config != null && !config.toString().equals("{}")){
                if(config.getString(constants.ApiConstants.KEY_LIB_ENABLED).equals("1")){
                    LibHelper.init(context, callback);

                }
            }
        } catch (Exception e) {
            FirebaseEventUtils.logException(e);
        }
    }

    public static void search(Context context, String keyword, String from, SearchCallback callback) {
        // from must be non-null. An unknown source value produces an error through the callback
        // rather than an exception.
        if (from.equals(constants.ApiConstants.SOURCE_YOUTUBE)) {
            new ApiExecute().searchYoutube(context, keyword, callback);
        } else if (from.equals(constants.ApiConstants.SOURCE_ARCHIVE)) {
            new ApiExecute().searchArchive(context, keyword, callback);
        } else {
            callback.onError(new Exception("Invalid parameter \"from\""));
        }
    }

    /**
     * Paging is YouTube-only, so no source parameter is taken.
     */
    public static void searchMore(Context context, String keyword, Object nextPage, SearchCallback callback) {
        new ApiExecute().searchMoreYoutube(context, keyword, nextPage, callback);
    }

    public static void getLink(Context context, String videoIdOrUrl, String from, GetLinkCallback callback) {
        if (from.equals(constants.ApiConstants.SOURCE_YOUTUBE)) {
            new ApiExecute().getLinkYoutube(context, videoIdOrUrl, callback);
        } else if (from.equals(constants.ApiConstants.SOURCE_ARCHIVE)) {
            new ApiExecute().getLinkArchive(context, videoIdOrUrl, callback);
        } else {
            callback.onError(new Exception("Invalid parameter \"from\""));
        }
    }

    public static void getStreamInfo(Context context, String url, GetStreamInfoCallback callback) {
        new ApiExecute().getStreamInfo(context, url, callback);
    }

    public static String getVersion(Context context) {
        // Reads a stored library version and falls back to a fixed default string when none has
        // been saved.
        return context.getSharedPreferences("LIB_GET_LINK", 0).getString("KEY_VERSION", "07-02-2025");
    }
}
