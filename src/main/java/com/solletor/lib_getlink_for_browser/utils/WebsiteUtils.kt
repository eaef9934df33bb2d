/*
 * Declares an empty public class with no members or behavior.
 */
package com.solletor.lib_getlink_for_browser.utils

class WebsiteUtils
