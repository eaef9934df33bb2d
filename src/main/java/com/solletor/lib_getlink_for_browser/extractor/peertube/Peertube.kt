/*
 * Resolves a page on a host matching the pattern into a Video by calling that host's
 * /api/v1/videos endpoint for the id taken from the URL. The page's host picks the API server. The
 * JSON reply supplies the title and preview path, and each entry of its files array becomes one
 * VideoFormat.
 */
package com.solletor.lib_getlink_for_browser.extractor.peertube

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import okhttp3.Request
import org.json.JSONObject
import java.net.URL

class Peertube : BaseExtractor {
    override val priority: Int get() = 4

    override val urlPattern: String get() =
        "tube.*(?:\\/w\\/|(?:\\/videos\\/(?:watch\\/|embed\\/)?))(?!p\\/)([^\\/?&#]*)"

    override fun extractVideo(url: String, id: String): Video {
        // okhttp
        fun fetchPage(u: String): String {
            val client = HttpClientProvider.createClient()
            val req = Request.Builder().url(u).get().build()

            // A new client is built for every call, and a null response body makes the !! throw
            // NullPointerException.
            return client.newCall(req).execute().body!!.string()
        }

        val video = createVideo(url)

        val urlObj = URL(url)
        val domain = urlObj.getHost()

        // Fetch API response
        val apiUrl = "https://$domain/api/v1/videos/$id/"
        val data = JSONObject(fetchPage(apiUrl))

        // Extract metadata
        video.videoTitle=data.getString("name")
        // The previewPath value is appended to the scheme and authority (host plus any port) of
        // the page URL.
        video.thumbnailUrl=urlObj.getProtocol()+"://"+urlObj.getAuthority()+data.getString("previewPath")

        // Extract format
        val formatsArray = data.getJSONArray("files")

        val formatsTemp = ArrayList<VideoFormat>()
        for (i in 0..<formatsArray.length()) {
            val format = formatsArray.getJSONObject(i)

            val item=VideoFormat()
            item.videoLink=format.getString("fileUrl")
            // Size arrives as text and is parsed to Long, so a non-numeric value throws and aborts
            // the whole extraction.
            item.videoSize=format.getString("size").toLong()
            item.height = format.getJSONObject("resolution").getString("id")

            formatsTemp.add(item)
        }
        video.formats = formatsTemp

        return video
    }
}
