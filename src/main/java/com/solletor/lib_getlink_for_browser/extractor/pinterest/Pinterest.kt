/*
 * Turns a pin id into a Video by loading the pin page on pinterest.com and scraping it with Jsoup.
 * The media link comes from a contentUrl field in the page or, failing that, from the first video
 * tag, whose poster also gives the thumbnail. The title is read from an embedded relay-response
 * script and falls back to the current time in milliseconds.
 */
package com.solletor.lib_getlink_for_browser.extractor.pinterest

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import org.jsoup.Jsoup
import org.json.JSONObject

class Pinterest : BaseExtractor {

    override val urlPattern: String get() =
        "https?:\\/\\/(?:[^\\/]+\\.)?pinterest\\.(?:com|fr|de|ch|jp|cl|ca|it|co\\.uk|nz|ru|com\\.au|at|pt|co\\.kr|es|com\\.mx|dk|ph|th|com\\.uy|co|nl|info|kr|ie|vn|com\\.vn|ec|mx|in|pe|co\\.at|hu|co\\.in|co\\.nz|id|com\\.ec|com\\.py|tw|be|uk|com\\.bo|com\\.pe)\\/pin\\/(\\d+)"

    override fun extractVideo(url: String, id: String): Video {

        val baseUrl = "https://www.pinterest.com/pin/$id/"

        val client = HttpClientProvider.createClient()

        val html = PageFetcher.fetch(baseUrl,client)

        val doc = Jsoup.parse(html)

        val json = doc.select("script[data-relay-response=true]")

        val videoTag = doc.getElementsByTag("video")[0]

// contentUrl trong html
        var src =  Regex("\"contentUrl\":\"(https?://[^\"]+)\"")
            .find(doc.html())?.groupValues?.get(1).orEmpty()

// fallback: <video src="">
        if (src.isEmpty()) src = videoTag.attr("src")

        val thumb = videoTag.attr("poster")
        var i = 0

        var jsonString=""
        // Every matching script containing ".mp4" overwrites jsonString, so the last such script
        // is the one parsed. If none matches, the string stays empty and the parse below fails.
        while (i < json.size) {
            val script = json[i]
            if (script.html().contains(".mp4")) {
                jsonString = script.html()
            }
            i++
        }

        var title=System.currentTimeMillis().toString()

        // A missing key or unparsable text is swallowed here, which leaves the timestamp title in
        // place.
        try {

            val j=JSONObject(jsonString)
            val items=j.getJSONObject("response").getJSONObject("data").getJSONObject("v3GetPinQuery").getJSONObject("data")

            title = items.getString("title")
        }catch (e: Exception){

        }

        val video = Video()

        video.videoTitle = title
        video.videoSource = "pinterest"
        video.videoUrl = baseUrl
        video.thumbnailUrl = thumb

        val f=VideoFormat()
        f.videoLink = src
        // The resolution label is fixed, not read from the page.
        f.videoResolution = "1080p"
        video.formats = mutableListOf(f)

        return video
    }
}
