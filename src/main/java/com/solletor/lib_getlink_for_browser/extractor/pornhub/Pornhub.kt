/*
 * Holds a shared mp4 resolver in the companion and an instance extractor that feeds it.
 * extractVideo collects formats from every media definition into one list in page order. A failure
 * in one definition is printed and skipped, so formats already gathered are kept. Both paths fetch
 * through PornhubOkHttp3, and the companion method can also be called from Java as a static.
 */
package com.solletor.lib_getlink_for_browser.extractor.pornhub

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.parseM3u8Formats
import org.json.JSONArray
import org.json.JSONObject

/**
 * Extractor for Pornhub & Thumbzilla videos.
 *
 * Flow:
 *  1. Fetch the video page with PornhubOkHttp3.
 *  2. Parse `var flashvars_* = {...}` — a JS object literal variable embedded in the page.
 *  3. Extract metadata & media definitions from that JSON blob.
 *  4. Walk `mediaDefinitions`:
 *       - format == "mp4" → fetch inner URL → fetchMp4Formats(...)
 *       - format == "hls" && quality is JSONArray → parseM3u8Formats(...)
 *       - format == "hls" otherwise → single m3u8 format
 */
class Pornhub : BaseExtractor {

    companion object {

        /**
         * Reads a JSON array of objects from apiUrl and maps each object's videoUrl and quality to
         * a format, in array order. A missing key or a non-array reply throws to the caller.
         */
        @JvmStatic
        fun fetchMp4Formats(apiUrl: String): ArrayList<VideoFormat> {

            val resultFormats = ArrayList<VideoFormat>()

            val responseBody = PornhubOkHttp3.fetchPage(apiUrl)

            val jsonArray = JSONArray(responseBody)

            var i = 0

            while (i < jsonArray.length()) {

                val item = jsonArray.getJSONObject(i)

                val videoItem = VideoFormat()

                videoItem.videoLink = item.getString("videoUrl")
                videoItem.height = item.getString("quality")

                resultFormats.add(videoItem)

                i++
            }

            return resultFormats
        }
    }

    override val priority: Int get() = 2

    override val urlPattern: String get() =
        "https?:\\/\\/(?:(?:[^\\/]+\\.)?(?:(?:pornhub(?:premium)?\\.(?:com|net|org))|pornhubvybmsymdol4iibwgwtkpwmeyd6luq2gxajgjzfjvotyt5zhyd\\.onion)\\/(?:(?:view_video\\.php|video\\/show)\\?viewkey=|embed\\/)|(?:www\\.)?thumbzilla\\.com\\/video\\/)([\\da-z]+)"

    override fun extractVideo(url: String, id: String): Video {

        val video = createVideo(url)

        // ── 2. Fetch page & parse flashvars JS variable ──────────────────────
        val pageHtml = PornhubOkHttp3.fetchPage(url)
        // The lazy group ends at the first "};" after a flashvars_ digits assignment, and that
        // text is parsed as JSON.
        val jsonStr = findGroup(1,pageHtml, "var\\s+flashvars_\\d+\\s*=\\s*(.+?\\});")
        val data = JSONObject(jsonStr)

        // ── 3. Extract metadata ───────────────────────────────────────────────
        video.videoTitle = data.getString("video_title")
        video.thumbnailUrl = data.getString("image_url")
        // Duration is parsed before any format is read, so a non-numeric value fails the whole
        // extraction. It is used only when expanding an HLS playlist.
        val duration = data.getString("video_duration").toFloat()

        // ── 4. Walk mediaDefinitions ───────────────────────────────────────────
        val allFormats = ArrayList<VideoFormat>()

        val mediaDefinitions = data.getJSONArray("mediaDefinitions")
        var i = 0
        while (i < mediaDefinitions.length()) {
            // This catch covers one definition at a time: a failed fetch or a missing key prints
            // the trace and the loop moves on to the next entry.
            try {
               val obj=mediaDefinitions.getJSONObject(i)

                // Format values other than mp4 and hls add nothing.
                when (obj.getString("format")) {
                    "mp4" -> {
                            val inner = obj.getString("videoUrl")
                            allFormats.addAll(fetchMp4Formats(inner))
                        }

                    "hls" -> {
                        // get throws when quality is absent, and the outer catch handles that.
                        if(obj.get("quality") is JSONArray){
                             val baseUrl = obj.getString("videoUrl")
                                allFormats.addAll(parseM3u8Formats(duration ,baseUrl))
                        }else{
                            // Unlike the outer catch, this one drops a bad single-stream entry,
                            // such as one without height, silently.
                            try {
                                val item = VideoFormat()
                                item.videoLink = obj.getString("videoUrl")
                                item.videoSize = 0L
                                item.videoFormat = "m3u8"
                                item.height = obj.getString("height")

                                allFormats.add(item)
                            }catch (e:Exception){

                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            i++
        }


        video.formats = allFormats

        return video
    }
}
