/*
 * Extracts Dailymotion and lequipe.fr videos. It fetches the player metadata JSON for the matched
 * id and takes the title and a thumbnail. It then downloads the HLS master playlist from the first
 * auto quality and turns each variant into a VideoFormat with height, playlist link and a size
 * estimate. Both requests block the calling thread, and missing required JSON fields end
 * extraction with an exception.
 */
package com.solletor.lib_getlink_for_browser.extractor.dailymotion

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import com.solletor.lib_getlink_for_browser.utils.toSafeLong

import java.util.ArrayList
import java.util.regex.Pattern

import okhttp3.Request

import org.json.JSONObject

class Dailymotion : BaseExtractor {
    // bandwidth, height and playlist url of each variant in the master playlist
    private val bitratePattern: Pattern = Pattern.compile(
        "BANDWIDTH=(.*?),.*RESOLUTION=\\d*.(\\d*)," +
                ".*\\n(https?.*\\.m3u8)"
    )

    /**
     * MULTILINE lets ^ match at every line start, so each line beginning with http is found.
     */
    private val httpUrlPattern: Pattern = Pattern.compile("^http.*", Pattern.MULTILINE)

    override val urlPattern: String get() {
        return "(?ix)" +
                "https?:\\/\\/(?:(?:(?:www|touch|geo)" +
                "\\.)?dailymotion" +
                "\\.[a-z]{2,3}\\/(?:(?:(?:(" +
                "?:embed|swf|\\#)\\/)|player\\" +
                ".html\\?)?video|swf)" +
                "|(?:www\\.)?lequipe\\.fr\\/video)" +
                "[\\/=]([^\\/?_&]+)(?:.+?\\bplaylist=(x[0-9a-z]+))?"
    }

    override fun extractVideo(url: String, id: String): Video {
        val client = HttpClientProvider.createClient()
        val meta = client.newCall(
            Request.Builder().url("https://www.dailymotion.com/player/metadata/video/$id")
                .get().build()
        ).execute().body!!.string()
        val videoData = JSONObject(meta)

        val video = Video()
        video.videoSource = "dailymotion"
        video.videoUrl = url
        // The title is required: getString throws if it is missing, unlike the thumbnail below.
        video.videoTitle = videoData.getString("title")

        try {
            val imgJsonObj = videoData.getJSONObject("thumbnails")
            // Fetchers 0 to 7 read the keys 1080 down to 60, largest first.
            video.thumbnailUrl = firstSuccessful(
                "",
                JsonValueFetcher(imgJsonObj, 0),
                JsonValueFetcher(imgJsonObj, 1),
                JsonValueFetcher(imgJsonObj, 2),
                JsonValueFetcher(imgJsonObj, 3),
                JsonValueFetcher(imgJsonObj, 4),
                JsonValueFetcher(imgJsonObj, 5),
                JsonValueFetcher(imgJsonObj, 6),
                JsonValueFetcher(imgJsonObj, 7)
            ) as String
        } catch (e: Exception) {
            // the thumbnail stays unset
        }

        val duration = videoData.getInt("duration").toFloat()
        // The master playlist URL comes from the first entry of qualities.auto.
        val masterPl = videoData.getJSONObject("qualities")
            .getJSONArray("auto")
            .getJSONObject(0).getString("url").let {
                PageFetcher.fetch(it, HttpClientProvider.createClient())
            }

        val formatsList = ArrayList<VideoFormat>()

        // A line like BANDWIDTH=1200000,...,RESOLUTION=1280x720, with a URL ending in .m3u8 on the
        // next line, yields bandwidth 1200000, height 720 and that URL. A variant whose RESOLUTION
        // value has no comma after it on the same line is not matched.
        val bitrateMatcher = bitratePattern.matcher(masterPl)
        while (bitrateMatcher.find()) {
            val format = VideoFormat()
            // Bandwidth in bits per second becomes kilobits, so 1200000 gives 1200.0. A
            // non-integer value throws NumberFormatException.
            val bitrate = bitrateMatcher.group(1).toInt() / 1000.0f
            format.height = (bitrateMatcher.group(2))
            format.videoLink = (bitrateMatcher.group(3))
            format.videoSize = (duration.toSafeLong(bitrate))
            if (format.videoLink.isNotEmpty()) formatsList.add(format)
        }

        val urlList = ArrayList<String>()
        val httpUrlMatcher = httpUrlPattern.matcher(masterPl)
        while (httpUrlMatcher.find()) {
            val urlRes = httpUrlMatcher.group()
            urlList.add(urlRes)
        }

        val manualList = ArrayList<VideoFormat>()
        for (i in 0 until formatsList.size) {
            if (i >= urlList.size) break
            val format = VideoFormat()
            format.videoLink = urlList[i]
            format.videoSize = formatsList[i].videoSize
            format.videoFormat = "m3u8"
            format.height = formatsList[i].videoHeight.toString()
            manualList.add(format)
        }

        video.formats = formatsList
        return video
    }
}
