package com.solletor.lib_getlink_for_browser.extractor.lovehomeporn;

class LoveHomePornOkHttp3 {

}
