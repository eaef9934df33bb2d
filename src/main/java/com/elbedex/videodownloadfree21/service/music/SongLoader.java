/*
 * Declares an empty class with no fields or methods.
 */
package com.elbedex.videodownloadfree21.service.music;

public class SongLoader {
}
