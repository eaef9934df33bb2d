/*
 * Resolves a Twitch VOD into HLS formats with three requests. A GraphQL query built from
 * json/twitch.json returns the title, thumbnail and length. A second query built from
 * json/twitch_access_token.txt returns a token value and signature, which are URL-encoded into an
 * usher.ttvnw.net playlist URL. The master m3u8 at that URL is then fetched. Each variant matched
 * by variantPattern becomes an m3u8 VideoFormat with its link, its height and a size derived from
 * duration and bitrate. The html argument serves as the video id throughout, and network or JSON
 * failures propagate to the caller.
 */
package com.solletor.lib_getlink_for_browser.extractor.twitch

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.ResourceUtils
import com.solletor.lib_getlink_for_browser.utils.toSafeLong
import java.io.IOException
import java.net.URLEncoder
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Twitch: BaseExtractor {

    override val urlPattern = "https?:\\/\\/(?:(?:(?:www|go|m)\\.)?twitch\\.tv\\/(?:[^\\/]+\\/v(?:ideo)?|videos)\\/|player\\.twitch\\.tv\\/\\?.*?\\bvideo=v?)(\\d+)"
    /**
     * For each variant, captures the BANDWIDTH digits, the height after the x in RESOLUTION, and
     * the whole next line, which is the variant URL. Because . does not cross newlines, a match
     * stays within one attribute line plus the line after it.
     */
    val variantPattern: Pattern = Pattern.compile("BANDWIDTH=(.\\d*).*RESOLUTION=\\d*x(\\d*).*\\n(.*)")

    @Throws(IOException::class, JSONException::class)
    override fun extractVideo(url: String, html: String): Video {
        var vid = createVideo(url)

        val clientV1 = HttpClientProvider.createClient()


        val type2 = "text/plain;charset=UTF-8".toMediaTypeOrNull()

        val jsonDataRaw = ResourceUtils.readResourceAsText(TwitchOkHttp3(), "json/twitch.json")
        // The same html value fills each placeholder of the template (up to three); it is later
        // placed in the playlist path as well.
        val body = RequestBody.create(type2, String.format(jsonDataRaw, html, html, html))
        val gqlRequest = Request.Builder()
            .url("https://gql.twitch.tv/gql")
            .post(body)
            .addHeader("Content-Type", "text/plain;charset=UTF-8")
            .addHeader("Client-ID", "YOUR_TWITCH_CLIENT_ID")
            .build()

        val gqlResponse = clientV1.newCall(gqlRequest).execute()
        var dataGqlResponse = gqlResponse.body!!.string()
        // The response is a JSON array and only data.video of its first element is read; a missing
        // level throws JSONException.
        var clip = JSONArray(dataGqlResponse).getJSONObject(0).getJSONObject("data").getJSONObject("video")

        var title = clip.getString("title")
        vid.videoTitle = title

        // The thumbnail URL is a template with {width} and {height} placeholders, and both are set
        // to 0 here.
        var thumbnailUrl = clip.getString("previewThumbnailURL").replace("{width}", "0").replace("{height}", "0")
        vid.thumbnailUrl = thumbnailUrl

        // lengthSeconds arrives as a string and is parsed, so "3600" gives 3600.0f; a non-numeric
        // value throws NumberFormatException.
        var duration = clip.getString("lengthSeconds").toFloat()

        val clientV2 = HttpClientProvider.createClient()
        val type = "text/plain;charset=UTF-8".toMediaTypeOrNull()

        val jsonTokenRaw = ResourceUtils.readResourceAsText(TwitchOkHttp3(), "json/twitch_access_token.txt")
        var gqlBody: String?
        try {
            // The filled token query is placed in the query field of a JSON object, and the JSON
            // library takes care of quoting the template text.
            gqlBody = JSONObject().put("query", String.format(jsonTokenRaw, html)).toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            gqlBody = null
        }
        val gqlRequestBody = RequestBody.create(type, gqlBody!!)
        val gqlRequestToken = Request.Builder()
            .url("https://gql.twitch.tv/gql")
            .post(gqlRequestBody)
            .addHeader("Content-Type", "text/plain;charset=UTF-8")
            .addHeader("Client-ID", "YOUR_TWITCH_CLIENT_ID")
            .build()

        val gqlResponseToken = clientV2.newCall(gqlRequestToken).execute()
        var dataGqlRecord = gqlResponseToken.body!!.string()
        var accessToken = JSONObject(dataGqlRecord).getJSONObject("data").getJSONObject("videoPlaybackAccessToken")

        // The token value and signature are URL-encoded so that their characters survive as query
        // parameter values.
        val m3u8Url = "https://usher.ttvnw.net/vod/" +
            html +
            ".m3u8?" +
            "allow_source=true&allow_audio_only=true&allow_spectre=true" +
            "&player=twitchweb" +
            "&playlist_include_framerate=true" +
            "&nauth=" +
            URLEncoder.encode(accessToken.getString("value"), "UTF-8") +
            "&nauthsig=" +
            URLEncoder.encode(accessToken.getString("signature"), "UTF-8")

        val m3u8Content = PageFetcher.fetch(m3u8Url, HttpClientProvider.createClient())
        var formats = mutableListOf<VideoFormat>()

        val matcher = variantPattern.matcher(m3u8Content)
        while (matcher.find()) {
            var newVideoFormat = VideoFormat()
            val bandwidth = matcher.group(1)
            // HLS BANDWIDTH is in bits per second, so 3000000 becomes 3000.0 here before being
            // passed with the duration to toSafeLong.
            val bitrate = bandwidth.toFloat() / 1000.0f
            val videoHeight = matcher.group(2)
            val videoLink = matcher.group(3)
            val videoFormat = "m3u8"

            newVideoFormat.videoLink = videoLink
            // videoSize comes from toSafeLong with the duration and the divided bandwidth, for
            // example 3600.0 and 3000.0.
            newVideoFormat.videoSize = duration.toSafeLong(bitrate)
            newVideoFormat.videoFormat = videoFormat
            // height keeps the captured string, for example "1080" from RESOLUTION=1920x1080.
            newVideoFormat.height = videoHeight

            formats.add(newVideoFormat)
        }

        vid.formats = formats
        return vid
    }
}
