/*
 * Resolves a Flickr photo page to its video stream links. It fetches a site_key from a Flickr JSON
 * endpoint and calls photos.getInfo through FlickrOkHttp3 with it. Items whose media is not video
 * are rejected. It then calls video.getStreamInfo with a value drawn from the photo object and
 * turns each returned stream into a VideoFormat holding only its link. The pattern argument is
 * sent to the API as photo_id, so it must hold the photo id.
 */
package com.solletor.lib_getlink_for_browser.extractor.flickr

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.utreon.UtreonFieldSupplier
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONObject

class Flickr : BaseExtractor {
    override val urlPattern: String
        get() =  "https?:\\/\\/(?:www\\.|secure\\.)?flickr\\.com\\/photos\\/[\\w\\-_@]+\\/(\\d+)"

    override fun extractVideo(videoUrl: String, pattern: String): Video {
        val videoResponse = createVideo(videoUrl)
        val client = HttpClientProvider.createClient()
        val secretRequest = Request.Builder()
            .url("https://www.flickr.com/hermes_error_beacon.gne")
            .get()
            .build()

        val resSecretRequest = client.newCall(secretRequest).execute()
        val bodyRes = resSecretRequest.body
        val bodyStrSiteKey = bodyRes!!.string()
        // The site_key is reused as api_key for both API calls below, and a missing field throws
        // JSONException.
        val siteKey = JSONObject(bodyStrSiteKey).getString("site_key")

        val responseJson1 = FlickrOkHttp3.callApi(
            "photos.getInfo",
            pattern,
            siteKey,
            null
        )
        val method: String
        val photoObj = responseJson1.getJSONObject("photo")
        if (photoObj.getString("media") != "video") {
            throw FlickrException("not a video")
        } else {
            method = "video.getStreamInfo"
        }

        var secretKB: String? = null
        // The result of firstSuccessful is cast to String?, so a null result sends no secret
        // parameter to the stream call.
        secretKB = firstSuccessful(secretKB, UtreonFieldSupplier(photoObj, 10)) as String?

        // fetch streaming info
        val responseJson2 = FlickrOkHttp3.callApi(method, pattern, siteKey, secretKB)

        val video = responseJson2.getJSONObject("streams").getJSONArray("stream")
        // The title sits under _content inside a nested title object, not as a plain string.
        videoResponse.videoTitle = photoObj.getJSONObject("title").getString("_content")
        val formats = mutableListOf<VideoFormat>()
        for(i in 0 until video.length()) {
            val videoformat = VideoFormat()
            videoformat.videoLink = video.getJSONObject(i).getString("_content")
            formats.add(videoformat)
        }
        videoResponse.formats = formats
        return videoResponse
    }
}
