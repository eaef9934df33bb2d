package com.solletor.lib_getlink_for_browser.extractor.fandom;

class FandomOkHttp3 {

}
