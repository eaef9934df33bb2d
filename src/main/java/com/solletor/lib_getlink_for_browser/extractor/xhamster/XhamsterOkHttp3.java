package com.solletor.lib_getlink_for_browser.extractor.xhamster;

import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider;
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher;

import java.io.IOException;

class XhamsterOkHttp3 {
    /**
     * Blocking GET of the video page; network failure throws IOException.
     */
    public static String getHtml(String videoUrl) throws IOException {
        return PageFetcher.fetch(videoUrl, HttpClientProvider.createClient());
    }
}
