package com.elbedex.videodownloadfree21.service.player.newpipe.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.preference.PreferenceManager;

import com.pridedex.source1.common.model.MediaFormat;

/**
 * Helpers for choosing among a video's streams by the user's resolution and format settings.
 */
public final class ListHelper {

    /**
     * The highest resolution allowed on a metered network (preference "limit_mobile_data_usage"),
     * or null when there is no limit.
     */
    public static String getResolutionLimit(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null || !manager.isActiveNetworkMetered()) return null;
        String limit = PreferenceManager.getDefaultSharedPreferences(context).getString("limit_mobile_data_usage", null);
        return limit == null || limit.isEmpty() ? null : limit;
    }

    /**
     * Compares two resolutions such as "720p" and "1080p60" by height, a frame rate above the
     * base counting as a little more. One that can't be read counts as the larger: 1.
     */
    public static int compareVideoStreamResolution(String r1, String r2) {
        try {
            return Integer.compare(height(r1), height(r2));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int height(String resolution) {
        // "1080p60" -> 10801, "720p" -> 7200
        String[] parts = resolution.split("p", 2);
        return Integer.parseInt(parts[0].replaceAll("\\D", "")) * 10 + (parts.length > 1 && !parts[1].isEmpty() ? 1 : 0);
    }

    /** The format the preference names, or null when it names none. */
    public static MediaFormat getDefaultFormat(Context context, int keyRes, int valueRes) {
        String name = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(keyRes), context.getString(valueRes));
        for (MediaFormat format : MediaFormat.values()) {
            if (format.name.equals(name)) return format;
        }
        return null;
    }
}
