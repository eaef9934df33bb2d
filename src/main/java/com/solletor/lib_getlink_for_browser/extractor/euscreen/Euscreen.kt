/*
 * Builds a Video for a euscreen item through two POST requests to the site's servlet. The first
 * posts a fixed browser-capabilities XML document for the item id; its reply, with screenid
 * renamed to screenId, is posted back as the body of the second request. The second reply embeds
 * two JSON objects inside setVideo(...) and setData(...) calls, which supply the title, thumbnail
 * and source links.
 */
package com.solletor.lib_getlink_for_browser.extractor.euscreen

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class Euscreen : BaseExtractor {
    override val urlPattern: String get() {
        // Group 1, the item id, stops at the first &, ?, $ or /.
        return """https?:\/\/(?:www\.)?euscreen\.eu\/item.html\?id=([^&?$\/]+)"""
    }

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        var client = HttpClientProvider.createClient()
        val postData =
            RequestBody.create("text/plain".toMediaTypeOrNull(), """<fsxml><screen><properties><screenId>-1</screenId></properties><capabilities id="1"><properties><platform>Win32</platform><appcodename>Mozilla</appcodename><appname>Netscape</appname><appversion>5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.71 Safari/537.36</appversion><useragent>Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/94.0.4606.71 Safari/537.36</useragent><cookiesenabled>true</cookiesenabled><screenwidth>784</screenwidth><screenheight>758</screenheight><orientation>undefined</orientation><smt_browserid>Sat, 07 Oct 2021 08:56:50 GMT</smt_browserid><smt_sessionid>1633769810758</smt_sessionid></properties></capabilities></screen></fsxml>""")
        // The !! on body throws if the response has no body; the renamed text is the exact payload
        // for the next call.
        val session = client.newCall(
            Request.Builder().url("https://euscreen.eu/lou/LouServlet/domain/euscreenxl/html5application/euscreenxlitem?actionlist=itempage&id=$id")
                .method("POST", postData).addHeader("Content-Type", "text/plain").build()
        ).execute().body!!.string().replace("screenid", "screenId")
        client = HttpClientProvider.createClient()
        val resp =
            client.newCall(Request.Builder().url("https://euscreen.eu/lou/LouServlet/domain/euscreenxl/html5application/euscreenxlitem")
                .method("POST",
                    RequestBody.create("text/plain".toMediaTypeOrNull(), session)
                ).addHeader("Content-Type", "text/plain").build()
        ).execute().body!!.string()
        // Each regex needs the literal marker ($end$) after the closing parenthesis, and
        // setVideo's also needs put right after it; .+ is greedy, so it runs to the last such
        // marker on a line.
        val details = JSONObject(findGroup(1, resp, """setVideo\((\{.+\})\)\(\${'$'}end\$\)put"""))
        val info = JSONObject(findGroup(1, resp, """setData\((\{.+\})\)\(\${'$'}end\$\)"""))

        video.videoTitle = info.getString("originalTitle")
        // Passes the item's thumbnail first and the player poster second, with an empty string as
        // the default.
        video.thumbnailUrl = firstSuccessful<String>("", { info.optString("thumbnail") }, { details.optString("poster") })
        val formats = arrayListOf<VideoFormat>()
        val sources = details.getJSONArray("sources")

        // Every entry in sources becomes a format carrying only its src link, with no resolution
        // or height.
        for (i in 0 until sources.length()) {
            formats.add(VideoFormat().apply {
                videoLink = sources.getJSONObject(i).getString("src")
            })
        }

        video.formats = formats
        return video
    }
}
