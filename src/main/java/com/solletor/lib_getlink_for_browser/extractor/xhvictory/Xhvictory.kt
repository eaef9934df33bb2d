/*
 * Matches xhvictory video URLs and reuses XhamsterV2's HTML parsing for them.
 */
package com.solletor.lib_getlink_for_browser.extractor.xhvictory

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.xhamster.XhamsterV2
import com.solletor.lib_getlink_for_browser.model.Video

class Xhvictory : BaseExtractor {
    override val urlPattern: String get() {
        // Group 1 is greedy, so .../videos/abc/ captures abc/ with the slash.
        return "https?:\\/\\/.*xhvictory.*videos\\/(.*)\\/?"
    }


    override fun extractVideo(url: String, page: String): Video {
        val video = createVideo(url)
        XhamsterV2().parseVideo(video)
        return video
    }
}
