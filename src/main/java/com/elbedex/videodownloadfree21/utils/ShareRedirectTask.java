/*
 * Background callback for MultiThreadJava: doInBackground fetches the post URL with Jsoup and
 * returns the document's location, the URL reached after redirects, and runOnUIThread shares it as
 * plain text.
 */
package com.elbedex.videodownloadfree21.utils;

import androidx.fragment.app.FragmentActivity;

import org.jsoup.Jsoup;

class ShareRedirectTask implements MultiThreadJava.ExecuteCallback<String> {
    private final FragmentActivity activity;
    private final String postUrl;

    ShareRedirectTask(FragmentActivity activity, String postUrl) {
        this.activity = activity;
        this.postUrl = postUrl;
    }

    public final String doInBackground() {
        try {
            return Jsoup.connect(postUrl).get().location();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
            // Network or parse failures yield null, and runOnUIThread still passes that to
            // shareText.
            return null;
        }
    }

    public final void runOnUIThread(String str) {
        Utils.shareText(activity, str);
    }
}
