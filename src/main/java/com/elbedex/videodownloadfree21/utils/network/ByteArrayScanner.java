/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.elbedex.videodownloadfree21.utils.network;

public class ByteArrayScanner {
}
