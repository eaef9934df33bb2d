/*
 * Reads one value from a JSONObject, chosen by an integer selector, each time it is invoked, so
 * instances can be passed wherever a no-argument function is expected. Missing keys throw
 * JSONException, and several selectors read the same key as others.
 */
package com.solletor.lib_getlink_for_browser.extractor.dailymotion

import org.json.JSONObject

class JsonValueFetcher(private val json: JSONObject, private val selector: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        return when (selector) {
            // Selectors 0 to 7 are the thumbnail keys Dailymotion passes, largest first.
            0 -> this.json.getString("1080")
            1 -> this.json.getString("720")
            2 -> this.json.getString("480")
            3 -> this.json.getString("360")
            4 -> this.json.getString("240")
            5 -> this.json.getString("180")
            6 -> this.json.getString("120")
            7 -> this.json.getString("60")
            8 -> this.json.getString("screenshot")
            9 -> this.json.getString("screenshot")
            // Selector 10 scales the parsed size by one million, so "5" gives 5000000, while 12
            // returns it unscaled. A non-numeric size throws NumberFormatException.
            10 -> this.json.getString("size").toLong() * 1000000
            11 -> this.json.getString("cover_image")
            12 -> this.json.getString("size").toLong()
            13 -> this.json.getString("text")
            14 -> this.json.getString("full_text")
            15 -> this.json.getJSONObject("extended_entities").getJSONArray("media").getJSONObject(0)
            16 -> this.json.getJSONObject("quoted_status").getJSONObject("extended_entities").getJSONArray("media")
                .getJSONObject(0)
            17 -> {
                // The string_value field holds JSON text that is parsed again, and the entity
                // under its first key is returned. An empty media_entities throws
                // NoSuchElementException.
                val mediaEntities = JSONObject(
                    this.json.getJSONObject("card").getJSONObject("binding_values")
                        .getJSONObject("unified_card").getString("string_value")
                ).getJSONObject("media_entities")
                mediaEntities.getJSONObject(mediaEntities.keys().next())
            }
            18 -> this.json.getString("media_url")
            19 -> this.json.getString("expanded_url")
            20 -> this.json.getString("media_url_https")
            // Milliseconds become float seconds, so 12345 gives 12.345.
            21 -> this.json.getJSONObject("video_info").getInt("duration_millis") / 1000.0f
            22 -> this.json.getString("expanded_url")
            23 -> this.json.getJSONObject("video_info").getInt("duration_millis") / 1000.0f
            24 -> this.json.getString("text")
            25 -> this.json.getString("full_text")
            26 -> this.json.getString("media_url")
            27 -> this.json.getString("media_url_https")
            28 -> this.json.getString("preview_image_url")
            else -> {
                val imgArr = this.json.getString("preview_image_360p_url")
                imgArr
            }
        }
    }

}
