package com.pridedex.source1.common.util;

import android.content.Context;

import java.util.Locale;

public class CopyrightUtils {
    /**
     * Returns the first line of the description that states a copyright ("\u00a9", "copyright",
     * "all rights reserved"), trimmed, or "" when there is none and the video may be downloaded.
     */
    public static String isCopyright(Context context, String description) {
        if (description == null) return "";
        for (String line : description.split("\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (line.contains("\u00a9") || lower.contains("copyright") || lower.contains("all rights reserved")) {
                return line.trim();
            }
        }
        return "";
    }
}
