package com.solletor.lib_getlink_for_browser.extractor.pinterest;

class PinterestOkHttp3 {

}
