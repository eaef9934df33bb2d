/*
 * Picks a file name from a URL based on which decrypted marker it contains: a query parameter for
 * the first marker, the last path segment for the other four, otherwise empty. Null results become
 * an empty string.
 */
package com.elbedex.videodownloadfree21.utils;

import android.net.Uri;

public class UrlUtils {
    public static String extractFileName(String url) {
        String name = "";

        if (url.contains(Sercurity.decrypt3Des(""))) {
            Uri uri = Uri.parse(url);
            name = uri.getQueryParameter("");
        } else if (url.contains(Sercurity.decrypt3Des(""))
                || url.contains(Sercurity.decrypt3Des(""))
                || url.contains(Sercurity.decrypt3Des(""))
                || url.contains(Sercurity.decrypt3Des(""))) {
            Uri uri = Uri.parse(url);
            name = uri.getLastPathSegment();
        }

        return name == null ? "" : name;
    }
}
