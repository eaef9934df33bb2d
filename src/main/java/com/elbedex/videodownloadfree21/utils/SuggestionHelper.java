/*
 * Declares an empty public class with no fields or methods.
 */
package com.elbedex.videodownloadfree21.utils;

public class SuggestionHelper {
}
