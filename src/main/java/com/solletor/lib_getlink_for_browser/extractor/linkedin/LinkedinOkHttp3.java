package com.solletor.lib_getlink_for_browser.extractor.linkedin;

class LinkedinOkHttp3 {

}
