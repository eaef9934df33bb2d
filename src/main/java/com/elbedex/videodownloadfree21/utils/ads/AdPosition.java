/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.elbedex.videodownloadfree21.utils.ads;

public class AdPosition {
}
