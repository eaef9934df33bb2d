/*
 * When invoked, appends one format to the shared list: variant 0 takes the HQ link as height 720,
 * and any other variant takes Regular as 360. A missing key makes getString throw before anything
 * is added.
 */
package com.solletor.lib_getlink_for_browser.extractor.veoh

import com.solletor.lib_getlink_for_browser.model.VideoFormat
import org.json.JSONObject

internal class VeohFormatAdder(
    val formats: ArrayList<VideoFormat>,
    val source: JSONObject,
    val variant: Int
) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> {
            val format = VideoFormat()
            format.videoLink = source.getString("HQ")
            format.height = "720"
            formats.add(format)
        }
        else -> {
            val format = VideoFormat()
            format.videoLink = source.getString("Regular")
            format.height = "360"
            formats.add(format)
        }
    }
}
