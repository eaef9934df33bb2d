/*
 * Handles the network side of Instagram extraction, using the WebView CookieManager as the cookie
 * store shared between calls. fetchGraphqlJson obtains a CSRF token, either from stored cookies or
 * from the Set-Cookie headers of a page fetch, then POSTs a GraphQL query for the shortcode and
 * returns the raw body. fetchFormats is the fallback: it loads the page with stored cookies, pulls
 * a media_id out of the HTML, and calls the mobile media info API. The first video version of the
 * item, or of each carousel video, becomes a format. Every request builds a new OkHttpClient.
 */
package com.solletor.lib_getlink_for_browser.extractor.instagram

import android.webkit.CookieManager

import com.solletor.lib_getlink_for_browser.model.VideoFormat

import java.util.regex.Pattern

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

object InstagramOkHttp3 {

    fun fetchGraphqlJson(shortcode: String?, url: String): String {
        // These variables are serialized to a JSON string and nested as a string value inside the
        // outer request JSON.
        val parameter: MutableMap<String,Any?> =  hashMapOf(
            "shortcode" to shortcode,
            "child_comment_count" to 3,
            "fetch_comment_count" to 40,
            "parent_comment_count" to 24,
            "has_threaded_comments" to true
        )

        var csrFToken = ""
        // A cookie string like "a=1; csrftoken=xyz" is split on ';' and then '='; entries whose
        // value itself contains '=' are skipped, and the key match ignores case.
        val cookie = CookieManager.getInstance().getCookie(url)
        if (cookie != null) {
            for (cookieEntry in cookie.split(";")) {
                val split = cookieEntry.split("=")
                if (split.size == 2) {
                    val key = split[0].trim()
                    val value = split[1].trim()
                    if (key.equals("csrfToken", true)) {
                        csrFToken = value
                        break
                    }
                }
            }
        }
        // When no token is stored, the page is fetched, all its Set-Cookie values are stored for
        // instagram.com, and the token is read from the csrftoken header. For example,
        // "csrftoken=abc; Path=/" gives "abc". Without that header the token stays empty and is
        // still sent.
        if (csrFToken.isEmpty()) {
            val request = Request.Builder().url(url).build()
            val response: Response = OkHttpClient().newCall(request).execute()
            response.headers("Set-Cookie").apply {
                CookieManager.getInstance().setCookie("https://instagram.com", joinToString(""))
                csrFToken = find {
                    it.trim().startsWith("csrftoken=")
                }?.let {
                    it.substringBefore(";").substringAfter("=", it.substringBefore(";"))
                } ?: ""
            }
        }

        val headers = Headers.Builder()
            .add("X-CSRFToken", csrFToken)
            .add("X-Requested-With", "XMLHttpRequest")
            .add("Referer", url)
            .build()

        val jsonObject = JSONObject().apply {
            // The doc_id value selects the server-side query and is passed unchanged.
            put("doc_id", "8845758582119845")
            put("variables", JSONObject(parameter).toString())
        }
        val json = jsonObject.toString()
        val request = Request.Builder().url("https://www.instagram.com/graphql/query/").headers(headers)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        val response: Response = OkHttpClient().newCall(request).execute()
        // A null body throws a NullPointerException; this, like network errors from execute, is
        // caught by Instagram.extractVideo.
        return response.body?.string() ?: throw NullPointerException()
    }
    fun fetchFormats(link: String): List<VideoFormat> {
        val headers = hashMapOf("cookie" to CookieManager.getInstance().getCookie(link)).toHeaders()
        val request = Request.Builder().url(link).headers(headers).build()
        // A null body becomes an empty string, so the result is an empty list.
        val response = OkHttpClient().newCall(request).execute().body?.string() ?: ""

        val formats = mutableListOf<VideoFormat>()
        if (response.contains("\"media_id\":")) {
            val mediaIdIndex = response.indexOf("\"media_id\":", 0)
            // The 50 characters from the first "media_id": are searched, and the greedy ".*," runs
            // to the last comma in that window. Trimming then removes the key, the opening quote,
            // and everything from the next quote or comma. For example, "media_id":"123_456","x"
            // yields 123_456.
            val mediaIdSnippet = response.substring(mediaIdIndex, mediaIdIndex + 50)
            val pm = Pattern.compile("\"media_id\":.*,")
            val mm = pm.matcher(mediaIdSnippet)
            if (mm.find()) {
                val media_id = mm.group().substringAfter(":").trim().removePrefix("\"").takeWhile { it != '"' && it != ',' }.trim()
                val insmediaapi_url = "https://i.instagram.com/api/v1/media/$media_id/info/"
                val mob_headers = hashMapOf(
                    "cookie" to CookieManager.getInstance().getCookie(insmediaapi_url),
                    "user-agent" to "Mozilla/5.0 (Linux; Android 8.1.0; motorola one Build/OPKS28.63-18-3; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.80 Mobile Safari/537.36 Instagram 72.0.0.21.98 Android (27/8.1.0; 320dpi; 720x1362; motorola; motorola one; deen_sprout; qcom; pt_BR; 132081645)"
                ).toHeaders()
                // A failed request yields an empty string, which fails the '{' check below and
                // leaves no formats.
                val info_json_string = try {
                    val request = Request.Builder().url(insmediaapi_url).headers(mob_headers).build()
                    val response: Response = OkHttpClient().newCall(request).execute()
                    response.body?.string() ?: ""
                } catch (e: Exception) {
                    ""
                }
                if (info_json_string.startsWith("{")) {
                    try {
                        // Only the first item is examined, and any JSON error inside this block is
                        // swallowed, returning whatever formats were added before it.
                        val itemsObj = JSONObject(info_json_string).getJSONArray("items").getJSONObject(0)
                        val product_type: String = itemsObj.getString("product_type")
                        // feed and igtv items need video_versions to be present, while clips read
                        // it unconditionally; in every case only the first version's URL is taken.
                        if ((product_type == "feed" || product_type == "igtv") && itemsObj.has("video_versions")) {
                            val link: String = itemsObj.getJSONArray("video_versions").getJSONObject(0).getString("url")
                            val videoFormat = VideoFormat().apply {
                                this.videoLink = link
                                // Labels are numbered by position in the list, e.g. the third
                                // format added is labelled "video3".
                                this.videoResolution = "video${formats.size + 1}"
                            }
                            // Empty links and formats equal to one already in the list are not
                            // added.
                            if (!link.equals("") && !formats.contains(videoFormat)) {
                                formats.add(videoFormat)
                            }
                        }
                        if (product_type == "clips") {
                            val link: String = itemsObj.getJSONArray("video_versions").getJSONObject(0).getString("url")
                            val videoFormat = VideoFormat().apply {
                                this.videoLink = link
                                this.videoResolution = "video${formats.size + 1}"
                            }
                            if (!link.equals("") && !formats.contains(videoFormat)) {
                                formats.add(videoFormat)
                            }
                        }
                        if (product_type == "carousel_container") {
                            val carouselMediaArray = itemsObj.getJSONArray("carousel_media")
                            if (carouselMediaArray.length() > 0) {
                                for (carouselMediaIndex in 0 until carouselMediaArray.length()) {
                                    val carouselMediaObject = carouselMediaArray.getJSONObject(carouselMediaIndex)
                                    // Only carousel entries whose media_type reads as the string
                                    // "2" are treated as videos; other entries are passed over.
                                    if (carouselMediaObject.getString("media_type") == "2") {
                                        val link: String = carouselMediaObject.getJSONArray("video_versions").getJSONObject(0).getString("url")
                                        val videoFormat = VideoFormat().apply {
                                            this.videoLink = link
                                            this.videoResolution = "video${formats.size + 1}"
                                        }
                                        if (!link.equals("") && !formats.contains(videoFormat)) {
                                            formats.add(videoFormat)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return formats
    }

}
