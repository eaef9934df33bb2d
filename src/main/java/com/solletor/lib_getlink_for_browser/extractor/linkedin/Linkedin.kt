/*
 * Fetches a LinkedIn post page and scrapes its HTML with regular expressions into a Video with a
 * title, a thumbnail and an MP4 format. Each scrape is passed to firstSuccessful with a default
 * value, an empty string or an empty JSONArray. The html!! inside each lambda throws there if the
 * fetch returned null.
 */
package com.solletor.lib_getlink_for_browser.extractor.linkedin

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import org.json.JSONArray
import org.json.JSONObject

class Linkedin : BaseExtractor {
    /**
     * For posts/user_activity-7012345 the lazy .+? stops before the first digit run, so group 1 is
     * 7012345; digits earlier in the slug would be captured instead.
     */
    override val urlPattern: String = """https?:\/\/(?:www\.)?linkedin\.com\/posts\/.+?(\d+)"""

    override fun extractVideo(url: String, id: String): Video {
        val html = PageFetcher.fetch(url, HttpClientProvider.createClient())
        return Video().apply {
            videoSource = "linkedin"
            videoUrl = url
            videoTitle = firstSuccessful(
                "",
                {
                    // Takes the text between "<title>Linkedin:" and "RT", trims it and collapses
                    // hyphen runs, so "a --- b" becomes "a - b".
                    findGroup(1, html!!, "<title>Linkedin:(.*?)RT\\s?(<br\\/>)?@(.*?)(<\\/title>|\\sOn Linkedin)")
                        .trim()
                        .replace("[-]+".toRegex(), "-")
                }
            )
            thumbnailUrl = firstSuccessful(
                "",
                { findGroup(1, html!!, "poster\" content=\"(.*?)\"> <meta prop") }
            )
            formats = mutableListOf<VideoFormat>().apply {
                val videos = firstSuccessful(
                    JSONArray(),
                    {
                        // Group 3 is the source tag's src URL, wrapped as a one-element array
                        // of objects with a "src" string.
                        JSONArray().put(JSONObject().put("src",
                            findGroup(3, html!!, "(feedshare-videoplayer__video|video-js)(.*?)<source src=\"(.*)\" type=\"video\\/mp4\" \\/> <\\/video\\>")
                        ))
                    }
                )

                // Each array entry becomes one format; the empty default array adds none.
                for (i in 0 until videos.length()) {
                    add(VideoFormat().apply {
                        videoLink = videos.getJSONObject(i).getString("src")
                    })
                }
            }
        }
    }
}
