/*
 * Extracts a video id from a URL by checking it against four decrypted marker strings. A match on
 * the first marker selects a query parameter, and a match on any of the other three selects the
 * last path segment. Otherwise the input comes back unchanged.
 */
package com.pridedex.source1.common.util;

import android.net.Uri;

import crypto.TripleDesCipher;

class UrlUtils {
    private static final String URL_4 = "";
    private static final String URL_3 = "";
    private static final String URL_2 = "";
    private static final String URL_1 = "";

    public UrlUtils() {}

    public static String getVideoIdFromYoutubeUrl(String youtubeUrl) {
        if (youtubeUrl.contains(TripleDesCipher.decrypt(URL_1))) {
            return Uri.parse(youtubeUrl).getQueryParameter("");
        } else if (youtubeUrl.contains(TripleDesCipher.decrypt(URL_2)) || youtubeUrl.contains(TripleDesCipher.decrypt(URL_3)) || youtubeUrl.contains(TripleDesCipher.decrypt(URL_4))) {
            return Uri.parse(youtubeUrl).getLastPathSegment();
        }
        return youtubeUrl;
    }
}
