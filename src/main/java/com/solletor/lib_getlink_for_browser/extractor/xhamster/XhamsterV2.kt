/*
 * Reads a video's title, poster and single source straight from the page's HTML rather than from
 * embedded JSON. extractVideo and Xhvictory both go through parseVideo, which fetches
 * video.videoUrl and fills the passed Video in place.
 */
package com.solletor.lib_getlink_for_browser.extractor.xhamster

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import org.jsoup.Jsoup

class XhamsterV2 : BaseExtractor {

    override val urlPattern: String get() {
        return "https?:\\/\\/(?:.+?\\.)?(?:xhamster\\.(?:com|one|desi)|xhms\\.pro|xhamster\\d+\\.com|xhday\\.com)\\/(?:movies\\/([\\dA-Za-z]+)\\/[^\\/]*\\.html|videos\\/[^\\/]*-([\\dA-Za-z]+))"
    }

    // The id is in group 1 or group 2, by the shape of the url.
    override fun matchId(url: String): String? =
        Regex(urlPattern).find(url)?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }

    override val priority: Int get() {
        return 2
    }

    override fun extractVideo(url: String, page: String): Video {
        val video = createVideo(url)
        parseVideo(video)
        return video
    }

    /**
     * just extract video
     */
    fun parseVideo(video: Video): Video {
        val response = XhamsterOkHttp3.getHtml(video.videoUrl)
        val doc = Jsoup.parse(response)
        video.videoTitle = doc.title()
        // Only the first video element is used; with none, the Video keeps just its title and its
        // formats are left untouched.
        val videoElements = doc.select("video")
        if (videoElements.isNotEmpty()) {
            val videoElement = videoElements[0]
            val videoSrc = videoElement.attr("src")
            val videoPoster = videoElement.attr("poster")
            // The resolution label is the file name up to its first dot, so .../720p.h264.mp4
            // gives 720p.
            val splitH = videoSrc.substringAfterLast("/").split(".")
            val height = if (splitH.isNotEmpty()) splitH.first() else ""
            video.thumbnailUrl = videoPoster
            val formats = ArrayList<VideoFormat>()
            val format = VideoFormat()
            format.videoLink = videoSrc
            // This sets videoResolution, not height, unlike the Xnxx and Xvideos extractors.
            format.videoResolution = height
            formats.add(format)
            video.formats = formats
        }
        return video
    }
}
