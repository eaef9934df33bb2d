/*
 * Builds a Video for a broadcast id by fetching one public access JSON document and reading both
 * its broadcast object and its top-level stream URLs. Title and thumbnail come from broadcast.
 * Every non-empty *_url value not already seen becomes an m3u8 format that shares the broadcast
 * height.
 */
package com.solletor.lib_getlink_for_browser.extractor.periscope

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import okhttp3.Request
import org.json.JSONObject

class Periscope : BaseExtractor {
    override val urlPattern: String get() =
        "https?:\\/\\/(?:www\\.)?(?:periscope|pscp)\\.tv\\/[^\\/]+\\/([^\\/?#]+)"

    override fun extractVideo(url: String, id: String): Video {
        // okhttp
        fun fetchPage(u: String): String {
            val client = HttpClientProvider.createClient()
            val req = Request.Builder().url(u).get().build()

            return client.newCall(req).execute().body!!.string()
        }

        val video = createVideo(url)

        // Fetch API data
        val accessVideoUrl = "https://api.periscope.tv/api/v2/accessVideoPublic?broadcast_id=$id"
        val json = JSONObject(fetchPage(accessVideoUrl))
        val broadcast = json.getJSONObject("broadcast")

        // Extract title
        val broadcastStatus = broadcast.getString("status")
        // The status text doubles as the title, and an uploader name (display name first, then
        // username) is prefixed to it. For example, an empty status with username u1 gives "u1 -
        // Periscope Broadcast".
        var title = if (broadcastStatus.isEmpty()) "Periscope Broadcast" else broadcastStatus
        val uploader = broadcast.getString("user_display_name")
            .ifEmpty { broadcast.getString("username") }
        if (uploader.isNotEmpty()) title = "$uploader - $title"
        video.videoTitle=title

        // Extract thumbnail

        for (key in listOf("image_url", "image_url_medium", "image_url_small")) {
            if (!broadcast.has(key)) continue
            if (broadcast.getString(key).isNotEmpty()) {
                video.thumbnailUrl=broadcast.getString(key)
                break
            }
        }

        // Extract `video.formats`
        val videoQuality = broadcast.getString("height")

        val formatsTemp = mutableListOf<VideoFormat>()
        val added = mutableListOf<String>()
        // Stream URLs sit at the top level of the reply, not inside broadcast. The added list
        // drops a URL repeated under two keys, so each distinct link appears once, in key order.
        for (key in listOf("replay", "rtmp", "hls", "https_hls", "lhls", "lhlsweb")) {
            if (!json.has("${key}_url")) continue
            val urlStr = json.getString("${key}_url")
            if (urlStr.isNotEmpty() && !added.contains(urlStr)) {

                val item=VideoFormat()
                item.videoLink=urlStr
                item.videoFormat="m3u8"
                item.height = videoQuality

                formatsTemp.add(item)
                added.add(urlStr)
            }
        }
        video.formats = formatsTemp

        return video
    }
}
