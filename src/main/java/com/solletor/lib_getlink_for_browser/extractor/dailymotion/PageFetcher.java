package com.solletor.lib_getlink_for_browser.extractor.dailymotion;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class PageFetcher {
    /**
     * Blocking GET of url through client, so it must run off the main thread; returns the body as
     * text.
     */
    public static String fetch(String url, OkHttpClient client) throws IOException {
        return client.newCall(new Request.Builder().url(url).get().build()).execute().body().string();
    }
}
