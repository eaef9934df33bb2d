/*
 * Event holding one mutable visible flag, false until something assigns it.
 */
package com.elbedex.videodownloadfree21.utils.ads;

public class ShowAdsNativeEvent {
    public boolean visible;
}
