package com.solletor.lib_getlink_for_browser.extractor.ninegag;

class NinegagOkHttp3 {

}
