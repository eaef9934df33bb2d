package com.solletor.lib_getlink_for_browser.extractor.mediaccc;

class MediaCCCOkHttp3 {

}
