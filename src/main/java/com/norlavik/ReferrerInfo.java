package com.norlavik;

public final class ReferrerInfo {
    public static String usageType = "";
    public static String proxyType = "";
    public static boolean ready = false;
}
