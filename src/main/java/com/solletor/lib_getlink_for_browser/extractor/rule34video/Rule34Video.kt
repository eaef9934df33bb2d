/*
 * Downloads the video page once and scrapes it with regexes: the title tag gives the title and the
 * preview_url value gives the thumbnail. Every download link followed by its height label also
 * becomes one VideoFormat, in page order.
 */
package com.solletor.lib_getlink_for_browser.extractor.rule34video

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import java.util.regex.Pattern

class Rule34Video : BaseExtractor {
    override val urlPattern = "https?:\\/\\/(?:www\\.)?rule34video\\.com\\/videos\\/(\\d+)"

    /**
     * Group 1 is a quoted https URL containing download=true. Group 2 is the digits just before
     * the next "p<", so "...>720p<" gives "720". With no DOTALL flag, .*? does not cross a line
     * break.
     */
    val downloadPattern = Pattern.compile("\"(https[^\"]*download=true[^\"]*)\".*?(\\d+)p<")

    override fun extractVideo(url: String, id: String): Video {
        val vid = createVideo(url)
        val pageText = PageFetcher.fetch(url, HttpClientProvider.createClient())!!
        vid.videoTitle = findGroup(1, pageText, "<title\\b[^>]*>([^<]+)<\\/title>")
        vid.thumbnailUrl = findGroup(1, pageText, "preview_url:\\s+\\'([^\\']+)\\'")
        val formatList = mutableListOf<VideoFormat>()
        val matcher = downloadPattern.matcher(pageText)
        // If nothing matches, the format list stays empty rather than failing.
        while (matcher.find()) {
            val f = VideoFormat()
            f.videoLink = matcher.group(1)
            f.height = matcher.group(2)
            formatList.add(f)
        }

        vid.formats = formatList
        return vid
    }
}
