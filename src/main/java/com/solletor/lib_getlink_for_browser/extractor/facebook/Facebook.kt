/*
 * Builds a Video for a Facebook video URL using cookies held by the Android WebView CookieManager.
 * It first loads the given page to find a numeric video_id, then loads facebook.com/1/videos/<id>
 * and scans that HTML for quoted .mp4 links. Each request gets its own OkHttp client whose
 * interceptor adds a Firefox user agent, an XHTML accept header and the cookies for that URL. At
 * most two links are kept, unescaped and turned into formats.
 */
package com.solletor.lib_getlink_for_browser.extractor.facebook

import android.webkit.CookieManager

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat

import java.util.regex.Pattern

import okhttp3.OkHttpClient
import okhttp3.Request

import org.apache.commons.text.StringEscapeUtils

class Facebook : BaseExtractor {

    /**
     * Matches a quoted http or https URL ending in .mp4 plus any query text up to the next quote;
     * the opening quote is part of the match.
     */
    private val mp4Pattern = Pattern.compile("""\"(http(s?):)([\\/|/|.|\w|\s|-])*\.(?:mp4)[^"]*""")
    private val videoIdPattern = Pattern.compile("\"video_id\"\\s*:\\s*\"(\\d+)\"")

    // Returns the first non-empty ID group captured from the URL
    override fun matchId(url: String): String? {
        val patternMatch = Regex("""https?://(?:www\.)?(?:facebook\.com/(?:watch\?v=(\d+)|share/v/([^/?#]+)|[^/]+/videos/(\d+))|fb\.watch/([^/?#]+))""").find(url)
        val groups = patternMatch?.groupValues

        return groups?.drop(1)?.firstOrNull { it.isNotEmpty() }
    }
    override val urlPattern: String get() {
        return """https?://(?:www\.)?(?:facebook\.com/(?:watch\?v=(\d+)|share/v/([^/?#]+)|[^/]+/videos/(\d+))|fb\.watch/([^/?#]+))"""
    }

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        // The title is the current time in milliseconds, so it differs on every call.
        video.videoTitle =System.currentTimeMillis().toString()

        val cookieManager = CookieManager.getInstance()
        val cookie = cookieManager.getCookie(url)

        // A URL without cookies sends an empty cookie header.
        val headers = hashMapOf(
            "user-agent" to "Firefox",
            "accept" to "application/xhtml+xml",
            "cookie" to (cookie ?: "")
        )

        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                headers.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
                chain.proceed(requestBuilder.build())
            }
            .build()

        val response = client.newCall(
            Request.Builder()
                .url(url)
                .build()
        ).execute()

        val htmlF = response.body!!.string()!!

        val matcher_channal = videoIdPattern.matcher(htmlF)
        val video_id: String? =
            if (matcher_channal.find()) matcher_channal.group(1) else null

        val url_v="https://www.facebook.com/1/videos/"+video_id



        val cookieManager_v = CookieManager.getInstance()
        val cookie_v = cookieManager_v.getCookie(url_v)

        val headers_v = hashMapOf(
            "user-agent" to "Firefox",
            "accept" to "application/xhtml+xml",
            "cookie" to (cookie_v ?: "")
        )

        val client_v = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                headers_v.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
                chain.proceed(requestBuilder.build())
            }
            .build()

        val response_v = client_v.newCall(
            Request.Builder()
                .url(url_v)
                .build()
        ).execute()

        val html = response_v.body!!.string()!!
        val urls = hashSetOf<String>()

        val matcher = mp4Pattern.matcher(html)
        var count = 0
        // find() runs before the count check, and the set drops duplicates, so one or two links
        // remain.
        while (matcher.find() && count < 2) {
            val url = matcher.group()
            urls.add(url.replace("\"", ""))
            count++
        }

        if (urls.isEmpty()) {
            // Returns a new empty Video, not the one built above.
            return Video()
        }

        val formats = urls.map { videoUrl ->
            val unescapedUrl = StringEscapeUtils.UNESCAPE_JAVA.translate(videoUrl)
            // Turns escaped "\/" into "/" and "&amp;" into "&".
            val cleanedUrl = unescapedUrl.replace("\\/", "/").replace("amp;", "")
            VideoFormat().apply {
                videoLink = cleanedUrl
            }
        }

        // Set the formats list and return the video
        video.formats = formats.toMutableList()
        // The thumbnail reuses one of the video links.
        video.thumbnailUrl = formats.first().videoLink

        return video
    }

}
