package com.solletor.lib_getlink_for_browser.extractor.murrtube;

class MurrtubeOkHttp3 {
    public MurrtubeOkHttp3() {
    }
}
