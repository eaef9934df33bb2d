/*
 * Carries Veoh's deleted-video message out of extractVideo.
 */
package com.solletor.lib_getlink_for_browser.extractor.veoh

class VeohException(message: String) : Exception(message)
