/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.elbedex.videodownloadfree21.utils.setting;

public class ResourcesLocale {
}
