/*
 * Asks the embed JSON endpoint about one video id and maps its fields onto a Video: "l" gives the
 * page path, "title" the title and "i" the thumbnail. The "ua" object is a two-level map from a
 * format key to a quality key to a file object. Each leaf of that map becomes one VideoFormat.
 * RumbleWeb reuses this class once it has found the id on a regular page.
 */
package com.solletor.lib_getlink_for_browser.extractor.rumble

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import okhttp3.Request
import org.json.JSONObject

class Rumble : BaseExtractor {
    /**
     * Only the last alphanumeric segment after /embed/ is captured, and an optional dotted prefix
     * such as "abc." is dropped.
     */
    override val urlPattern = "https?:\\/\\/(?:www\\.)?rumble\\.com\\/embed\\/(?:[0-9a-z]+\\.)?([0-9a-z]+)"
    override fun extractVideo(url:String, id:String): Video {
        val vid = createVideo(url)
        val client = HttpClientProvider.createClient()
        val fileRequest = Request.Builder()
            .url("https://rumble.com/embedJS/u3/?request=video&ver=2&v=" + id)
            .get()
            .build()
        val videoRes = client.newCall(fileRequest).execute()

        val videoText = videoRes.body?.string()
        // JSONObject throws on a null or non-JSON body.
        val videoJson = JSONObject(videoText)

        vid.videoUrl = "https://rumble.com"+ videoJson.getString("l")
        // Only the &apos; entity is decoded. Other entities stay as they are.
        vid.videoTitle = videoJson.getString("title").replace("&apos;", "'")
        vid.thumbnailUrl = videoJson.getString("i")

        val formatsList = mutableListOf<VideoFormat>()
        val link = videoJson.getJSONObject("ua")
        val formatIds = link.keys()
        for (fid in formatIds)
        {
            val formatObj = link.getJSONObject(fid)
            val keys = formatObj.keys()
            for (key in keys)
            {
                val file = formatObj.getJSONObject(key)
                val f = VideoFormat()
                f.videoLink = file.getString("url")
                // The size must be a numeric string. Otherwise toLong throws, and the whole
                // extraction fails.
                f.videoSize = file.getJSONObject("meta").getString("size").toLong()
                // The outer key becomes the format and the inner key the height. For example, ua
                // -> "mp4" -> "720" gives videoFormat "mp4" and height "720".
                f.videoFormat = fid
                f.height = key
                formatsList.add(f)
            }
        }
        vid.formats = formatsList
        return vid
    }
}
