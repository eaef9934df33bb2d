/*
 * Reads one field of a video JSON object on demand, chosen by index, so it can be passed among
 * other value sources to firstSuccessful. getString and getJSONObject throw JSONException when a
 * key on the path is missing.
 */
package com.solletor.lib_getlink_for_browser.extractor.utreon

import org.json.JSONObject

// Reads one field of a video JSON object, chosen by index.
class UtreonFieldSupplier(
    private val json: JSONObject,
    private val index: Int,
    ) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> json.getString("cover_image_url")
            1 -> json.getString("cover_image_360p_url")
            2 -> json.getString("poster")
            3 -> json.getString("details")
            4 -> json.getString("details")
            5 -> json.getString("details")
            // Indexes 6 to 9 read entries nested under video.thumbs; any index outside 0 to 9
            // reads secret.
            6 -> json.getJSONObject("video").getJSONObject("thumbs").getString("base")
            7 -> json.getJSONObject("video").getJSONObject("thumbs").getString("1280")
            8 -> json.getJSONObject("video").getJSONObject("thumbs").getString("960")
            9 -> json.getJSONObject("video").getJSONObject("thumbs").getString("640")
            else -> json.getString("secret") }
    }
}
