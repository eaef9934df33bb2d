/*
 * Resolves a media.ccc.de talk page to a numeric event id, then reads the public events JSON for
 * that id. The two requests run in order: the page HTML supplies data-id, and the JSON supplies
 * title, thumbnail and a recordings array. Each recording whose MIME type mentions video becomes a
 * format, and the rest are dropped. A new client is created for each of the two requests.
 */
package com.solletor.lib_getlink_for_browser.extractor.mediaccc

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONObject

class MediaCCC : BaseExtractor {
    override val urlPattern: String = """https?:\/\/(?:www\.)?media\.ccc\.de\/v\/([^\/?#&]+)"""

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val html = PageFetcher.fetch(url, HttpClientProvider.createClient())!!
        // The id is the digits of a single-quoted data-id attribute in the page HTML.
        val dataId = findGroup(1, html, "data-id='(\\d+)'")
        val client = HttpClientProvider.createClient()

        client
            .newCall(
                Request.Builder().url("https://media.ccc.de/public/events/$dataId").get().build()
            )
            .execute()
            .let { response ->
                JSONObject(response.body!!.string()).let { json ->
                    video.apply {
                        // getString and getJSONArray throw JSONException when title, thumb_url or
                        // recordings is missing.
                        videoTitle = json.getString("title")
                        thumbnailUrl = json.getString("thumb_url")
                        formats = mutableListOf<VideoFormat>().apply {
                            val recordings = json.getJSONArray("recordings")

                            for (i in 0 until recordings.length()) {
                                recordings.getJSONObject(i).let { recording ->
                                    val mimeType = recording.getString("mime_type")

                                    // "video/mp4" is kept; "audio/mpeg" and other non-video
                                    // recordings are skipped.
                                    if (mimeType.contains("video")) {
                                        add(VideoFormat().apply {
                                            videoLink = recording.getString("recording_url")
                                            videoSize = firstSuccessful(
                                                0L,
                                                { recording.optLong("size") }
                                            )
                                            // "video/webm" gives "webm"; a MIME type with no slash
                                            // gives an empty string.
                                            videoFormat = mimeType.split("/").elementAtOrNull(1).orEmpty()
                                            height = recording.getString("height")
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }

        return video
    }
}
