package com.solletor.lib_getlink_for_browser.extractor.eporner;

class EpornerOkHttp3 {

}
