/*
 * Pulls the video JSON object out of fandom page HTML, choosing the layout by variant. Variant 0
 * reads jwVideoPlaylist from the window.fandom script assignment, and any other value reads
 * pageProps.ssrCurrentVideo from the __NEXT_DATA__ script.
 */
package com.solletor.lib_getlink_for_browser.extractor.fandom

import com.solletor.lib_getlink_for_browser.utils.findGroup
import org.json.JSONObject

class FandomPageParser(private val pageContent: String?, private val fandom: Fandom, private val variant: Int) :
    (() -> Any) {
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                val utreonConfig = findGroup(
                    1,
                    pageContent!!,
                    "window\\.fandom\\s=\\s(\\{.*\\});"
                )
                val utreonJson = JSONObject(utreonConfig).getJSONObject("jwVideoPlaylist")
                // Uses whichever key keys() yields first and the first video in its array, so a
                // playlist with several keys depends on that iteration order.
                return utreonJson.getJSONArray(utreonJson.keys().next()).getJSONObject(0)
            }


            else -> {
                val nextjsData = findGroup(
                    1,
                    pageContent!!,
                    "<script[^>]+id=[\\'\"]__NEXT_DATA__[\\'\"][^>]*>([^<]+)<\\/script>"
                )
                return JSONObject(nextjsData).getJSONObject("props").getJSONObject("pageProps")
                    .getJSONObject("ssrCurrentVideo")
            }
        }

    }
}
