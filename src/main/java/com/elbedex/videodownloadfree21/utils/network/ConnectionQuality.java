package com.elbedex.videodownloadfree21.utils.network;

/**
 * The order matters: shouldChangeQuality maps bands by ordinal.
 */
public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
