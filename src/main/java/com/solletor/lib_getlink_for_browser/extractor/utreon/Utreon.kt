/*
 * Builds a Video for an Utreon link by fetching the video's JSON from the Utreon API with the
 * given ID. It then reads the title, a thumbnail from several candidate fields and a map of
 * quality keys to stream URLs.
 */
package com.solletor.lib_getlink_for_browser.extractor.utreon

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.JsonValueFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.removeNonDigits
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONObject

class Utreon : BaseExtractor {

    /**
     * Group 1 captures the video slug of letters, digits, underscores and hyphens after /v/.
     */
    override val urlPattern: String get() {
        return "https?:\\/\\/(?:www\\.)?utreon.com\\/v\\/([a-zA-Z0-9_-]+)"
    }

    override fun extractVideo(url: String, id: String): Video {
        val client = HttpClientProvider.createClient()
        val request = Request.Builder()
            .url("https://api.utreon.com/v1/videos/$id")
            .get()
            .build()

        // execute() is synchronous, so this has to run off Android's main thread; a null body
        // throws from !!, and the HTTP status is not checked before parsing.
        val response = client.newCall(request).execute().body!!.string()

        val json = JSONObject(response)
        val video = Video()
        video.videoSource = "utreon"
        video.videoUrl = url
        video.videoTitle = json.getString("title")

        // Passes two indexed fetchers first, then cover_image_url and cover_image_360p_url through
        // UtreonFieldSupplier, in that order.
        video.thumbnailUrl =
            firstSuccessful(
                "",
                JsonValueFetcher(json, 28),
                JsonValueFetcher(json, 29),
                UtreonFieldSupplier(json, 0),
                UtreonFieldSupplier(json, 1)
            ) as String

        val qualities: MutableList<VideoFormat> = ArrayList()
        val videos = json.getJSONObject("videos")
        val keys = videos.keys()
        // Each key of videos becomes one format: its value is the link and the key, passed through
        // removeNonDigits, gives the height; empty links are kept.
        while (keys.hasNext()) {
            val key = keys.next()
            val vid = VideoFormat()
            vid.videoLink = videos.getString(key)
            vid.height = key.removeNonDigits()

            qualities.add(vid)
        }
        video.formats = qualities
        return video
    }
}
