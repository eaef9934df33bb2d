/*
 * Fetches an ok video page once with a new OkHttpClient and fills a Video from the raw HTML.
 * Regexes over the meta tags supply the og:title and og:image values. Jsoup collects every source
 * element of type video/mp4 into formats, using src as the link and label as the resolution. A
 * null response body throws NullPointerException.
 */
package com.solletor.lib_getlink_for_browser.extractor.okxxx

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jsoup.Jsoup
import java.util.regex.Pattern

class OkXXX : BaseExtractor {
    /**
     * These patterns match only when property comes before content inside the tag; group 1 is the
     * content value. When no tag matches, the title or thumbnail is left as an empty string.
     */
    val ogTitlePattern: Pattern = Pattern.compile("<meta[^>]*property=\"og:title\"[^>]*content=\"([^\"]*)\"")
    val ogImagePattern: Pattern = Pattern.compile("<meta[^>]*property=\"og:image\"[^>]*content=\"([^\"]*)\"")

    /**
     * Anchored at both ends. Group 2 holds the digits after /video/, and a single trailing slash
     * is allowed.
     */
    override val urlPattern: String get() = "^https?:\\/\\/ok(\\.\\w+)*\\/video\\/(\\d+)\\/?\$"
    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val client = OkHttpClient().newBuilder().build()
        val request: Request = Request.Builder()
            .url(url)
            .get()
            .build()
        val response: Response = client.newCall(request).execute()
        val body = response.body
        val source: String
        if (body != null) {
            source = body.string()
            if (source == null) {
                throw NullPointerException()
            } else {
                val titleMatcher = ogTitlePattern.matcher(source)
                val thumbnailMatcher = ogImagePattern.matcher(source)
                val title = if (titleMatcher.find()) titleMatcher.group(1) else ""
                video.videoTitle = title
                val thumbnailUrl: String
                thumbnailUrl = if (thumbnailMatcher.find()) {
                    thumbnailMatcher.group(1)
                } else {
                    ""
                }
                video.thumbnailUrl = thumbnailUrl
                val formats = ArrayList<VideoFormat>()
                val doc = Jsoup.parse(source)
                val l = doc.select("source[type=video/mp4]")
                for (el in l) {
                    val src = el.attr("src")
                    // Jsoup returns an empty string, not null, when the src or label attribute is
                    // missing.
                    val label = el.attr("label")
                    val format = VideoFormat()
                    format.videoLink = src
                    format.videoResolution = label
                    formats.add(format)
                }
                video.formats = formats
                return video
            }
        } else {
            throw NullPointerException()
        }
    }
}
