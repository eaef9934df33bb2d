/*
 * Exception carrying the unsupported link as its message.
 */
package com.solletor.lib_getlink_for_browser.model

class WebpageNotSupportException(error_link: String) : java.lang.Exception(error_link)
