package com.solletor.lib_getlink_for_browser.extractor.noodlemagazine;

import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider;

import java.io.IOException;

import okhttp3.Request;

class NoodleMagazineOkHttp3 {
    /**
     * Makes a blocking GET with the site Referer, so it must run off the main thread. Network
     * failure throws IOException.
     */
    public static String fetchHtml(String videoUrl) throws IOException {
        return HttpClientProvider.createClient().newCall(new Request.Builder().url(videoUrl)
                .header("Referer", "https://noodlemagazine.com").get().build()).execute().body().string();
    }
}
