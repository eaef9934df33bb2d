/*
 * Looks up a Murrtube medium by its UUID through the site's GraphQL endpoint and builds a Video
 * from the reply. The POST body is a JSON template read from resources, with the id inserted by
 * String.format. From data.medium it takes the title, thumbnail key, duration and storage key.
 * When the storage key ends in m3u8, the playlist is fetched and each variant becomes a format.
 * Otherwise the stored file is the only format.
 */
package com.solletor.lib_getlink_for_browser.extractor.murrtube

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.ResourceUtils
import com.solletor.lib_getlink_for_browser.utils.fetchM3u8
import com.solletor.lib_getlink_for_browser.utils.toSafeLong
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class Murrtube : BaseExtractor {
    override val priority = 2
    /**
     * Accepts a bare "murrtube:" id or a video URL whose slug ends in a hyphen before the UUID;
     * group 1 is the UUID.
     */
    override val urlPattern =
        """(?:murrtube:|https?:\/\/murrtube\.net\/videos\/(?:[a-z0-9\-]+)\-)([a-f0-9]{8}\-[a-f0-9]{4}\-[a-f0-9]{4}\-[a-f0-9]{4}\-[a-f0-9]{12})"""

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val client = HttpClientProvider.createClient()
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            String.format(
                ResourceUtils.readResourceAsText(MurrtubeOkHttp3(), "json/murrtube_body.json"),
                id
            )
        )

        val request = Request.Builder()
            .url("https://murrtube.net/graphql")
            .method("POST", body)
            .addHeader("Content-Type", "application/json")
            .build()

        client.newCall(request).execute().let { response ->
            JSONObject(
                response.body!!.string()
            ).getJSONObject("data").getJSONObject("medium").let { json ->
                video.apply {
                    videoTitle = json.getString("title")
                    thumbnailUrl =
                        "https://storage.murrtube.net/murrtube/${json.getString("thumbnailKey")}"

                    // The duration arrives as a string; a non-numeric value throws
                    // NumberFormatException here.
                    val duration = json.getString("duration").toFloat()

                    formats = mutableListOf<VideoFormat>().apply {
                        val link = "https://storage.murrtube.net/murrtube/${json.getString("key")}"
                        // For ".../abc/index.m3u8" this gives "m3u8"; with no dot, lastIndexOf
                        // returns -1 and the whole link is compared.
                        val ext = link.substring(link.lastIndexOf(".") + 1)

                        if (ext == "m3u8") {
                            val pattern =
                                Pattern.compile("BANDWIDTH=(\\d+)[^\\n]*\\n(.*)")
                            // Variant paths are joined to the playlist's directory, so
                            // ".../abc/index.m3u8" with variant "720.m3u8" gives
                            // ".../abc/720.m3u8".
                            val videoLinkDomain = link.substring(0, link.lastIndexOf("/"))

                            val qualities = mutableListOf<VideoFormat>()
                            val matcher = pattern.matcher(fetchM3u8(link))
                            while (matcher.find()) {
                                // Playlist bandwidth converted to kilobits
                                val bandwidth = matcher.group(1).toFloat() / 1000.0f
                                qualities.add(
                                    VideoFormat().apply {
                                        videoLink = "$videoLinkDomain/${matcher.group(2)}"
                                        // The size is computed by toSafeLong from the duration and
                                        // the bandwidth in kilobits.
                                        videoSize = duration.toSafeLong(bandwidth)
                                        videoFormat = "m3u8"
                                        // The height field holds the kilobit bandwidth, so
                                        // BANDWIDTH=1500000 gives "1500".
                                        height = bandwidth.toInt().toString()
                                    }
                                )
                            }
                            addAll(qualities)
                        } else
                            add(
                                VideoFormat().apply {
                                    // A non-playlist file gets one format with only its link, with
                                    // no size, type or height.
                                    videoLink = link
                                }
                            )
                    }
                }
            }
        }

        return video
    }
}
