/*
 * Resolves a Streamable link to a Video by requesting the site's ajax JSON for the captured id
 * over one blocking OkHttp call. A 404 or a status other than "2" raises StreamableException.
 * Otherwise the parsed object supplies the title, the thumbnail and one VideoFormat per entry of
 * its files object.
 */
package com.solletor.lib_getlink_for_browser.extractor.streamable

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import okhttp3.Request

import org.json.JSONObject

class Streamable : BaseExtractor {

    override val urlPattern = "https?:\\/\\/streamable\\.com\\/(?:[es]\\/)?(\\w+)"

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)

        val httpClient = HttpClientProvider.createClient()
        val request: Request = Request.Builder()
            .url("https://ajax.streamable.com/videos/$id")
            .get()
            .build()

        val response = httpClient.newCall(request).execute()
        // Only a 404 becomes StreamableException here, using the response body as its message; any
        // other status goes on to JSON parsing.
        if (response.code == 404) {
            throw StreamableException(response.body!!.string())
        }

        val json = JSONObject(response.body!!.string())

        if (json.getString("status") != "2") {
            throw StreamableException("This video is currently unavailable. It may still be uploading or processing.")
        }

        // Keys are tried in order; a present but empty title falls through to reddit_title, and if
        // both are empty the title stays empty.
        val titleKeys = arrayOf("title", "reddit_title")
        for (key in titleKeys) {
            if (json.has(key)) {
                video.videoTitle = json.getString(key)
                if (video.videoTitle.isNotEmpty()) break
            }
        }

        video.thumbnailUrl = "https:${json.getString("thumbnail_url")}"

        val formats = mutableListOf<VideoFormat>()
        val files = json.getJSONObject("files")
        // Each key of files, such as mp4, becomes the format name, and formats keep the
        // JSONObject's key order, not a quality order.
        for (key in files.keys()) {
            val file = files.getJSONObject(key)
            val format = VideoFormat().apply {
                videoLink = "https:${file.getString("url")}"
                videoSize = firstSuccessful(0L) { file.getLong("size") }.toLong()
                videoFormat = key
                height = file.getString("height")
            }
            formats.add(format)
        }
        video.formats = formats
        return video
    }
}
