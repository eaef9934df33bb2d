/*
 * Immutable record of one stream's URL, bitrate, quality label, server and direct-link flag.
 */
package com.solletor.lib_getlink_for_browser.extractor.tiktok

data class VideoQuality(
    val url: String,
    val bitrate: Int,
    val quality: String,
    val server: String,
    val isDirectLink: Boolean
)
