package com.solletor.lib_getlink_for_browser.extractor.xxxvideosblog

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object XxxVideosBlogOkHttp3 {
    /**
     * Builds the page URL from the slug with a trailing slash; a response without a body throws.
     */
    fun fetchPage(id: String): String {
            val url = "https://xxxvideos.blog/$id/"
            val client = OkHttpClient().newBuilder()
                .build()

            val request: Request = Request.Builder()
                .url(url)
                .get()
                .build()


            val response: Response = client.newCall(request).execute()
            val html = response.body?.string() ?: throw NullPointerException()
            return html
    }
}
