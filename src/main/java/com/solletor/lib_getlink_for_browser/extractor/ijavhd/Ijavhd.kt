/*
 * Scrapes an ijavhd.com page with Jsoup. The first video element gives the poster thumbnail, and
 * every source element becomes a VideoFormat added to videoLinks. The page title becomes the video
 * title, and the source name is derived from the host.
 */
package com.solletor.lib_getlink_for_browser.extractor.ijavhd

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.net.URI

class Ijavhd : BaseExtractor {
    /**
     * Matches by plain prefix rather than by regex, and returns the whole URL as the id, or null
     * when the prefix does not match.
     */
    override fun matchId(videoUrl: String): String? {
        return try {
            when {
                videoUrl.startsWith(urlPattern) -> {
                    videoUrl
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override val urlPattern: String
        get() = "https://ijavhd.com/"

    override fun extractVideo(videoUrl: String, pattern: String): Video {
        val document: Document = Jsoup.connect(videoUrl).get()
        val videos = document.select("video")
        val sources = document.select("source")
        val video = Video()
        video.thumbnailUrl = videos.first()?.attr("poster") ?: ""
        for(msrc in sources) {
            val src = msrc.attr("src")
            val sitf = VideoFormat()
            sitf.videoLink =  "https://ijavhd.com$src"
            video.videoLinks.add(sitf)
        }

        var host = URI(videoUrl).host.lowercase()
        if(host.startsWith("www.")) {
            host = host.substring(4)
        }

        video.videoSource = host.split(".").first().run {
            val first = substring(0, 1).uppercase()
            val rest = substring(1)
            "$first$rest"
        }

        val title = document.title()
        video.videoTitle = title
        video.videoUrl = videoUrl
        return video
    }
}
