/*
 * Fetches a page with the given headers on the IO dispatcher, finds the first "media_id" entry in
 * the HTML and passes its value to the view model to request the video. A failed fetch becomes an
 * empty string, so no request is made.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import com.dormevia.downloadvideobrowserfree.helper.utils.InstagramUtils
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetPostWhenLoginAction(val link: String, val header: Map<String, String>, val model: WebViewModel, val showDownloadBottomSheet: Boolean) {

    suspend fun run() = withContext(Dispatchers.IO) {
        val html = try {
            InstagramUtils.fetchInstagramData(link, header).string()
        } catch (e: Exception) {
            ""
        }
        if (html.contains("\"media_id\":")) {
            val startIndex = html.indexOf("\"media_id\":")
            val subStr = html.substring(startIndex, startIndex + 50)
            val p = Pattern.compile(""""media_id":.*,""")
            val m = p.matcher(subStr)
            while (m.find()) {
                val idString = m.group()
                // For text such as "media_id":"123_45", the chain drops everything up to the colon
                // and the opening quote, then stops at the next quote or comma, giving 123_45.
                val mediaId = idString.substringAfter(":").trim().removePrefix("\"").takeWhile { it != '"' && it != ',' }.trim()
                model.requestMediaVideo(mediaId, showDownloadBottomSheet)
                // Returning on the first match means at most one request is made per run.
                return@withContext
            }
        }
    }

}
