/*
 * Builds a Video for an IMDb clip by downloading the video page for the numeric id and reading the
 * JSON embedded in its __NEXT_DATA__ script tag. Title, thumbnail and playback entries come from
 * props.pageProps.videoPlaybackData.video. Only playback entries whose mime type is MP4 become
 * formats, and each format's height is taken from the entry's display label.
 */
package com.solletor.lib_getlink_for_browser.extractor.imdb

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup

import okhttp3.Request

import org.json.JSONObject

class Imdb : BaseExtractor {

    /**
     * The single capture group holds the digits after "vi", e.g. ".../videoplayer/vi456" captures
     * "456", and it may sit after a "/" or a "-".
     */
    override val urlPattern: String get() {
        return "https?:\\/\\/(?:www|m)\\.imdb\\.com\\/(?:video|title|list).*?[\\/-]vi(\\d+)"
    }

    /**
     * The page is requested at a URL rebuilt from id, while url is only stored on the result; a
     * missing response body throws through the !! operator.
     */
    override fun extractVideo(url: String, id: String): Video {
        val webPage = HttpClientProvider.createClient()
            .newCall(
                Request.Builder()
                    .url("https://www.imdb.com/video/vi$id")
                    .header("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.5414.117 Mobile Safari/537.36")
                    .get().build()
            ).execute().body!!.string()

        // The capture stops at the first '<', so it holds the script's JSON text as long as that
        // text contains no '<' character.
        val videoInfo = findGroup(1, webPage, "<script[^>]+id=[\\'\"]__NEXT_DATA__[\\'\"][^>]*>([^<]+)<\\/script>")

        val jsonObject = JSONObject(videoInfo)
        // Any missing key along this path throws a JSONException, which is not caught here and
        // reaches the caller.
        val json = jsonObject.getJSONObject("props").getJSONObject("pageProps").getJSONObject("videoPlaybackData").getJSONObject("video")

        val video = Video()
        video.videoSource = "imdb"
        video.videoUrl = url
        video.videoTitle =  json.getJSONObject("description").getString("value")
        video.thumbnailUrl =  json.getJSONObject("thumbnail").getString("url")
        val duration = json.getJSONObject("runtime").getString("value").toFloat()

        val formats = ArrayList<VideoFormat>()
        val list = json.getJSONArray("playbackURLs")
        for (i in 0 until list.length()) {
            val playbackUrl = list.getJSONObject(i)
            val mimeType =  playbackUrl.getString("videoMimeType")
            val link = playbackUrl.getString("url")
            // The label "SD" maps to a fixed height of 360, and other labels lose their "p", e.g.
            // "720p" becomes "720"; entries whose mime type is not MP4 are skipped in both
            // branches.
            when (val quality =  playbackUrl.getJSONObject("displayName").getString("value")) {
                "SD" -> {
                    if (mimeType == "MP4") {
                        val f = VideoFormat()
                        f.videoLink = link
                        f.height = "360"
                        formats.add(f)
                    }
                }
                else -> {
                    if (mimeType == "MP4") {
                        val f = VideoFormat()
                        f.videoLink = link
                        f.height = quality.replace("p", "")
                        formats.add(f)
                    }
                }
            }
        }
        video.formats = formats
        return video
    }
}
