/*
 * Rewrites each outgoing OkHttp request so that its headers are exactly the supplied map, then
 * passes it down the chain.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor(
    val headers: HashMap<String, String>,
    val mode: Int
) : Interceptor {
    // Every mode replaces the request headers with the given map
    override fun intercept(chain: Interceptor.Chain): Response {
        when (mode) {
            0 -> {
                // headers() replaces the whole header set, so any header added earlier that is not
                // in the map is dropped. toHeaders rejects invalid names or values by throwing.
                val request: Request = chain.request()
                val requestWithUserAgent = request.newBuilder()
                    .headers(headers.toHeaders())
                    .build()
                return chain.proceed(requestWithUserAgent)
            }

            1 -> {
                val request: Request = chain.request()
                val requestWithUserAgent = request.newBuilder()
                    .headers(headers.toHeaders())
                    .build()
                return chain.proceed(requestWithUserAgent)
            }

            else -> {
                val request: Request = chain.request()
                val requestWithUserAgent = request.newBuilder()
                    .headers(headers.toHeaders())
                    .build()
                return chain.proceed(requestWithUserAgent)
            }
        }
    }
}
