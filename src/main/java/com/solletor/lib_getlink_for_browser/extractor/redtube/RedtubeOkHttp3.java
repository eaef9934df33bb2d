package com.solletor.lib_getlink_for_browser.extractor.redtube;

class RedtubeOkHttp3 {

}
