/*
 * Supplies a tweet's media object, picked by index, from the data part of a tweet reply, and is
 * passed to firstSuccessful as one of several lazy sources. Indexes 0 and 1 throw JSONException
 * when any key on their path is missing. The card branch instead returns an empty JSONObject when
 * it finds no unified card or no media entity with video_info.
 */
package com.solletor.lib_getlink_for_browser.extractor.twitter

import org.json.JSONObject

// Finds the media object of a tweet: its own media (0), the quoted tweet's media (1)
// or the video entity of a unified card (any other index).
class TwitterJsonSupplier(
    private val extractor: TwitterVer2,
    private val json: JSONObject,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val tweet = json.getJSONObject("tweetResult").getJSONObject("result")
        return when (index) {
            0 -> tweet.getJSONObject("legacy").getJSONObject("extended_entities").getJSONArray("media").getJSONObject(0)
            1 -> tweet.getJSONObject("legacy").getJSONObject("quoted_status").getJSONObject("extended_entities").getJSONArray("media").getJSONObject(0)
            else -> {
                val arr = tweet.getJSONObject("card").getJSONObject("legacy").getJSONArray("binding_values")
                // The unified card's string_value holds JSON text, which is parsed next; a binding
                // without a key field makes getString throw and ends the whole scan.
                val unifiedCard = (0 until arr.length())
                    .asSequence()
                    .firstNotNullOfOrNull {
                        val obj = arr.getJSONObject(it)
                        if (obj.getString("key") == "unified_card")
                            obj.getJSONObject("value").getString("string_value")
                        else null
                    } ?: return JSONObject()

                val media = JSONObject(unifiedCard).getJSONObject("media_entities")
                // Takes the first media entity that has video_info, in the order keys() returns
                // them.
                media.keys().asSequence()
                    .map { media.getJSONObject(it) }
                    .firstOrNull { it.has("video_info") }
                    ?: return JSONObject()
            }
        }
    }
}
