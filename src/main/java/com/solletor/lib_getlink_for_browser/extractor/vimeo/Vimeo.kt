/*
 * Extracts a Vimeo video from the player embed page, whose inline playerConfig JSON gives the
 * title, thumbnail and one HLS entry per CDN. The first CDN's master playlist is then read. When
 * it lists variants, they replace the CDN entries, sorted by resolutionArea; otherwise, or on any
 * failure, the CDN entries remain.
 */
package com.solletor.lib_getlink_for_browser.extractor.vimeo

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.extractor.utreon.UtreonFieldSupplier
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject
import java.net.URL

class Vimeo : BaseExtractor {
    override val urlPattern: String
        get() = "https?:\\/\\/(?:(?:www|player)\\.)?vimeo\\.com\\/(?!(?:channels|album|showcase)\\/[^\\/?#]+\\/?(?:\$|[?#])|[^\\/]+\\/review\\/|ondemand\\/)(?:[^\\/]+\\/)*?(?:(?:play_redirect_hls|moogaloop\\.swf)\\?clip_id=)?(?:videos?\\/)?([0-9]+)(?:\\/([\\da-f]{10}))?\\/?(?:[?&].*)?(?:[#].*)?\$"

    override fun extractVideo(url: String, id: String): Video {
        val embedUrl = "https://player.vimeo.com/video/" + id

        val client = HttpClientProvider.createClient()
        val embedPage = PageFetcher.fetch(embedUrl, client)
        val configJson = findGroup(1, embedPage, "window.playerConfig = (\\{.*)")

        val config = JSONObject(configJson)

        val result = Video()
        result.videoSource = "vimeo"
        result.videoUrl = url
        result.videoTitle = config.getJSONObject("video").getString("title")

        result.thumbnailUrl = firstSuccessful(
            "",
            UtreonFieldSupplier(config, 6),
            UtreonFieldSupplier(config, 7),
            UtreonFieldSupplier(config, 8),
            UtreonFieldSupplier(config, 9)
        ) as String

        config.getJSONObject("video").getInt("duration")

        val formats = ArrayList<VideoFormat>()
        val cdns = config.getJSONObject("request").getJSONObject("files").getJSONObject("hls").getJSONObject("cdns")
        val formats2 = ArrayList<VideoFormat>()

        // Each CDN entry becomes an m3u8 format with a fixed height of 1080 and size 0, and these
        // are what is returned if the playlist step fails.
        for (i in cdns.keys()) {
            val f = cdns.getJSONObject(i)
            val format = VideoFormat()
            format.videoLink = f.getString("url")
            format.videoSize = 0
            format.videoFormat = "m3u8"
            format.height = "1080"
            formats2.add(format)
        }

        try {
            // Only the first CDN's playlist is fetched, as a blocking read; an empty cdns object
            // makes first() throw, and the catch then leaves formats empty.
            val m3u8 = URL(formats2.first().videoLink).readText()
            if (m3u8.contains("#EXT-X-STREAM-INF")) {
                // Each match takes RESOLUTION from a stream-info line and the URI from the next
                // line, so RESOLUTION=1280x720 followed by 720/p.m3u8 gives the link 720/p.m3u8,
                // stored exactly as written.
                val re = "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\n(.*?)\\n"
                val matches = Regex(re).findAll(m3u8).toList()
                matches.mapNotNull {
                    val format = VideoFormat()
                    format.videoLink = it.destructured.component2()
                    // height first: its setter writes a "1080p" label that the variant's own
                    // resolution then replaces
                    format.height = "1080"
                    format.videoResolution = it.destructured.component1()
                    format.videoSize = 0
                    format.videoFormat = "m3u8"

                    format
                }.sortedBy { resolutionArea(it.videoResolution) }.also {
                    formats2.clear()
                    formats2.addAll(it)
                }
            }
        } catch (e: Exception) {
            // keep the unparsed HLS entries
        }

        formats.addAll(formats2)
        result.formats = formats
        return result
    }

    companion object {
        /**
         * Multiplies width by height, so 1280x720 gives 921600. A value without two numeric parts
         * throws, which the caller's catch absorbs.
         */
        fun resolutionArea(resolution: String): Int {
            val components = resolution.split("x").map { str -> str.toInt() }
            return components[0] * components[1]
        }
    }
}
