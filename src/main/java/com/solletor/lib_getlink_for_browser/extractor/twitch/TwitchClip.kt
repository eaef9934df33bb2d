/*
 * Resolves a Twitch clip into direct video links with a single GraphQL request built from
 * json/twitch_clip.json filled with the html argument. The clip object in the response supplies a
 * playback token, whose signature and URL-encoded value form a query suffix. The title and
 * videoQualities are read from the object that firstSuccessful returns for the clip and a
 * ClipLookupFunction built from html. Each quality becomes a VideoFormat whose link is its
 * sourceURL plus the suffix and whose height is its quality, and request or JSON failures
 * propagate.
 */
package com.solletor.lib_getlink_for_browser.extractor.twitch

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.ResourceUtils
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import java.io.IOException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TwitchClip : BaseExtractor {
    /**
     * Accepts clips.twitch.tv links in either the embed?clip= form or the path form, and
     * twitch.tv/channel/clip/ links. Group 1 is the clip slug, which ends at /, ?, # or &.
     */
    override val urlPattern = "https?:\\/\\/(?:clips\\.twitch\\.tv\\/(?:embed\\?.*?\\bclip=|(?:[^\\/]+\\/)*)|(?:(?:www|go|m)\\.)?twitch\\.tv\\/[^\\/]+\\/clip\\/)([^\\/?#&]+)"

    @Throws(IOException::class, JSONException::class)
    override fun extractVideo(url: String, html: String): Video {
        var vid = createVideo(url)


        val clientV1 = HttpClientProvider.createClient()
        val type2 = "text/plain;charset=UTF-8".toMediaTypeOrNull()
        val jsonDataRaw = ResourceUtils.readResourceAsText(TwitchClipOkHttp3(), "json/twitch_clip.json")
        val body = RequestBody.create(type2, String.format(jsonDataRaw, html))
        val gqlRequest = Request.Builder()
            .url("https://gql.twitch.tv/gql")
            .post(body)
            .addHeader("Content-Type", "text/plain;charset=UTF-8")
            .addHeader("Client-ID", "YOUR_TWITCH_CLIENT_ID")
            .build()

        val gqlResponse = clientV1.newCall(gqlRequest).execute()
        var dataGqlResponse = gqlResponse.body!!.string()
        var clp = JSONArray(dataGqlResponse).getJSONObject(0).getJSONObject("data").getJSONObject("clip")
        // The suffix is built once and appended to every quality URL, so all formats share one
        // token. Only the value is URL-encoded; the signature is inserted exactly as received.
        val token = "?sig=" +
            clp.getJSONObject("playbackAccessToken").getString("signature") +
            "&token=" +
            URLEncoder.encode(clp.getJSONObject("playbackAccessToken").getString("value"), "UTF-8")

        // The cast throws ClassCastException unless the result is a JSONObject.
        val clip = firstSuccessful(clp, ClipLookupFunction(html)) as JSONObject
        var title = clip.getString("title")
        vid.videoTitle = title

        val videoQualities = clip.getJSONArray("videoQualities")

        var formats = mutableListOf<VideoFormat>()
        for (i in 0 until videoQualities.length()) {
            val format = videoQualities.getJSONObject(i)
            // For example, a sourceURL ending in clip.mp4 becomes clip.mp4?sig=...&token=....
            val videoFormatUrl = format.getString("sourceURL") + token
            val quality = format.getString("quality")

            var newVideoFormat = VideoFormat()

            newVideoFormat.videoLink = videoFormatUrl
            // The quality string from the response, e.g. "720", is stored as the height.
            newVideoFormat.height = quality

            formats.add(newVideoFormat)
        }
        vid.formats = formats
        return vid
    }
}
