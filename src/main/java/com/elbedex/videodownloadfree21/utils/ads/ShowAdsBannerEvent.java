/*
 * Event holding one visible flag, fixed when it is constructed.
 */
package com.elbedex.videodownloadfree21.utils.ads;

public class ShowAdsBannerEvent {
    public final boolean visible;
    public ShowAdsBannerEvent(boolean visible) {
        this.visible = visible;
    }
}
