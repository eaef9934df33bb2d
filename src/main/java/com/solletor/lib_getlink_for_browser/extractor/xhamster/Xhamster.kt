/*
 * Fetches a page on the xhamster family of hosts, reads title and thumbnail from the JSON assigned
 * to window.initials, and builds formats from the page's preload link. The fetch uses
 * createVideo's videoUrl, and the page argument is not read.
 */
package com.solletor.lib_getlink_for_browser.extractor.xhamster

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.parseM3u8Formats
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject

/**
 * extractor of xhamster
 */
class Xhamster : BaseExtractor {
    /**
     * The id lands in group 1 for /movies/<id>/<slug>.html and in group 2 for /videos/<slug>-<id>;
     * for /videos/my-clip-ab12 the greedy slug backs off to the last hyphen, leaving group 2 =
     * ab12.
     */
    override val urlPattern: String get() {
        return "https?:\\/\\/(?:.+?\\.)?(?:xhamster\\.(?:com|one|desi)|xhms\\.pro|xhamster\\d+\\.com|xhday\\.com)\\/(?:movies\\/([\\dA-Za-z]+)\\/[^\\/]*\\.html|videos\\/[^\\/]*-([\\dA-Za-z]+))"
    }

    override val priority: Int get() {
        return 2
    }

    override fun extractVideo(url: String, page: String): Video {
        val video = createVideo(url)
        val response = XhamsterOkHttp3.getHtml(video.videoUrl)
        // the page embeds its state as a JSON object; try the known script forms in turn
        val videoObject: JSONObject = firstSuccessful(
            JSONObject(),
            { JSONObject(Regex("window\\.initials\\s*=\\s*(\\{.+?\\});").find(response!!)!!.groupValues[1]) },
            { JSONObject(Regex("id=\"initials-script\"[^>]*>\\s*window\\.initials\\s*=\\s*(\\{.+?\\});?\\s*</script>").find(response!!)!!.groupValues[1]) }
        )
        // org.json's getJSONObject and getString throw JSONException on a missing key, so a page
        // without videoModel fails the whole call.
        val videoModel = videoObject.getJSONObject("videoModel")
        video.videoTitle = videoModel.getString("title")
        video.thumbnailUrl = videoModel.getString("thumbURL")
        val duration = videoModel.getString("duration").toFloat()
        val formats = ArrayList<VideoFormat>()
        // Only the first preload href is taken, and with no match formats stays empty.
        val groupValses = Regex("<link[^>]+rel=\"preload\"[^>]+href=\"([^\"]+)\"").find(response!!)
        if (groupValses != null) {
            formats.addAll(parseM3u8Formats(duration, groupValses.groupValues[1]))
        }
        video.formats = formats
        return video
    }
}
