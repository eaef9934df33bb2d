package com.solletor.lib_getlink_for_browser.extractor.dailymotion;

import okhttp3.OkHttpClient;

public abstract class HttpClientProvider {
    /**
     * Builds a new client with default settings on every call.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient().newBuilder().build();
    }
}
