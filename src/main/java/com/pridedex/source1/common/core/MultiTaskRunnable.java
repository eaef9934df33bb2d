/*
 * Carries the arguments for library initialization to a background thread. ApiHelper.init
 * constructs it with the already-loaded config and starts it on a new Thread. run simply passes
 * the stored values to ApiHelper.initSafely, which logs failures rather than throwing them.
 */
package com.pridedex.source1.common.core;

import android.content.Context;

import com.pridedex.source1.lib.core.LibHelper;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {
    private Context context;
    private String latestVersion;
    private String fileVersion;
    private JSONObject config;
    private LibHelper.APIServiceCallback callback;

    public MultiTaskRunnable(Context context, String latestVersion, String fileVersion, JSONObject config, LibHelper.APIServiceCallback callback) {
        this.context = context;
        this.latestVersion = latestVersion;
        this.fileVersion = fileVersion;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        ApiHelper.initSafely(context, latestVersion, fileVersion, config, callback);
    }
}
