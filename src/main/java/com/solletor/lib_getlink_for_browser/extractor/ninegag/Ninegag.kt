/*
 * Builds a Video for a 9gag post by fetching the post JSON from the site's v1 post endpoint, using
 * the id captured by the URL pattern. Posts whose type is not Animated are rejected. Each entry
 * under images is then sorted by the extension at the end of its url: jpg entries become
 * thumbnails, and mp4 or webm entries become formats.
 */
package com.solletor.lib_getlink_for_browser.extractor.ninegag

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import okhttp3.Request
import org.json.JSONObject

class Ninegag: BaseExtractor {

  override val urlPattern: String get() {
    return "https?:\\/\\/(?:www\\.)?9gag\\.com\\/gag\\/([^\\/?&#]+)"
  }

  override fun extractVideo(url: String, id: String): Video {
    val client = HttpClientProvider.createClient()

    val response = client.newCall(
      Request.Builder().url("https://9gag.com/v1/post?id=$id").get().build()
    ).execute()
    val json = JSONObject(response.body!!.string())

    val post = json.getJSONObject("data").getJSONObject("post")
    // Any other post type throws, so the caller gets an exception rather than a Video with no
    // formats.
    if (post.getString("type") != "Animated") {
      throw NullPointerException("The given url does not contain a video")
    }
    val video = Video()
    video.videoSource = "9gag"
    video.videoUrl = url
    video.videoTitle = post.getString("title")

    val videoThumbnails = ArrayList<String>()
    val videoFormats = ArrayList<VideoFormat>()

    val postImages = post.getJSONObject("images")
    for (key in postImages.keys()) {
      val postImage = postImages.getJSONObject(key)
      val height = postImage.getString("height").toInt()
      val thumbnailUrl = postImage.getString("url")
      // The extension is everything after the last dot. With no dot, lastIndexOf returns -1 and
      // the whole url is kept, which matches no branch, so that entry is skipped.
      val imageUrlExtension = thumbnailUrl.substring(thumbnailUrl.lastIndexOf(".") + 1)

      when (imageUrlExtension) {
        "jpg" -> {
          videoThumbnails.add(thumbnailUrl)
        }

        "mp4", "webm" -> {
          // Each key in an mp4 or webm entry that contains "Url" becomes its own format with that
          // entry's height. The check is case-sensitive, so a key named exactly url is not picked
          // up here.
          for (imageKey in postImage.keys()) {
            if (imageKey.contains("Url")) {
              val value = postImage.getString(imageKey)
              val videoFormat = VideoFormat()
              videoFormat.videoLink = value
              val valueExtension = value.substring(value.lastIndexOf(".") + 1)
              videoFormat.videoFormat = valueExtension
              videoFormat.height = height.toString()
              videoFormats.add(videoFormat)
            }
          }
        }
      }
    }
    // The first jpg added is used, or an empty string when no jpg entry was found.
    video.thumbnailUrl = videoThumbnails.firstOrNull() ?: ""
    video.formats = videoFormats
    return video
  }
}
