/*
 * Builds a Video for a youporn watch or embed URL in two stages. It loads the watch page for the
 * numeric id with an age cookie and reads the metadata and the mediaDefinition array. Then each
 * mp4 entry's videoUrl is fetched, and it answers with a second JSON array of links and qualities.
 * Network, match and JSON errors are not caught here and reach the caller, as the Throws list
 * declares.
 */
package com.solletor.lib_getlink_for_browser.extractor.youporn

import android.net.Uri

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.MatcherNotFoundException
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.extractSecondary
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import java.io.IOException

import okhttp3.Request

import org.json.JSONArray
import org.json.JSONException

class Youporn : BaseExtractor {

    override val urlPattern: String get() {
        // Group 1 is the numeric id, and the optional group 2 is the slug: 123 and "some-title" in
        // /watch/123/some-title.
        return "https?:\\/\\/(?:www\\.)?youporn\\.com\\/(?:watch|embed)\\/(\\d+)(?:\\/([^\\/?#&]+))?"
    }

    @Throws(MatcherNotFoundException::class, IOException::class, JSONException::class)
    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)

        val client = HttpClientProvider.createClient()
        val originalRequest = Request.Builder()
            .url("https://www.youporn.com/watch/$id")
            .addHeader("Cookie", "age_verified=1")
            .get()
            .build()
        val call = client.newCall(originalRequest)
        val originalResponse = call.execute()
        val html = originalResponse.body!!.string()
        // Extract video metadata
        video.videoTitle = html.extractSecondary()
        // Group 1 captures the opening quote so that the backreference \1 closes on the same kind
        // of quote; group 2 is the URL.
        video.thumbnailUrl = findGroup(2, html, "(?:imageurl\\s*=|poster\\s*:)\\s*([\"\\'])(.+?)\\1")
        val thumbnailWidth = firstSuccessful(0f) {
            findGroup(1, html, "thumbnailWidth[\"']?\\s*:\\s*[\"']?([\\d.]+)").toFloat()
        }


        // Extract video formats
        val videoFormats = ArrayList<VideoFormat>()
        // The lazy match stops at the first "}" followed by "]", so the array is cut there.
        val mediaDefinitionRegex = "mediaDefinition[\"\\']?\\s*:\\s*(\\[.+?\\}\\s*\\])"
        val mediaInfo = JSONArray(findGroup(1, html, mediaDefinitionRegex))

        for (i in 0 until mediaInfo.length()) {
            val mediaDefinition = mediaInfo.getJSONObject(i)
            if (mediaDefinition.getString("format") == "mp4") {
                var videoUrl = mediaDefinition.getString("videoUrl")
                if (!videoUrl.startsWith("https://")) {
                    // A relative link such as "/media/x" is made absolute using the host of the
                    // input URL.
                    val host = Uri.parse(url).host
                    videoUrl = "https://$host$videoUrl"
                }



                val result = PageFetcher.fetch(videoUrl, HttpClientProvider.createClient())
                val jsonArray = JSONArray(result)
                for (k in 0 until jsonArray.length()) {
                    val entry = VideoFormat().apply {
                        // The quality text goes through VideoFormat.height, which sets both
                        // videoHeight and videoResolution.
                        videoLink = jsonArray.getJSONObject(k).getString("videoUrl")
                        height = jsonArray.getJSONObject(k).getString("quality")
                    }
                    videoFormats.add(entry)
                }
            }
        }
        // The formats setter stores the entries sorted by height.
        video.formats = videoFormats


        return video
    }
}
