/*
 * Groups an empty nested Billing class and has no members of its own.
 */
package com.elbedex.videodownloadfree21.utils;

public class Keys {
    public static class Billing {
    }
}
