package com.solletor.lib_getlink_for_browser.extractor.twitter

import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object TwitterOkHttp3 {
    private const val AUTHORIZATION = "Bearer YOUR_TWITTER_BEARER_TOKEN"

    /**
     * Activates a guest session; the reply is JSON holding guest_token.
     */
    fun requestGuestToken(): String {
        val request = Request.Builder()
            .url("https://api.x.com/1.1/guest/activate.json")
            .post("".toRequestBody())
            .addHeader("Authorization", AUTHORIZATION)
            .build()
        return HttpClientProvider.createClient().newCall(request).execute().body!!.string()
    }

    /**
     * Asks for one tweet as a guest; the reply is JSON with data.tweetResult.result.
     */
    fun requestTweet(id: String, guestToken: String): String {
        val variables = JSONObject().put("tweetId", id).put("withCommunity", false)
            .put("includePromotedContent", false).put("withVoice", false)
        val url = "https://api.x.com/graphql/TweetResultByRestId".toHttpUrl().newBuilder()
            .addQueryParameter("variables", variables.toString())
            .build()
        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Authorization", AUTHORIZATION)
            .addHeader("x-guest-token", guestToken)
            .build()
        return HttpClientProvider.createClient().newCall(request).execute().body!!.string()
    }
}
