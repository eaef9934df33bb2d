package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbedex.videodownloadfree21.AppApplication;

/**
 * Tells whether a network is connected, asked through the application's context, so callers need
 * no context of their own.
 */
final class NetworkStatusChecker {
    static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppApplication.Companion.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
