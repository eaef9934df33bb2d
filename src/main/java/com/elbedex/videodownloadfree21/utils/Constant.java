/*
 * Holds two global boolean flags that default to false and are writable by any code.
 */
package com.elbedex.videodownloadfree21.utils;

public class Constant {

    /**
     * Static and mutable, so every reader sees the value last assigned anywhere in the process.
     */
    public static boolean featureEnabled;
    public static boolean debugMode;
}
