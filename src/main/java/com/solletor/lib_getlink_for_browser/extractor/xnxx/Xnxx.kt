/*
 * Fetches an xnxx video page with query and fragment dropped, then scrapes title, thumbnail and
 * direct file links from the html5player setter calls in its script. Title and thumbnail each try
 * two regexes in turn, with an empty string given as the default, and formats come from scanning
 * every setVideoUrlLow and setVideoUrlHigh call.
 */
package com.solletor.lib_getlink_for_browser.extractor.xnxx

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import java.net.URL
import java.util.regex.Pattern
import org.unbescape.html.HtmlEscape

/**
 * extractor of xnxx
 */
class Xnxx : BaseExtractor {
    val videoPattern = Pattern.compile("setVideo(?:(UrlLow|UrlHigh|HLS))\\s*\\(\\s*\'((?:https?:)?\\/\\/.+)\'")



    override val urlPattern: String get() {
        return "https?:\\/\\/(?:www\\.)?(?:video\\.)?xnxx3?\\.[a-z]+\\/video-?([0-9a-z]+)\\/"
    }

    override fun extractVideo(url: String, page: String): Video {
        val video = createVideo(url)
        val url = URL(url)
        val response = PageFetcher.fetch("https://" + url.authority + url.path, HttpClientProvider.createClient())
        video.videoTitle = firstSuccessful(
            "",
            { Regex("html5player\\.setVideoTitle\\('(.*?)'").find(response)!!.groupValues[1] },
            { Regex("class=\"page-title\">(.*?)<").find(response)!!.groupValues[1] }
        )
        // Titles are embedded HTML-escaped, e.g. "&amp;" becomes "&".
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
            // Heights are fixed by setter name, 360 for UrlLow and 720 for UrlHigh, not read from
            // the stream; only these two branches add a format.
            when (groupValseMatcher.group(1).lowercase()) {
                "urllow" -> {
                    val format = VideoFormat()
                    format.videoLink = groupValseMatcher.group(2)
                    format.height = "360"
                    formats.add(format)
                }
                "urlhigh" -> {
                    val format = VideoFormat()
                    format.videoLink = groupValseMatcher.group(2)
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
