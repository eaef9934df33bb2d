package com.elbedex.videodownloadfree21.service.player.newpipe.helper;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** Player settings. */
public final class PlayerHelper {

    /** Seek to the nearest key frame (faster) instead of the exact position; off unless set. */
    public static boolean preferInexactSeek(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_inexact_seek", false);
    }
}
