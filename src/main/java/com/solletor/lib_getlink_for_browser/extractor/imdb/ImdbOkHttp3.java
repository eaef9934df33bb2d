package com.solletor.lib_getlink_for_browser.extractor.imdb;

class ImdbOkHttp3 {

}
