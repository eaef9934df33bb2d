/*
 * Builds a new OkHttp client and Retrofit instance on every call and invokes ApiClient.getData,
 * passing the base URL itself as the argument.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import com.dormevia.downloadvideobrowserfree.network.ApiClient

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object InstagramUtils {
    suspend fun fetchInstagramData(baseUrl: String, headers: Map<String, String>) = run {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                // attach the given headers to every request
                val requestBuilder = chain.request().newBuilder()
                headers.forEach { (name, value) -> requestBuilder.addHeader(name, value) }
                chain.proceed(requestBuilder.build())
            }
            .build()

        // Retrofit rejects a baseUrl without a trailing '/' with IllegalArgumentException; the
        // registered RxJava3 call adapter and Gson converter shape what getData returns.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiClient::class.java)
            .getData(baseUrl)
    }
}
