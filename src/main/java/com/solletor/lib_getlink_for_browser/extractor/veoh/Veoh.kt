/*
 * Builds a Video for a Veoh link by fetching Veoh's getVideo JSON for the matched id and turning
 * deleted videos into a VeohException. The title, thumbnail and formats are then filled in, with
 * VeohFormatAdder appending the HQ and Regular links to one shared list that becomes the Video's
 * formats.
 */
package com.solletor.lib_getlink_for_browser.extractor.veoh

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.utreon.UtreonFieldSupplier
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONObject

class Veoh : BaseExtractor {
    /**
     * Group 1 captures the id together with its v, e or yapi- prefix, for example v12345abc.
     */
    override val urlPattern = "https?:\\/\\/(?:www\\.)?veoh\\.com\\/(?:watch|videos|embed|iphone\\/#_Watch)\\/((?:v|e|yapi-)[\\da-zA-Z]+)"

    override fun extractVideo(url: String, id: String): Video {
        val client = HttpClientProvider.createClient()
        val request = Request.Builder()
            .url("https://www.veoh.com/watch/getVideo/$id")
            .get()
            .build()
        val response = client.newCall(request).execute()
        // A null body fails the !! check and a non-JSON body makes the JSONObject constructor
        // throw; the status code is never checked.
        val data = JSONObject(response.body!!.string())

        if (data.has("error") && data.getString("error") == "404-error") {
            throw VeohException("This video has been deleted.")
        }

        val video = data.getJSONObject("video")
        val result = Video()

        result.videoSource = "veoh"
        result.videoUrl = url
        result.videoTitle = video.getString("title")

        val formats = ArrayList<VideoFormat>()
        val src = video.getJSONObject("src")
        result.thumbnailUrl = firstSuccessful("", UtreonFieldSupplier(src, 2)) as String
        // HQ is added before Regular, so when both succeed the list runs 720 then 360.
        firstSuccessful(0, VeohFormatAdder(formats, src, 0))
        firstSuccessful(0, VeohFormatAdder(formats, src, 1))
        result.formats = formats
        return result
    }
}
