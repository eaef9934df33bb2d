/*
 * Builds a Video from a fandom.com article or video page. It downloads the page once, lets
 * FandomPageParser pull a video JSON object out of it in one of two page layouts, and copies the
 * title and thumbnail from that object. Each source entry whose type is video/mp4 becomes a
 * VideoFormat with its link, size and height, and sources of other types add nothing to the
 * result.
 */
package com.solletor.lib_getlink_for_browser.extractor.fandom

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject

class Fandom : BaseExtractor {
    override val urlPattern: String
        get() = "https?:\\/\\/www\\.fandom\\.com\\/(articles|video)\\/(.*)"

    override fun extractVideo(videoUrl: String, pattern: String): Video {
        // The page is fetched once, and both parser variants below read the same content.
        val pageContent = PageFetcher.fetch(videoUrl, HttpClientProvider.createClient())
        val arr = JSONObject()
        // The page embeds the video data in one of two layouts; take the first that parses.
        val m = firstSuccessful(
            arr,
            FandomPageParser(pageContent, this, 0),
            FandomPageParser(pageContent, this, 1)
        ) as JSONObject
        val videoResponse = Video()
        videoResponse.videoSource = "fandom"
        videoResponse.videoUrl = videoUrl
        // getString throws JSONException when the parsed object lacks title or image, so a layout
        // that parses without these fields still fails the extraction here.
        videoResponse.videoTitle = m.getString("title")
        videoResponse.thumbnailUrl = m.getString("image")
        val duration = m.getString("duration").toFloat()
        val formats = mutableListOf<VideoFormat>()
        val sources = m.getJSONArray("sources")
        val len = sources.length()
        for(idx in 0 until len) {
            val link = sources.getJSONObject(idx).getString("file")
            val format = sources.getJSONObject(idx).getString("type")
            if(format == "video/mp4") {
                val videoFormat = VideoFormat()
                videoFormat.videoLink = link
                // The filesize text is parsed with toLong, so a non-numeric value throws
                // NumberFormatException and aborts the whole extraction instead of skipping this
                // source.
                videoFormat.videoSize = sources.getJSONObject(idx).getString("filesize").toLong() as Long
                videoFormat.height = sources.getJSONObject(idx).getString("height")
                formats.add(videoFormat)
            } else if(format == "audio/mp4") {

            }
        }
        videoResponse.formats = formats

        return videoResponse
    }
}
