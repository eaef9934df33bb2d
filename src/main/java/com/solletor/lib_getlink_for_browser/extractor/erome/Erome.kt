/*
 * Builds a Video for an erome album page. matchId accepts any URL containing erome.com/a/ and
 * returns the whole URL as the id, and urlPattern is that same plain substring. extractVideo
 * fetches the page, parses it with Jsoup, takes the title from the document title and turns each
 * matching player video element into one format.
 */
package com.solletor.lib_getlink_for_browser.extractor.erome

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat

import org.jsoup.Jsoup

class Erome : BaseExtractor {
    override fun matchId(url: String): String? {
        return try {
            url.takeIf { "erome.com/a/" in url }?.let { url }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override val urlPattern: String get() = "erome.com/a/"

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val client = HttpClientProvider.createClient()
        val resp = PageFetcher.fetch(video.videoUrl, client)
        val doc = Jsoup.parse(resp)
        video.videoTitle = doc.title()
        val formats = arrayListOf<VideoFormat>()
        doc.select("video").forEach {
            // className() returns the whole class attribute, so the element must carry exactly
            // these classes in this order.
            if (it.className() == "player video-js vjs-16-9 vjs-big-play-centered") {
                val sources = it.select("source")

                if (sources.isNotEmpty()) {
                    val sourceNode = sources[0]
                    val link = sourceNode.attr("src")
                    val thumbnail = it.attr("poster")
                    // Example: res="720" gives "720p"; a missing attribute gives just "p".
                    val res = sourceNode.attr("res") + "p"

                    // Keeps the first poster seen, as long as thumbnailUrl starts out empty.
                    if (video.thumbnailUrl.isEmpty()) {
                        video.thumbnailUrl = thumbnail
                    }

                    formats.add(VideoFormat().apply {
                        videoLink = link
                        videoResolution = res
                    })
                }
            }
        }

        video.formats = formats
        return video
    }
}
