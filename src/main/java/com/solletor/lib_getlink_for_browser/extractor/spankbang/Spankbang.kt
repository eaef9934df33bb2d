/*
 * Scrapes the page title and the stream_data JSON object, then probes that object for a fixed list
 * of quality keys. Each key whose array can be read yields one VideoFormat from the array's first
 * URL. Missing keys are skipped without error. matchId is overridden because the URL pattern has
 * two alternative capture groups.
 */
package com.solletor.lib_getlink_for_browser.extractor.spankbang

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.extractSecondary
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject

class Spankbang : BaseExtractor {
    override val urlPattern = "https?:\\/\\/(?:[^\\/]+\\.)?spankbang\\.com\\/(?:([\\da-z]+)\\/(?:video|play|embed)\\b|[\\da-z]+-([\\da-z]+)\\/playlist\\/[^\\/?#&]+)"

    // The id is in group 1 or group 2, by the shape of the url.
    override fun matchId(url: String): String? =
        Regex(urlPattern).find(url)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }

    override fun extractVideo(url:String, id:String): Video {
        val vid = createVideo(url)

        val client = HttpClientProvider.createClient()
        val page = PageFetcher.fetch(url, client)!!
        vid.videoTitle = page.extractSecondary()

        // The greedy match runs to the last closing brace on the line, so everything between the
        // braces must parse as one JSON object.
        val streamData = findGroup(1, page, "stream_data.*(\\{.*\\})")
        val streamDataJson = JSONObject(streamData)
        // Falls back to the given default when the lookup throws
        vid.thumbnailUrl = firstSuccessful("") {
            streamDataJson.getString("thumbnail")
        }


        // Each key is the JSON key to look up and each value the height to store; "4k" is stored
        // as "2160". mapOf keeps insertion order, so formats come out from lowest to highest.
        val videoFormats = mapOf(
            "240p" to "240",
            "360p" to "360",
            "480p" to "480",
            "720p" to "720",
            "1080p" to "1080",
            "4k" to "2160"
        )
        val formatList = mutableListOf<VideoFormat>()

        for ((quality, resolution) in videoFormats) {
            // A missing key or an empty array throws inside the block and gives null, so that
            // quality is simply left out.
            val streamInfo = firstSuccessful<String?>(null) {
                streamDataJson.getJSONArray(quality).getString(0)
            }
            if (streamInfo != null) {
                val f = VideoFormat()
                f.videoLink = streamInfo
                f.height = resolution
                formatList.add(f)
            }
        }
        vid.formats = formatList
        return vid
    }
}
