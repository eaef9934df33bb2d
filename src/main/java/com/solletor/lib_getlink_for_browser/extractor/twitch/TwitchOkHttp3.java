package com.solletor.lib_getlink_for_browser.extractor.twitch;

class TwitchOkHttp3 {
    public TwitchOkHttp3() {
    }
}
