/*
 * Reads a per-video config document from the site's nuevo config endpoint, keyed by the numeric id
 * from the URL. Title, thumbnail and a single file link are then pulled from its tags with regular
 * expressions. The fetched text is unwrapped with !!, so a null fetch throws before any field is
 * set.
 */
package com.solletor.lib_getlink_for_browser.extractor.lovehomeporn

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.PageFetcher
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup

class LoveHomePorn : BaseExtractor {
    /**
     * Group 1 is the numeric id used as the config key; the optional slug after it is not used.
     */
    override val urlPattern: String = """https?:\/\/(?:www\.)?lovehomeporn\.com\/video\/(\d+)(?:\/([^\/?#&]+))?"""

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        val html = PageFetcher.fetch(
            "https://lovehomeporn.com/media/nuevo/config.php?key=$id",
            HttpClientProvider.createClient(),
        )!!

        video.apply {
            // The title is the text inside square brackets within the title tag.
            videoTitle = findGroup(1, html, """<title>.*\[(.*?)\].*<\/title>""")
            thumbnailUrl = findGroup(1, html, """<thumb>(.*)<\/thumb>""")

            formats = mutableListOf<VideoFormat>().apply {
                add(
                    VideoFormat().apply {
                        // Removing "amp;" turns "&amp;" back into "&" in the link's query.
                        videoLink = findGroup(1, html, """<file>(.*)<\/file>""").replace("amp;", "")
                        // The height is "720" for every file and is not read from the config.
                        height = "720"
                    },
                )
            }
        }
        return video
    }
}
