/*
 * Turns a fetched embed page into download links. getHtmlEmbed downloads the page, and if it finds
 * an ('extra', {...}) call whose body is an object, it hands that text to parseExtra and stops.
 * Otherwise video scrapes candidate links from the markup and passes them, possibly none, to
 * parseEmbed. showDownloadBottomSheet is only forwarded to whichever parser runs.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import com.dormevia.downloadvideobrowserfree.helper.utils.InstagramUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

internal suspend fun WebViewModel.getHtmlEmbed(
    urlLink: String,
    header: Map<String, String>?,
    showDownloadBottomSheet: Boolean
) {
    val htmlContent = try {
        // Any fetch or read failure becomes an empty string. That matches no extra block and gives
        // an empty list, so parseEmbed still runs with no links.
        InstagramUtils.fetchInstagramData(baseUrl = urlLink, headers = header ?: emptyMap()).string()
    } catch (e: Exception) {
        ""
    }

    val extraMatches = if (htmlContent.contains("'extra',")) {
        "\\('extra',.*\\)".toRegex().find(htmlContent)?.value?.replace("('extra',", "")
            ?.replace(")", "")
    } else {
        null
    }

    extraMatches?.let {
        if (it.startsWith("{") && it.endsWith("}")) {
            parseExtra(it, showDownloadBottomSheet)
            return
        }
    }

    if (htmlContent == "_6CZji") {
        return
    }

    val listLink: MutableList<String> = video(htmlContent)
    parseEmbed(listLink, showDownloadBottomSheet)

}

// Collects the video source links found in the embed page markup.
private fun WebViewModel.video(htmlContent: String): MutableList<String> {
    val listLink = ArrayList<String>()
    val document = Jsoup.parse(htmlContent)
    val videoTags = document.getElementsByTag("video")
    // When any video tag exists, only the first one's src is kept and the other strategies are
    // skipped.
    if (videoTags.size > 0) {
        val src = videoTags[0].attr("src")
        if (!listLink.contains(src)) {
            listLink.add(src)
        }
    } else {
        var embeddedMedia: Element? = document.selectFirst("a.EmbeddedMedia")
        // A div.EmbedVideo, when present, replaces the a.EmbeddedMedia anchor as the container
        // searched.
        if (document.selectFirst("div.EmbedVideo") != null) {
            embeddedMedia = document.selectFirst("div.EmbedVideo")
        }
        if (embeddedMedia != null && embeddedMedia.getElementsByTag("video").size > 0) {
            for (videoTag in embeddedMedia.getElementsByTag("video")) {
                val src = videoTag.attributes().get("src")
                if (!listLink.contains(src)) {
                    listLink.add(src)
                }
            }
        }
        for (item in document.getElementsByTag("li")) {
            if (item.getElementsByTag("video").size > 0) {
                for (videoTag in item.getElementsByTag("video")) {
                    val src = videoTag.attributes().get("src")
                    if (!listLink.contains(src)) {
                        listLink.add(src)
                    }
                }
            }
        }
        // Splits the raw text on the literal sequence \",\" to isolate escaped JSON fields.
        val parts = htmlContent.split("\\\\\",\\\\\"".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        for (part in parts) {
            if (part.contains("video_url")) {
                val link = part.replace("video_url\\\":\\\"", "").replace("\\\\\\", "")
                if (!listLink.contains(link)) {
                    listLink.add(link)
                }
            }
        }
    }
    return listLink
}
