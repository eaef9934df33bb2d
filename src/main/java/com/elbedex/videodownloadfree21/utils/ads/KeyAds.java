/*
 * Contains only the empty nested class KeyToponad; neither holds any data.
 */
package com.elbedex.videodownloadfree21.utils.ads;

public class KeyAds {

    public static class KeyToponad {
    }
}
