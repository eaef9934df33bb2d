package com.solletor.lib_getlink_for_browser.extractor

import com.solletor.lib_getlink_for_browser.extractor.flickr.FlickrException
import com.solletor.lib_getlink_for_browser.extractor.streamable.StreamableException
import com.solletor.lib_getlink_for_browser.extractor.veoh.VeohException
import com.solletor.lib_getlink_for_browser.extractor.viddler.ViddlerException
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import java.io.IOException
import java.net.URISyntaxException
import java.util.regex.Pattern

import org.json.JSONException

interface BaseExtractor {
    /**
     * A missing match throws MatcherNotFoundException inside the block, and null is the default
     * handed to firstSuccessful. The pattern is compiled on every call.
     */
    fun matchId(url: String): String? {
        return firstSuccessful(null, {
            // the first group of the url pattern holds the id
            val matcher = Pattern.compile(urlPattern).matcher(url)
            if (!matcher.find()) throw MatcherNotFoundException(url)
            matcher.group(1)
        })
    }

    /**
     * pattern to match against the page url
     */
    val urlPattern: String

    /**
     * extract the video of the page url with the matched id
     */
    @Throws(
        MatcherNotFoundException::class, FlickrException::class, StreamableException::class, VeohException::class,
        ViddlerException::class, IOException::class, URISyntaxException::class, JSONException::class
    )
    /**
     * The id is the value matchId returned for the same url.
     */
    fun extractVideo(url: String, id: String): Video

    /**
     * priority of each extractor
     */
    val priority: Int
        get() = 1

    /**
     * The source is the implementing class's simple name, for example "Dailymotion".
     */
    fun createVideo(url: String): Video {
        val video = Video()
        video.videoSource = javaClass.simpleName
        video.videoUrl = url
        return video
    }
}
