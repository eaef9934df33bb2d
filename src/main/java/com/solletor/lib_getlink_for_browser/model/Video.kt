/*
 * Carries one extracted video, with Gson names for serialization. The formats property is a view
 * of videoLinks, and its setter replaces the contents with a sorted copy.
 */
package com.solletor.lib_getlink_for_browser.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Video : Serializable {

    @SerializedName("video_source") var videoSource = ""
    @SerializedName("video_url") var videoUrl = ""
    @SerializedName("video_title") var videoTitle = ""
    @SerializedName("thumbnail_url") var thumbnailUrl = ""
    @SerializedName("video_links") val videoLinks = mutableListOf<VideoFormat>()
    @SerializedName("support_pages") val supportPages = mutableListOf<String>()

    var formats: MutableList<VideoFormat>
        get() = videoLinks
        set(formats) {
            // Sorting is by videoHeight, then by videoFormat text, so 480 comes before 720 and
            // height 0 comes first.
            videoLinks.clear()
            videoLinks.addAll(formats.sortedWith(
                compareBy(
                    VideoFormat::videoHeight,
                    VideoFormat::videoFormat
                )
            ).toList())
        }
}
