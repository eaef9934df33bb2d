/*
 * Calls one Flickr REST method and returns the decoded JSON. It prefixes the method name with
 * flickr. and asks for plain JSON rather than a JSONP callback.
 */
package com.solletor.lib_getlink_for_browser.extractor.flickr

import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONObject

object FlickrOkHttp3 {
    fun callApi(method: String, photoId: String, siteKey: String, secret: String?): JSONObject {
        val urlBuilder = "https://api.flickr.com/services/rest".toHttpUrl()
            .newBuilder()
            .addQueryParameter("photo_id", photoId)
            .addQueryParameter("method", "flickr.$method")
            .addQueryParameter("api_key", siteKey)
            .addQueryParameter("format", "json")
            .addQueryParameter("nojsoncallback", "1")

        // Flickr passes null for photos.getInfo, so only the stream call can carry this parameter.
        if (secret != null) {
            urlBuilder.addQueryParameter("secret", secret)
        }

        val client = HttpClientProvider.createClient()
        val request = Request.Builder()
            .url(urlBuilder.build())
            .get()
            .build()
        val response =  client.newCall(request).execute()
        val reponsebody = response.body
        val body = reponsebody!!.string()

        val vresponseJson = JSONObject(body)
        // Any stat other than ok becomes a FlickrException carrying the API's message, so callers
        // only ever receive successful payloads.
        if (vresponseJson.getString("stat") != "ok") {
            throw FlickrException(vresponseJson.getString("message"))
        }
        return vresponseJson
    }
}
