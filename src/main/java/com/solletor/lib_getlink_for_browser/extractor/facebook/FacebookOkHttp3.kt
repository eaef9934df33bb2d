/*
 * Declares an empty class with no members or behavior.
 */
package com.solletor.lib_getlink_for_browser.extractor.facebook

class FacebookOkHttp3
