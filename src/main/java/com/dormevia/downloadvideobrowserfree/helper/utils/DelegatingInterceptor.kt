/*
 * An OkHttp interceptor that rebuilds each outgoing request with its whole header set replaced by
 * the target map, then sends it on down the chain.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import java.io.IOException

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

// Replaces the request headers with the given map (mode 0)
class DelegatingInterceptor(private val target: Any, private val mode: Int) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The when has only an else branch, so every mode value takes this path, and a target that
        // is not a Map fails the cast.
        return when (mode) {
            else -> chain.proceed(
                chain.request().newBuilder()
                    .headers((target as Map<String, String>).toHeaders())
                    .build()
            )
        }
    }
}
