package com.solletor.lib_getlink_for_browser.extractor.erome;

class EromeOkHttp3 {

}
