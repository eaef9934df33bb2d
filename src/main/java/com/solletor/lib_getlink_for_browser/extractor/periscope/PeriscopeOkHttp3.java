package com.solletor.lib_getlink_for_browser.extractor.periscope;

class PeriscopeOkHttp3 {

}
