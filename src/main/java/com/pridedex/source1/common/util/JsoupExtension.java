package com.pridedex.source1.common.util;

import java.io.IOException;

import org.jsoup.Jsoup;

public class JsoupExtension {
    /**
     * GETs url and returns the response body as text, whatever its content type (JSON included).
     */
    public static String getBody(String url) throws IOException {
        return Jsoup.connect(url).ignoreContentType(true).maxBodySize(0).execute().body();
    }
}
