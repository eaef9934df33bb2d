package com.solletor.lib_getlink_for_browser.extractor.dailymotion;

class DailymotionOkhttp3 {

}
