/*
 * Runs one HTTP request described by a JSON-encoded Request and answers with a JSON-encoded
 * Response. execute parses the JSON with a shared Gson and builds an OkHttp request with a fixed
 * User-Agent plus the given headers. It runs that request on a shared client with a 30-second read
 * timeout, then serializes the code, message, headers, body and final URL. Any failure inside the
 * try, and also a 429 status, returns null instead of JSON.
 */
package com.pridedex.source1.lib.util;

import com.google.gson.Gson;
import com.pridedex.source1.common.model.Request;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Executes an HTTP request given as JSON with OkHttp and returns the response as JSON.
 */

public class DownloaderImplHelper {

    public static String USER_AGENT_FOR_DOWNLOADER_IMPL = "Mozilla/5.0 (Windows NT 10.0; WOW64; rv:68.0) Gecko/20100101 Firefox/68.0";

    /**
     * One client serves every call. Reads time out after 30 seconds, and all other settings keep
     * the OkHttp defaults.
     */
    static OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    static Gson gson = new Gson();

    public static String execute(String requestAsJson) {
        // Parsing happens outside the try, so malformed JSON throws to the caller instead of
        // returning null.
        Request apiRequest = gson.fromJson(requestAsJson, Request.class);
        try {
            final String httpMethod = apiRequest.httpMethod();
            final String url = apiRequest.url();
            final Map<String, List<String>> headers = apiRequest.headers();
            final byte[] dataToSend = apiRequest.dataToSend();

            RequestBody body = null;
            // When there is no data the body is null. OkHttp's method() throws for methods that
            // require a body, and the catch below turns that into null.
            if (dataToSend != null) body = RequestBody.create(dataToSend);

            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder()
                    .method(httpMethod, body).url(url)
                    .addHeader("User-Agent", USER_AGENT_FOR_DOWNLOADER_IMPL);

            // The fixed User-Agent is set first, so a User-Agent entry in the map replaces it.
            for (Map.Entry<String, List<String>> pair : headers.entrySet()) {
                final String headerName = pair.getKey();
                final List<String> headerValueList = pair.getValue();

                // For example, {"Accept": ["a","b"]} removes any existing Accept header and then
                // adds two lines. A one-value list uses header(), which replaces the value, and an
                // empty list adds nothing.
                if (headerValueList.size() > 1) {
                    requestBuilder.removeHeader(headerName);
                    for (String headerValue : headerValueList) {
                        requestBuilder.addHeader(headerName, headerValue);
                    }
                } else if (headerValueList.size() == 1) {
                    requestBuilder.header(headerName, headerValueList.get(0));
                }
            }

            // Blocks the calling thread until the response headers arrive.
            okhttp3.Response response = client.newCall(requestBuilder.build()).execute();

            // Too many requests: give up on this request
            if (response.code() == 429) {
                response.close();
                return null;
            }
            ResponseBody body1 = response.body();
            // string() reads the whole body and closes it.
            String responseBodyToReturn = body1 != null ? body1.string() : null;

            // Taken from the request the response answers, so after redirects it is the last URL
            // that was fetched.
            final String latestUrl = response.request().url().toString();
            final com.pridedex.source1.common.model.Response apiResponse = new com.pridedex.source1.common.model.Response(response.code(), response.message(), response.headers().toMultimap(), responseBodyToReturn, latestUrl);

            return gson.toJson(apiResponse);
        } catch (Exception e) {
            return null;
        }
    }

}
