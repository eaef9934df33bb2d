/*
 * Fetches a video page by its numeric id and reads the title and thumbnail from the HTML. It then
 * pulls the mediaDefinition JSON array out of the page. Each mp4 entry in that array points at a
 * second JSON document, which is fetched in turn and lists one URL per quality. Every entry of
 * that second list becomes one VideoFormat. Entries with any other format value are skipped, so a
 * page without an mp4 entry yields an empty format list.
 */
package com.solletor.lib_getlink_for_browser.extractor.redtube

import android.net.Uri
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.extractPrimary
import com.solletor.lib_getlink_for_browser.utils.extractSecondary
import com.solletor.lib_getlink_for_browser.utils.findGroup
import okhttp3.Request
import org.json.JSONArray

class Redtube : BaseExtractor {
    /**
     * The single capture group holds the numeric id in both accepted shapes: a path on the site
     * domain, or an embed URL whose query contains id=.
     */
    override val urlPattern = "https?:\\/\\/(?:"+
    "(?:\\w+\\.)?redtube\\.com(?:\\.br)?\\/"+
    "|embed\\.redtube\\.com\\/\\?.*?\\bid="+
    ")([0-9]+)"

    override fun extractVideo(url:String, id:String): Video {
        val vid = createVideo(url)
        val client = HttpClientProvider.createClient()
        val rediApiRequest = Request.Builder()
            .url("https://www.redtube.com.br/" + id)
            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
            .get()
            .build()
        val rediApiResponse = client.newCall(rediApiRequest).execute()
        // A missing body throws here. Nothing in this method catches exceptions, so a failed
        // lookup or JSON parse further down also ends the whole extraction.
        val html = rediApiResponse.body?.string()!!
        vid.videoTitle = html.extractSecondary()
        vid.thumbnailUrl = html.extractPrimary()

        val formatArray = mutableListOf<VideoFormat>()
        // The lazy .+? stops at the first closing brace followed by a closing bracket, so the
        // capture ends with the array's last object.
        val rawData = findGroup(1, html, "mediaDefinition[\"\\']?\\s*:\\s*(\\[.+?\\}\\s*\\])")
        val json = JSONArray(rawData)
        for (i in 0 until json.length()) {
            val obj = json.getJSONObject(i)
            if (obj.getString("format") == "mp4") {
                var videoUrl = obj.getString("videoUrl")
                if (!videoUrl.startsWith("https://")) {
                    val host = Uri.parse(rediApiResponse.request.url.toString()).host
                    videoUrl = "https://$host$videoUrl"
                }

                val responseText = PageFetcher.fetch(videoUrl, HttpClientProvider.createClient())

                val urlArray = JSONArray(responseText)
                for (j in 0 until urlArray.length()) {
                    val f = VideoFormat()
                    f.videoLink = urlArray.getJSONObject(j).getString("videoUrl")
                    // The height is stored as the quality string exactly as the server sent it.
                    f.height = urlArray.getJSONObject(j).getString("quality")
                    formatArray.add(f)
                }
            }
        }
        vid.formats = formatArray
        return vid
    }
}
