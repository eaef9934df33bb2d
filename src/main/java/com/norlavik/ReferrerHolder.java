package com.norlavik;

// install referrer, URL-encoded
public final class ReferrerHolder {
    public static String referrerUrl = "";
}
