/*
 * Declares the OKXXXOkHttp3 class, which has no members.
 */
package com.solletor.lib_getlink_for_browser.extractor.okxxx

class OKXXXOkHttp3 {
}
