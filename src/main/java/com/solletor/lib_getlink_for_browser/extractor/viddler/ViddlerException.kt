/*
 * Carries the joined error text from the Viddler API.
 */
package com.solletor.lib_getlink_for_browser.extractor.viddler

class ViddlerException(message: String) : Exception(message)
