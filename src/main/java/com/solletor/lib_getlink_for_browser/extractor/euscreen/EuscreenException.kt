/*
 * Declares a parameterless exception type for the Euscreen extractor package.
 */
package com.solletor.lib_getlink_for_browser.extractor.euscreen

class EuscreenException : Exception()
