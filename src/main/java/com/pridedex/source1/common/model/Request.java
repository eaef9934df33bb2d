package com.pridedex.source1.common.model;

import java.util.List;
import java.util.Map;

/**
 * An HTTP request the loaded extractor library asks the app to run, read from its JSON.
 */
public class Request {
    private String httpMethod;
    private String url;
    private Map<String, List<String>> headers;
    private byte[] dataToSend;

    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    public byte[] dataToSend() {
        return dataToSend;
    }
}
