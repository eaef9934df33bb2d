/*
 * Declares an empty singleton object with no members.
 */
package com.solletor.lib_getlink_for_browser.constant

object Constants
