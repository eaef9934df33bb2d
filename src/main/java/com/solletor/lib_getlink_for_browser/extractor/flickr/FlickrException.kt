/*
 * Raised when Flickr returns a non-ok status or a non-video item.
 */
package com.solletor.lib_getlink_for_browser.extractor.flickr

class FlickrException (message: String):Exception(message) {
}
