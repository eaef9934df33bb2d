/*
 * An abstract base that adds nothing to BaseExtractor, so subclasses supply all behaviour.
 */
package com.solletor.lib_getlink_for_browser.extractor.generic

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor

abstract class Generic : BaseExtractor {
}
