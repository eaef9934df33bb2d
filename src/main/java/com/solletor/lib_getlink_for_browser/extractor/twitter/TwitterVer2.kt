/*
 * Builds a Video for a tweet, but first locates the media object through TwitterJsonSupplier,
 * trying the tweet's own media, then the quoted tweet's, then a unified card. The guest token is
 * requested only while guestToken is empty and is then reused for the tweet request. Title and
 * thumbnail come from indexed JsonValueFetcher lookups. Each variant becomes a VideoFormat whose
 * height is read from its URL and whose size comes from toSafeLong.
 */
package com.solletor.lib_getlink_for_browser.extractor.twitter

import android.net.Uri
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.JsonValueFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.toSafeLong
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject
import java.util.regex.Pattern

class TwitterVer2 : BaseExtractor {
    /**
     * Group 1 is the number before the x, so a URL segment 1280x720 gives 1280, which is stored as
     * the format's height.
     */
    val resolutionPattern = Pattern.compile("(\\d+)x\\d+")

    /**
     * Filled on the first call and reused by later calls on the same instance.
     */
    var guestToken = ""

    override val urlPattern: String get() {
        return "https?:\\/\\/(?:(?:www|m(?:obile)?)\\.)?(?:twitter\\.com|x\\.com|twitter3e4tixl4xyajtrzo62zg5vztmjuricljdp2c5kshju4avyoid\\.onion)\\/(?:(?:i\\/web|[^\\/]+)\\/status|statuses)\\/(\\d+)"
    }

    override fun extractVideo(url: String, id: String): Video {
        var videoId = id
        val uri = Uri.parse(url)
        val currentTweetUser = uri.getQueryParameter("currentTweetUser")
        var twitId = uri.getQueryParameter("currentTweet")
        if (twitId != null) {
            videoId = twitId
        }
        twitId = if (twitId != null) {
            "https://x.com/$currentTweetUser/status/$twitId"
        } else {
            url
        }
        if (guestToken.isEmpty()) {
            val connection = TwitterOkHttp3.requestGuestToken()
            val json = JSONObject(connection)
            guestToken = json.getString("guest_token")
        }
        val result = TwitterOkHttp3.requestTweet(videoId, guestToken)
        val tweet = JSONObject(result).getJSONObject("data")
        // An empty object here, whether it is the first argument or the card branch's fallback,
        // has no video_info, so the variants lookup below throws.
        var postData =
            firstSuccessful(
                JSONObject(),
                TwitterJsonSupplier(this, tweet, 0),
                TwitterJsonSupplier(this, tweet, 1),
                TwitterJsonSupplier(this, tweet, 2)
            ) as JSONObject
        val video = Video()
        video.videoSource = "twitter"
        video.videoUrl = twitId
        val legacy =
            tweet.getJSONObject("tweetResult").getJSONObject("result").getJSONObject("legacy")
        val title = firstSuccessful(
            "",
            JsonValueFetcher(legacy, 24),
            JsonValueFetcher(legacy, 25)
        ) as String

            // An empty title is replaced by the current time in milliseconds, so the title is
            // never empty; otherwise addresses after whitespace are stripped.
            video.videoTitle =  if (title.isEmpty()) {
            System.currentTimeMillis().toString()
        } else {
                title.replace("""\s+(https?:\/\/[^ ]+)""".toRegex(), "")
            }

            video.thumbnailUrl = firstSuccessful("", JsonValueFetcher(postData, 26)) as String
            if (video.thumbnailUrl.isEmpty()) {
                video.thumbnailUrl = firstSuccessful("", JsonValueFetcher(postData, 27)) as String
            }
            // This overwrites the status link set earlier; the first argument is an empty string.
            video.videoUrl = firstSuccessful("", JsonValueFetcher(postData, 22)) as String
        val videoSize = (firstSuccessful(0f, JsonValueFetcher(postData, 23)) as Number).toFloat()
          val qualities: MutableList<VideoFormat> = ArrayList()
          val variants = postData.getJSONObject("video_info").getJSONArray("variants")
        run {
            var i = 0
            val len = variants.length()
            while (i < len) {
                try {
                    val vid = variants.getJSONObject(i)
                    if (vid.has("bitrate")) {
                        val vf = VideoFormat()
                        // Bitrate is scaled to thousands, so 2176000 becomes 2176.0, and it is
                        // passed with videoSize to toSafeLong for the format's size.
                        val bitrate = vid.getLong("bitrate") / 1000f
                        vf.videoLink = vid.getString("url")
                        val m = resolutionPattern.matcher(vf.videoLink)
                        // Without a WxH segment in the URL the height stays an empty string.
                        vf.height = if (m.find()) m.group(1) else ""
                        vf.videoSize = videoSize.toSafeLong(bitrate)
                        // Formats with an empty URL are dropped; any exception inside an entry
                        // skips just that variant.
                        if (vf.videoLink.isNotEmpty()) qualities.add(vf)
                    }
                } catch (_: Exception) {
                }
                i++
            }
        }
        video.formats = qualities
        return video
    }
}
