/*
 * Builds a Video for an eporner page by reading title and thumbnail from the HTML, pulling a
 * 32-digit hex hash, re-encoding it with convertBase and calling the site's xhr/video endpoint
 * with that hash and the URL id. The JSON reply's sources.mp4 entries become one VideoFormat each.
 * Each of the two requests gets its own client.
 */
package com.solletor.lib_getlink_for_browser.extractor.eporner

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.extractPrimary
import com.solletor.lib_getlink_for_browser.utils.extractSecondary
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.removeNonDigits

import org.json.JSONObject

class Eporner : BaseExtractor {
    override val urlPattern: String get() {
        return """https?:\/\/(?:www\.)?eporner\.com\/(?:(?:hd-porn|embed)\/|video-)(\w+)(?:\/([\\w-]+))?"""
    }

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val client = HttpClientProvider.createClient()
        // The !! throws if fetch returns null, so a failed page load stops extraction.
        val page = PageFetcher.fetch(url, client)!!
        video.videoTitle = page.extractSecondary()
        video.thumbnailUrl = page.extractPrimary()
        val hash = findGroup(1, page, """hash\s*[:=]\s*["\']([\da-f]{32})""")
        val hashArr = arrayListOf<String>()
        // The regex captures exactly 32 hex digits, so four 8-digit slices cover it; each slice is
        // at most ffffffff and fits a non-negative Long. Example: slice 00000047 is 71, which
        // becomes "1z".
        for (i in 0..3) {
            val num = hash.substring(i * 8, i * 8 + 8).toLong(16).convertBase()
            hashArr.add(num)
        }
        val newHash = hashArr.joinToString("")
        val resp = PageFetcher.fetch("https://www.eporner.com/xhr/video/$id?hash=$newHash&device=generic&domain=www.eporner.com&fallback=false", HttpClientProvider.createClient())
        val sources = JSONObject(resp).getJSONObject("sources")

        val formats = arrayListOf<VideoFormat>()
        sources.keys().forEach { quality ->
            val obj = sources.getJSONObject(quality)
            // Only the mp4 group is read; each of its keys is a resolution label whose digits
            // become the height.
            if (quality == "mp4") {
                obj.keys().forEach { res ->
                    formats.add(VideoFormat().apply {
                        videoLink = obj.getJSONObject(res).getString("src")
                        height = res.removeNonDigits()
                    })
                }
            }
        }

        video.formats = formats
        return video
    }

}
