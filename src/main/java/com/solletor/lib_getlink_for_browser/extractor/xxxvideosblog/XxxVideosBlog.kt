/*
 * Builds a Video for an xxxvideos page by fetching the page for the given id and reading its title
 * and thumbnail from the og meta tags. It then follows the first iframe and takes the first source
 * tag inside it as the only format. XxxVideosBlogOkHttp3 fetches the outer page, and the iframe
 * page is fetched here with a new client. Any exception is printed and swallowed, so the caller
 * gets back a Video holding only the fields set before the failure.
 */
package com.solletor.lib_getlink_for_browser.extractor.xxxvideosblog

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat

import java.util.regex.Pattern

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class XxxVideosBlog : BaseExtractor {

    val iframePattern =
        Pattern.compile("<iframe[^>]*src=[\"'](.*?)[\"'][^>]*>")
    val sourcePattern =
        Pattern.compile("<source[^>]*src=[\"'](.*?)[\\\"'][^>]*>")
    val titlePattern =
        Pattern.compile("<meta[^>]*property=\"og:title\"[^>]*content=\"([^\"]*)\"")
    val imagePattern =
        Pattern.compile("<meta[^>]*property=\"og:image\"[^>]*content=\"([^\"]*)\"")


    override val urlPattern get() = "https?://(?:www\\.)?xxxvideos\\.[a-z]+/([0-9a-z-]+)\\/"

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        try {
            val html = XxxVideosBlogOkHttp3.fetchPage(id)
            val title = titlePattern.matcher(html)
            val image = imagePattern.matcher(html)
            video.videoTitle = if (title.find()) {
                title.group(1)
            } else ""
            video.thumbnailUrl = if (image.find()) {
                image.group(1)
            } else ""
            val m = iframePattern.matcher(html)
            // If no iframe is found the link is "", which OkHttp rejects when the request is
            // built, so extraction ends in the catch below.
            val streamLink = (if (m.find()) {
                m.group(1)
            } else "")!!
            val client = OkHttpClient().newBuilder()
                .build()

            val request: Request = Request.Builder()
                .url(streamLink)
                .get()
                .build()


            val response: Response = client.newCall(request).execute()
            val iframeHtml = response.body?.string() ?: throw NullPointerException()
            val sourceMatcher = sourcePattern.matcher(iframeHtml)
            video.formats = (
                mutableListOf(
                    VideoFormat().apply {
                        videoLink = if (sourceMatcher.find()) {
                            sourceMatcher.group(1)
                        } else ""
                        // A height of "0" leaves videoResolution empty.
                        height = "0"
                    }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return video
    }
}
