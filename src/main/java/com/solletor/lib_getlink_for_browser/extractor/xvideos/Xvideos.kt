/*
 * Scrapes an xvideos page, fetched at the exact URL given with its query included, for title,
 * thumbnail and direct file links passed to html5player setters. It overrides matchId so that
 * subdomained xvideos and xvideos2 URLs are accepted whole before the base matching is tried.
 */
package com.solletor.lib_getlink_for_browser.extractor.xvideos

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import java.util.regex.Pattern
import org.unbescape.html.HtmlEscape

/**
 * extractor of xvideos
 */
class Xvideos : BaseExtractor {
    val videoPattern = Pattern.compile("setVideo([^(]+)\\(([\"\\'])(http.+?)\\2\\)")
    private var qualityPattern = Pattern.compile("BANDWIDTH=(.\\d*).*RESOLUTION=\\d*x(\\d*).*\\n(.*)")

    override fun matchId(url: String): String? {
        if (url.contains(".xvideos.") || url.contains(".xvideos2.")) {
            val regex = Regex("^(http|https)://[a-zA-Z0-9-.]+\\.[a-zA-Z]{2,}(?:/[^\\s]*)?\$")
            if (regex.matches(url)) {
                return url
            }
        }
        return super.matchId(url)
    }

    override val urlPattern: String get() {
        return "https?://(?:(?:[^\\/]+\\.)?(?:video\\.)?(xvideos?|xvideos2?)\\.[a-z]+/([0-9a-z.]+)/"
    }

    override fun extractVideo(url: String, page: String): Video {
        val video = createVideo(url)
        val response = PageFetcher.fetch(url, HttpClientProvider.createClient())
        video.videoTitle = firstSuccessful(
            "",
            { Regex("html5player\\.setVideoTitle\\('(.*?)'").find(response)!!.groupValues[1] },
            { Regex("class=\"page-title\">(.*?)<").find(response)!!.groupValues[1] }
        )

        video.videoTitle = HtmlEscape.unescapeHtml(video.videoTitle)

        video.thumbnailUrl = firstSuccessful(
            "",
            { Regex("html5player\\.setThumbUrl\\('(.*?)'").find(response)!!.groupValues[1] },
            { Regex("setThumbUrl169\\('(.*?)'").find(response)!!.groupValues[1] }
        )

        val duration = firstSuccessful(
            0f,
            { Regex("html5player\\.setVideoDuration\\(([0-9]+)\\)").find(response)!!.groupValues[1].toFloat() }
        )

        val formats = ArrayList<VideoFormat>()
        val groupValseMatcher = videoPattern.matcher(response)
        while (groupValseMatcher.find()) {
            // Only UrlLow and UrlHigh add formats, at fixed heights 360 and 720 taken from the
            // setter name; any other name, such as HLS, matches no branch that adds anything.
            when (groupValseMatcher.group(1).lowercase()) {
                "urllow" -> {
                    val format = VideoFormat()
                    format.videoLink = groupValseMatcher.group(3)
                    format.height = "360"
                    formats.add(format)
                }
                "urlhigh" -> {
                    val format = VideoFormat()
                    format.videoLink = groupValseMatcher.group(3)
                    format.height = "720"
                    formats.add(format)
                }
                "hls" -> {
                }
            }
        }
        video.formats = formats
        return video
    }

}
