/*
 * Turns a page URL into pretty-printed JSON by trying each extractor in list order and running the
 * first whose matchId returns an id. The extraTags strings are added to the result's supportPages
 * before serializing. Null or empty URLs, and URLs that no extractor matches, end in exceptions.
 */
package com.solletor.lib_getlink_for_browser.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import androidx.room.a_2
import com.solletor.lib_getlink_for_browser.model.WebpageNotSupportException

object APIHelper {
    @JvmField
    val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
    /**
     * The extractors in the order they are tried (androidx.room.a_2 kind 9 builds them).
     */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val extractorList: Lazy<List<BaseExtractor>> = lazy(a_2(9) as () -> List<BaseExtractor>)
    val extractors: List<BaseExtractor> by extractorList

    @Suppress("UNCHECKED_CAST")
    private val extraTags: List<String> by lazy(a_2(10) as () -> List<String>)

    /**
     * Keyed by class name, this keeps the first instance seen for each extractor class across
     * calls.
     */
    private val extractorCache = mutableMapOf<String, Any?>()

    fun getVideoJson(url: String?): String {
        if (url == null) throw Exception("url must be non-null")
        if (url.isEmpty()) throw Exception("url must be non-empty")
        extractors.forEach {
            val simpleName = it.javaClass.name
            if (!extractorCache.containsKey(simpleName)) extractorCache[it.javaClass.name] = it
            val extractorNullable = extractorCache[it.javaClass.name]
            if (extractorNullable is BaseExtractor) {
                // Only the list order decides the winner. An exception from extractVideo
                // propagates, and later extractors are not tried.
                extractorNullable.matchId(url)?.let { videoId ->
                    val retStr = extractorNullable.extractVideo(url, videoId).run {
                        supportPages.addAll(extraTags)
                        gson.toJson(this)
                    }
                    if (retStr != null) return retStr
                    throw Exception("url must be non-null")
                }
            }
        }
        throw WebpageNotSupportException("webpage is not support")
    }
}
