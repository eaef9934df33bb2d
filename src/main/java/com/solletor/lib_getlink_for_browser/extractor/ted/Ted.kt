/*
 * Builds a Video for a TED talk page from the JSON embedded after the __NEXT_DATA__ marker in the
 * fetched HTML. Inside it, videoData.playerData is itself a JSON string, so it is parsed a second
 * time to reach the title, thumbnail and resources. Only an HLS stream, when present, becomes a
 * format, and its size is set to 0.
 */
package com.solletor.lib_getlink_for_browser.extractor.ted

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup

import org.json.JSONObject

class Ted : BaseExtractor {


    override val urlPattern =
        "https?:\\/\\/www\\.ted\\.com\\/(?:talks)(?:\\/lang\\/[^\\/#?]+)?\\/([\\w-]+)"

    override fun extractVideo(url: String, id: String): Video {
        val httpClient = HttpClientProvider.createClient()
        // A null page fails here with a NullPointerException.
        val pageContent = PageFetcher.fetch(url, httpClient)!!
        // Without DOTALL the group runs from the first brace after the marker to the end of that
        // line, so the JSON must begin on the marker's line.
        val nextData = JSONObject(findGroup(1, pageContent, "__NEXT_DATA__.*?(\\{.*)"))
        val playerData = nextData.getJSONObject("props").getJSONObject("pageProps")
            .getJSONObject("videoData").getString("playerData")
        val playerJson = JSONObject(playerData)
        val videoInfoJson = JSONObject(findGroup(1, pageContent, "__NEXT_DATA__.*?(\\{.*)"))
            .getJSONObject("props").getJSONObject("pageProps").getJSONObject("videoData")

        val video = Video()
        video.videoSource = "ted"
        video.videoUrl = url
        video.videoTitle = playerJson.getString("title")
        video.thumbnailUrl = playerJson.getString("thumb")
        playerJson.getInt("duration") // duration not stored

        val formats = mutableListOf<VideoFormat>()

        // Despite its name this holds the whole resources object, of which only the hls entry is
        // read.
        val hlsUrl = playerJson.getJSONObject("resources")



        // With no hls key the Video is returned with an empty format list rather than an error.
        if (hlsUrl.has("hls")) {

            val hlsLink = hlsUrl
                .getJSONObject("hls")
                .getString("stream")
            formats.add(VideoFormat().apply {
                videoLink = hlsLink
                videoSize = 0L
            })

        }


        if (formats.size > 1) {
            formats.sortBy { it.videoSize }
        }

        video.formats = formats

        return video
    }
}
