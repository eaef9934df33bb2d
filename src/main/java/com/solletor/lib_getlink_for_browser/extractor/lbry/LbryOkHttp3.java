package com.solletor.lib_getlink_for_browser.extractor.lbry;

class LbryOkHttp3 {

}
