/*
 * Builds a Video for a tweet by fetching its JSON through TwitterOkHttp3 and reading the legacy
 * block. extractVideo settles the tweet ID and status link, requests a guest token only while none
 * is cached, then fetches the tweet with that token. Values come from indexed JsonValueFetcher
 * lookups handed to firstSuccessful, whose first argument has the type the result is cast to. The
 * media object found this way yields the thumbnail, the final videoUrl and the formats.
 */
package com.solletor.lib_getlink_for_browser.extractor.twitter

import android.net.Uri
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.JsonValueFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONObject

class Twitter : BaseExtractor {

    /**
     * Cached on the instance: the first call fills it and later calls on the same instance reuse
     * it.
     */
    var guestToken = ""

    /**
     * Group 1 captures the numeric tweet ID; a path such as someone/status/123 or i/web/status/123
     * yields 123.
     */
    override val urlPattern: String get() {
        return """https?:\/\/(?:(?:www|m(?:obile)?)\.)?(?:twitter\.com|x\.com|twitter3e4tixl4xyajtrzo62zg5vztmjuricljdp2c5kshju4avyoid\.onion)\/(?:(?:i\/web|[^\/]+)\/status|statuses)\/(\d+)"""
    }

    override fun extractVideo(url: String, id: String): Video {
        // The currentTweet query parameter overrides the caller's ID; with currentTweet=55 and
        // currentTweetUser=abc, videoId becomes 55 and the status link is built from abc and 55.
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
        // Chained getJSONObject calls throw if data, tweetResult, result or legacy is missing,
        // which ends extraction.
        val tweet =
            JSONObject(result).getJSONObject("data").getJSONObject("tweetResult").getJSONObject("result")
                .getJSONObject("legacy")
        val video = Video()
        video.videoSource = "twitter"
        video.videoUrl = twitId


          // The regex removes each http or https address that follows whitespace, so trailing
          // links leave the title; an address at the very start has no whitespace before it and
          // stays.
          video.videoTitle =
              (firstSuccessful("", JsonValueFetcher(tweet, 13), JsonValueFetcher(tweet, 14)
              ) as CharSequence).replace("""\s+(https?:\/\/[^ ]+)""".toRegex(), "")
             val postData =
                 firstSuccessful(
                     JSONObject(),
                     JsonValueFetcher(tweet, 15),
                     JsonValueFetcher(tweet, 16),
                     JsonValueFetcher(tweet, 17)
                 ) as JSONObject
          video.thumbnailUrl =
              firstSuccessful("", JsonValueFetcher(postData, 18))
                  as String
          // This replaces the status link set above, with an empty string as the default.
          video.videoUrl = firstSuccessful("", JsonValueFetcher(postData, 19)) as String
          if (video.thumbnailUrl.isEmpty()) {
              video.thumbnailUrl = firstSuccessful("", JsonValueFetcher(postData, 20)) as String
          }
        val videoSize = (firstSuccessful(0f, JsonValueFetcher(postData, 21)) as Number).toFloat()
          val qualities: MutableList<VideoFormat> = ArrayList()
          // Unlike the lookups above, a missing video_info or variants throws out of the method.
          val variants = postData.getJSONObject("video_info").getJSONArray("variants")
        // Each variant has its own try, so a malformed entry or a non-numeric bitrate skips only
        // that entry; entries without a bitrate key are never added.
        run {
            var i = 0
            val len = variants.length()
            while (i < len) {
                try {
                    val vid = variants.getJSONObject(i)
                    if (vid.has("bitrate")) {
                        val vf = VideoFormat()
                        val bitrate = vid.getLong("bitrate")
                        vf.videoLink = vid.getString("url")
                        qualities.add(vf)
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
