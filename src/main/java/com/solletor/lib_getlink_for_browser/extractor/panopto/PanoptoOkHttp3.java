package com.solletor.lib_getlink_for_browser.extractor.panopto;

class PanoptoOkHttp3 {

}
