package com.dormevia.downloadvideobrowserfree.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches whole pages by their full address; the Retrofit base url is not used for the path.
 */
interface ApiClient {
    @GET
    suspend fun getUrlContent(@Url urlLink: String?): ResponseBody

    @GET
    suspend fun getData(@Url url: String): ResponseBody
}
