package com.solletor.lib_getlink_for_browser.extractor.twitch

import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Looks the clip up by its slug in one more GQL query and returns the clip object, which holds
 * title and videoQualities. A failed lookup throws.
 */
class ClipLookupFunction(private val slug: String) : () -> Any? {
    override fun invoke(): Any? {
        val query = JSONObject().put("query", "{clip(slug:\"$slug\"){title videoQualities{quality sourceURL}}}")
        val request = Request.Builder()
            .url("https://gql.twitch.tv/gql")
            .post(query.toString().toRequestBody("text/plain;charset=UTF-8".toMediaTypeOrNull()))
            .addHeader("Client-ID", "YOUR_TWITCH_CLIENT_ID")
            .build()
        val response = HttpClientProvider.createClient().newCall(request).execute().body!!.string()
        return JSONObject(response).getJSONObject("data").getJSONObject("clip")
    }
}
