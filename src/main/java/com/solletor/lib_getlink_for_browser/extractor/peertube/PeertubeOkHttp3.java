package com.solletor.lib_getlink_for_browser.extractor.peertube;

class PeertubeOkHttp3 {

}
