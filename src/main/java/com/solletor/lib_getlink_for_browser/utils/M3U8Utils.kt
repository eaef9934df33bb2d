/*
 * Builds m3u8 VideoFormats: fetchM3u8 downloads the playlist text with a blocking OkHttp call, and
 * parseM3u8Formats turns each BANDWIDTH/RESOLUTION line, plus the URI line below it, into one
 * format.
 */
package com.solletor.lib_getlink_for_browser.utils

import com.solletor.lib_getlink_for_browser.model.VideoFormat
import java.net.URL
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Request

internal fun parseM3u8Formats(duration: Float, url: String) = ArrayList<VideoFormat>().apply {
    // RESOLUTION must be on the same line as BANDWIDTH, because . does not match newlines.
    val pattern = Pattern.compile("BANDWIDTH=(.\\d*).*RESOLUTION=\\d*x(\\d*).*\\n(.*)")
    val baseUrl = URL(url)
    val resolutions = fetchM3u8(url)
    val matcher = pattern.matcher(resolutions)
    while (matcher.find()) {
        // Example: BANDWIDTH=1280000 gives 1280, and RESOLUTION=1280x720 gives the height "720".
        val bandwidth = matcher.group(1).toFloat().div(1000)
        // Relative URIs resolve against the playlist URL, and absolute ones are kept as they are.
        val mediaUrl = URL(baseUrl, matcher.group(3)).toString()
        val size = duration.toSafeLong(bandwidth)
        val format = VideoFormat()
        format.videoLink = mediaUrl
        format.videoSize = size
        format.videoFormat = "m3u8"
        format.height = matcher.group(2)
        add(format)
    }
}

internal fun fetchM3u8(m3u8Url: String): String {
    val client = OkHttpClient().newBuilder().build()
    val request: Request = Request.Builder().url(m3u8Url).get().build()
    return client.newCall(request).execute().body!!.string()
}
