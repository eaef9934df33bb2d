package com.solletor.lib_getlink_for_browser.model

import java.io.Serializable

class Video : Serializable {

    var video_source = ""
    var video_url = ""
    var video_title = ""
    var thumbnail_url = ""
    val video_links = mutableListOf<VideoFormat>()
    val support_pages = mutableListOf<String>()

    /**
     * Replaces all links, ordered by height ascending, then by format name, so height 0 comes
     * first.
     */
    fun setFormats(formats: List<VideoFormat>) {
        video_links.clear()
        video_links.addAll(formats.sortedWith(
            compareBy(
                VideoFormat::video_height,
                VideoFormat::video_format
            )
        ).toList())
    }
}
