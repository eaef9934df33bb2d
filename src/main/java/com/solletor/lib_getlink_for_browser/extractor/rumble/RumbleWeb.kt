/*
 * Resolves a regular page to its embed id and delegates everything else to Rumble. The returned
 * Video therefore carries the page url but the embed endpoint's metadata.
 */
package com.solletor.lib_getlink_for_browser.extractor.rumble

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.utils.findGroup

class RumbleWeb : BaseExtractor {
    override val urlPattern = "https?:\\/\\/(?:www\\.)?rumble\\.com\\/(.*)\\.html"

    override fun extractVideo(url: String, id: String): Video {
        val web = PageFetcher.fetch(url, HttpClientProvider.createClient())!!
        // The greedy .* takes the last quoted string on a line containing media.embed, and "v" is
        // prepended before it is passed on as the id.
        val webMetaDataId = "v" + findGroup(1, web, "media\\.embed.*\"(.*)\"")
        val vid = Rumble().extractVideo(url, webMetaDataId)

        return vid
    }
}
