/*
 * Builds a Video from a watch page in two fetches. The page's first JSON-LD script supplies
 * embedUrl. The embed page's "window.playlist = " assignment is then cut out and parsed, and each
 * entry of its sources array becomes a format with its label stored as the height.
 */
package com.solletor.lib_getlink_for_browser.extractor.noodlemagazine

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import org.json.JSONObject
import org.jsoup.Jsoup

class NoodleMagazine: BaseExtractor {

  override val urlPattern: String get() {
    return "https?:\\/\\/(?:www\\.|adult\\.)?noodlemagazine\\.com\\/watch\\/([0-9-_]+)"
  }

  override fun extractVideo(url: String, id: String): Video {
    val video = createVideo(url)

    val document = Jsoup.parse(NoodleMagazineOkHttp3.fetchHtml(url))

    // Indexing with 0 throws if the page has no JSON-LD script.
    val jsonLd = document.select("script[type=application/ld+json]")[0].html();

    val ldjson = JSONObject(jsonLd)
    val embedUrl = ldjson.getString("embedUrl")
    // The name is read but not stored on the video.
    ldjson.getString("name")
    val embedWebPage = NoodleMagazineOkHttp3.fetchHtml(embedUrl) ?: ""
    // If the marker is absent, indexOf returns -1 and subSequence throws.
    val htmlCode = embedWebPage.subSequence(embedWebPage.indexOf("window.playlist = ", 0), embedWebPage.length)
    // The JSON text runs from the first "{" to the first ";" after the marker. A semicolon inside
    // the playlist object would therefore end the text early and make JSONObject fail.
    val videoInfoJson = htmlCode
      .subSequence(
        htmlCode.indexOf("{", 0),
        htmlCode.indexOf(";", 0)
      ).toString().trim()
    val jsonObject = JSONObject(videoInfoJson)
    val videoFormats = ArrayList<VideoFormat>()

    val sources = jsonObject.getJSONArray("sources")

    for (i in 0 until sources.length()) {
      val source = sources.getJSONObject(i)

      val videoFormat = VideoFormat()
      videoFormat.videoLink = source.getString("file")
      videoFormat.height = source.getString("label")
      videoFormats.add(videoFormat)
    }
    video.formats = videoFormats
    return video
  }
}
