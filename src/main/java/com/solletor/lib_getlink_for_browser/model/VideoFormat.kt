/*
 * Describes one downloadable link; setting height as text parses it into videoHeight and derives
 * videoResolution.
 */
package com.solletor.lib_getlink_for_browser.model

import com.google.gson.annotations.SerializedName
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import java.io.Serializable

class VideoFormat : Serializable {
    @SerializedName("video_size") var videoSize = 0L
    @SerializedName("video_link") var videoLink = ""
    @SerializedName("video_format") var videoFormat = "mp4"
    @SerializedName("video_resolution") var videoResolution = ""

    /**
     * Transient keeps this out of Java serialization, and Gson skips it by default.
     */
    @Transient
    var videoHeight = 0

    var height: String
        get() = videoHeight.toString()
        set(heightAsString) {
            videoHeight = firstSuccessful(0) { heightAsString.toInt() }
            // "720" gives "720p"; a height of 0 gives "".
            videoResolution = if(videoHeight>0) "${videoHeight}p" else ""
        }
}
