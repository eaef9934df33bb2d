/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.elbedex.videodownloadfree21.utils.ads;

public class ToponadNativeEntity {
}
