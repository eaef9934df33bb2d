/*
 * Declares an empty class with no fields or methods.
 */
package com.elbedex.videodownloadfree21.utils;

public class ActivityTransition {
}
