/*
 * Extracts Instagram post, reel and TV videos by shortcode. extractVideo first asks
 * InstagramOkHttp3 for the GraphQL JSON and, when a video_url is present, probes that URL for a
 * single format. When that read fails, it falls back to page scraping through fetchFormats. Any
 * other exception is printed and an empty Video is returned.
 */
package com.solletor.lib_getlink_for_browser.extractor.instagram

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class Instagram : BaseExtractor {

    override fun matchId(url : String): String? {
        val result = Regex("https?://(?:www\\.)?instagram\\.com/(?:p|reel|tv)/([\\w-]+)/?").find(url)
        if (result != null) {
            return result.groupValues.getOrNull(1)
        }
        return null
    }

    override val urlPattern: String get() {
        return "https?://(?:www\\.)?instagram\\.com/(?:p|reel|tv)/([\\w-]+)/?"
    }

    override fun extractVideo(url: String, id: String): Video {
        try {
            val video = createVideo(url)
            // The title is the current epoch time in milliseconds, because no caption is read from
            // the response.
            video.videoTitle = java.lang.System.currentTimeMillis().toString()
            val response = InstagramOkHttp3.fetchGraphqlJson(id, url)
            val json = JSONObject(response)
            // Any failure on the path data.xdt_shortcode_media.video_url, such as a post without a
            // video or an error body, switches to the page-scraping fallback.
            try {
                val videoUrl = json.getJSONObject("data").getJSONObject("xdt_shortcode_media").getString("video_url")
                var title = videoUrl

                // When the value contains a double quote, only the text between the first and
                // second quote is kept, e.g. a"b"c becomes b.
                if(title.contains("\"")){
                    title = title.split("\"")[1]
                }
                video.formats = probeVideoFormats(title).toMutableList()
            } catch (e: Exception){
                video.formats = InstagramOkHttp3.fetchFormats(url).toMutableList()
            }
            return video
        } catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        return Video()
    }


    companion object {

        /**
         * Always returns a list with exactly one format for videoUrl. It uses a HEAD request to
         * learn size and type. If the request fails, the size stays 0 and the type stays "mp4". A
         * missing Content-Length gives -1, and "video/mp4" becomes "mp4", which is stored as both
         * resolution and format.
         */
        fun probeVideoFormats(videoUrl : String): List<VideoFormat> {
            var contentLength : Long = 0
            var contentType : String = "mp4"
            try {
                val connection = URL(videoUrl).openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connect()
                contentLength = connection.contentLength.toLong()
                connection.disconnect()
                try {
                    contentType = connection.contentType.replace("video/","")
                } catch (e : Exception){
                    e.message
                }
            } catch (e : Exception){
                e.message
            }

            return listOf(
                VideoFormat().also {
                    it.videoLink = videoUrl
                    it.videoResolution = contentType
                    it.videoSize = contentLength
                    it.videoFormat = contentType
                }
            )
        }

    }
}
