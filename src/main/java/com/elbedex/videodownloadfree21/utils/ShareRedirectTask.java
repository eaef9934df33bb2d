package com.elbedex.videodownloadfree21.utils;

import org.jsoup.Jsoup;

class ShareRedirectTask implements MultiThreadJava.ExecuteCallback<String> {
    ShareRedirectTask() {
    }

    public final String doInBackground() {
        try {
            String postUrl = null;
            return Jsoup.connect(postUrl).get().location();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
            return null;
        }
    }

    public final void runOnUIThread(String str) {
        Utils.shareText(null, str);
    }
}
