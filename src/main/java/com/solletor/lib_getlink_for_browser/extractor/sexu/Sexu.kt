/*
 * Fetches the page, parses the JSON object that follows playerSettings, and builds a Video from
 * its clip section. That Video has exactly one format: the download URL and the default quality.
 * The title and thumbnail come from the shared page helpers.
 */
package com.solletor.lib_getlink_for_browser.extractor.sexu

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.extractPrimary
import com.solletor.lib_getlink_for_browser.utils.extractSecondary
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.removeNonDigits
import org.json.JSONObject

class Sexu : BaseExtractor {
    override val urlPattern = "https?:\\/\\/(?:www\\.)?sexu\\.com\\/(\\d+)"

    override fun extractVideo(url:String, id:String): Video {
        val vid = createVideo(url)

        val client = HttpClientProvider.createClient()
        val page = PageFetcher.fetch(url, client)!!
        // The greedy braces span from the first "{" after playerSettings to the last "}" on the
        // same line. JSONObject throws unless that span is one valid object.
        val settingsStr = findGroup(1, page, "playerSettings.*?(\\{.*\\})")
        val setting = JSONObject(settingsStr)
        // A missing "clip", "downloadUrl" or "defaultQuality" key throws, because nothing here
        // catches it.
        val settingsJson = setting.getJSONObject("clip")
        vid.videoTitle = page.extractSecondary()
        // The "https:" prefix turns a protocol-relative value such as //host/img.jpg into an
        // absolute URL.
        vid.thumbnailUrl = "https:" + page.extractPrimary()

        val formatList = mutableListOf<VideoFormat>()

        val f = VideoFormat()
        // The same prefixing is applied to the download URL.
        f.videoLink = "https:" + settingsJson.getString("downloadUrl")
        val quality = settingsJson.getString("defaultQuality")
        f.height = quality.removeNonDigits()

        formatList.add(f)
        vid.formats = formatList
        return vid
    }
}
