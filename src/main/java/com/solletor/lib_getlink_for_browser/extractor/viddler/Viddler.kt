/*
 * Turns a Viddler link into a Video by calling the playback-details API for the id, adding the
 * link's optional secret and sending the page URL as Referer. An error object in the reply becomes
 * a ViddlerException; otherwise the title, an https thumbnail and every ready file fill the Video
 * that createVideo started.
 */
package com.solletor.lib_getlink_for_browser.extractor.viddler

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.utreon.UtreonFieldSupplier
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONObject
import java.util.regex.Pattern

class Viddler : BaseExtractor {
    override val urlPattern: String
        get() = "https?:\\/\\/(?:www\\.)?viddler\\.com\\/(?:v|embed|player)\\/([a-z0-9]+)(?:.+?\\bsecret=(\\d+))?"

    override fun extractVideo(url: String, id: String): Video {
        val result = createVideo(url)

        var secret: String? = null
        // This is the same expression as urlPattern; group 2 holds the digits after secret= and is
        // null when the link has none, so .../v/abc123?secret=987 yields 987.
        val secretPattern = Pattern.compile("https?:\\/\\/(?:www\\.)?viddler\\.com\\/(?:v|embed|player)\\/([a-z0-9]+)(?:.+?\\bsecret=(\\d+))?").matcher(url)
        if (secretPattern.find()) {
            secret = secretPattern.group(2)
        }
        var apiLink = "https://api.viddler.com/api/v2/viddler.videos.getPlaybackDetails.json?key=YOUR_VIDDLER_API_KEY&video_id=$id"
        if (secret != null)
            apiLink += "&secret=$secret"

        val client = HttpClientProvider.createClient()
        val request = Request.Builder()
            .url(apiLink)
            .get()
            .addHeader("Referer", url)
            .build()
        val response = client.newCall(request).execute()
        val data = JSONObject(response.body!!.string())

        if (data.has("error")) {
            val error = data.getJSONObject("error")
            val error1 = firstSuccessful("", UtreonFieldSupplier(error, 3))
            val error2 = firstSuccessful("", UtreonFieldSupplier(error, 4))
            val error3 = firstSuccessful("", UtreonFieldSupplier(error, 5))
            // Starting from an empty string makes + build text from the three results, which are
            // joined with no separator.
            val err = "" + error1 + error2 + error3
            throw ViddlerException(err)
        }

        val video = data.getJSONObject("video")
        result.videoTitle = video.getString("title")
        result.thumbnailUrl = "https:" + video.getString("thumbnail_url")

        val formats = ArrayList<VideoFormat>()
        val files = video.getJSONArray("files")
        for (i in 0 until files.length()) {
            val format = files.getJSONObject(i)

            var fileUrl = "https:" + format.getString("url")
            if (format.has("cdn_url")) {
                val cdnUrl = format.getString("cdn_url")
                if (cdnUrl.isNotEmpty()) {
                    fileUrl = "http:$cdnUrl"
                }
            }
            if (format.has("html5_video_source")) {
                val h5Url = format.getString("html5_video_source")
                if (h5Url.isNotEmpty()) {
                    fileUrl = "https:$h5Url"
                }
            }

            // Files whose status is not ready are skipped, and a size that does not parse as a
            // Long makes the whole extraction throw.
            if (format.getString("status") == "ready") {
                val f = VideoFormat()
                f.videoLink = fileUrl
                f.videoSize = format.getString("size").toLong()
                f.videoFormat = format.getString("ext")
                f.height = format.getString("height")
                formats.add(f)
            }
        }
        result.formats = formats
        return result
    }
}
