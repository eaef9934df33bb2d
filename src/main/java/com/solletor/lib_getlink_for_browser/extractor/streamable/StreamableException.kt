/*
 * Signals a failed Streamable lookup, carrying the 404 body or an unavailability note.
 */
package com.solletor.lib_getlink_for_browser.extractor.streamable

class StreamableException(message: String) : Exception(message)
