package com.solletor.lib_getlink_for_browser.extractor.twitch;

class TwitchClipOkHttp3 {
    public TwitchClipOkHttp3() {
    }
}
