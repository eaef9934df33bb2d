package com.solletor.lib_getlink_for_browser.extractor.mediaccc

/**
 * Exception type with no message or cause of its own.
 */
class MediaCCCException : Exception() {}
