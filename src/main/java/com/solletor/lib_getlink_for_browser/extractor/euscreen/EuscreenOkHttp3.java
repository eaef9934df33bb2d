package com.solletor.lib_getlink_for_browser.extractor.euscreen;

class EuscreenOkHttp3 {

}
