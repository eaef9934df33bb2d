package com.solletor.lib_getlink_for_browser.model

import com.solletor.lib_getlink_for_browser.utils.firstSuccessful

import java.io.Serializable

class VideoFormat : Serializable {
    var video_size = 0L
    var video_link = ""
    var video_format = "mp4"
    var video_resolution = ""

    /**
     * Transient, so the height is lost when serialized while video_resolution keeps the label.
     */
    @Transient
    var video_height = 0

    fun setHeight(heightAsString: String){
        // "720" gives 720 and "720p"; non-numeric input gives 0 and an empty label.
        video_height = firstSuccessful(0) { heightAsString.toInt() }
        video_resolution = if(video_height>0) "${video_height}p" else ""
    }
}
