package com.solletor.lib_getlink_for_browser.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.Dailymotion
import com.solletor.lib_getlink_for_browser.extractor.eporner.Eporner
import com.solletor.lib_getlink_for_browser.extractor.erome.Erome
import com.solletor.lib_getlink_for_browser.extractor.euscreen.Euscreen
import com.solletor.lib_getlink_for_browser.extractor.facebook.Facebook
import com.solletor.lib_getlink_for_browser.extractor.fandom.Fandom
import com.solletor.lib_getlink_for_browser.extractor.flickr.Flickr
import com.solletor.lib_getlink_for_browser.extractor.ijavhd.Ijavhd
import com.solletor.lib_getlink_for_browser.extractor.imdb.Imdb
import com.solletor.lib_getlink_for_browser.extractor.instagram.Instagram
import com.solletor.lib_getlink_for_browser.extractor.linkedin.Linkedin
import com.solletor.lib_getlink_for_browser.extractor.lovehomeporn.LoveHomePorn
import com.solletor.lib_getlink_for_browser.extractor.mediaccc.MediaCCC
import com.solletor.lib_getlink_for_browser.extractor.murrtube.Murrtube
import com.solletor.lib_getlink_for_browser.extractor.ninegag.Ninegag
import com.solletor.lib_getlink_for_browser.extractor.noodlemagazine.NoodleMagazine
import com.solletor.lib_getlink_for_browser.extractor.okxxx.OkXXX
import com.solletor.lib_getlink_for_browser.extractor.panopto.Panopto
import com.solletor.lib_getlink_for_browser.extractor.peertube.Peertube
import com.solletor.lib_getlink_for_browser.extractor.periscope.Periscope
import com.solletor.lib_getlink_for_browser.extractor.pinterest.Pinterest
import com.solletor.lib_getlink_for_browser.extractor.pornhub.Pornhub
import com.solletor.lib_getlink_for_browser.extractor.redtube.Redtube
import com.solletor.lib_getlink_for_browser.extractor.rule34video.Rule34Video
import com.solletor.lib_getlink_for_browser.extractor.rumble.Rumble
import com.solletor.lib_getlink_for_browser.extractor.rumble.RumbleWeb
import com.solletor.lib_getlink_for_browser.extractor.sexu.Sexu
import com.solletor.lib_getlink_for_browser.extractor.spankbang.Spankbang
import com.solletor.lib_getlink_for_browser.extractor.streamable.Streamable
import com.solletor.lib_getlink_for_browser.extractor.ted.Ted
import com.solletor.lib_getlink_for_browser.extractor.tiktok.Tiktok
import com.solletor.lib_getlink_for_browser.extractor.twitch.Twitch
import com.solletor.lib_getlink_for_browser.extractor.twitch.TwitchClip
import com.solletor.lib_getlink_for_browser.extractor.twitter.TwitterVer2
import com.solletor.lib_getlink_for_browser.extractor.utreon.Utreon
import com.solletor.lib_getlink_for_browser.extractor.veoh.Veoh
import com.solletor.lib_getlink_for_browser.extractor.viddler.Viddler
import com.solletor.lib_getlink_for_browser.extractor.vimeo.Vimeo
import com.solletor.lib_getlink_for_browser.extractor.xhamster.XhamsterV2
import com.solletor.lib_getlink_for_browser.extractor.xhvictory.Xhvictory
import com.solletor.lib_getlink_for_browser.extractor.xnxx.Xnxx
import com.solletor.lib_getlink_for_browser.extractor.xvideos.Xvideos
import com.solletor.lib_getlink_for_browser.extractor.xxxvideosblog.XxxVideosBlog
import com.solletor.lib_getlink_for_browser.extractor.youporn.Youporn
import com.solletor.lib_getlink_for_browser.model.WebpageNotSupportException

object APIHelper {
    /**
     * HTML escaping is off, so characters such as & and = in URLs stay literal in the returned
     * JSON.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
    /**
     * In the order they are tried; androidx.room.a_2 kind 9 builds the same list.
     */
    val extractors: List<BaseExtractor> by lazy {
        listOf<BaseExtractor>(
            Dailymotion(), Eporner(), Erome(), Euscreen(), Fandom(), Flickr(), Ijavhd(), Imdb(),
            Linkedin(), LoveHomePorn(), MediaCCC(), Murrtube(), Ninegag(), NoodleMagazine(),
            Panopto(), Peertube(), Periscope(), Pinterest(), Pornhub(), Redtube(), Rule34Video(),
            Rumble(), RumbleWeb(), Sexu(), Spankbang(), Streamable(), Ted(), Twitch(), TwitchClip(),
            TwitterVer2(), Utreon(), Veoh(), Viddler(), Vimeo(), XhamsterV2(), Xhvictory(), Xnxx(),
            Xvideos(), Youporn(), Tiktok(), XxxVideosBlog(), OkXXX(), Facebook(), Instagram()
        )
    }

    private val extraTags: List<String> by lazy {
        extractors.map { it.javaClass.simpleName }
    }

    /**
     * Keyed by class name, so each extractor type is stored once. The map is not synchronized.
     */
    private val extractorCache = mutableMapOf<String, Any?>()

    /**
     * Extractors are tried in list order. The result is the JSON of the first one whose pattern
     * yields an id, or WebpageNotSupportException when none match.
     */
    fun getVideoJson(url: String?): String {
        if (url == null) throw Exception("url must be non-null")
        if (url.isEmpty()) throw Exception("url must be non-empty")
        extractors.forEach {
            val simpleName = it.javaClass.name
            if (!extractorCache.containsKey(simpleName)) extractorCache[it.javaClass.name] = it
            val extractorNullable = extractorCache[it.javaClass.name]
            if (extractorNullable is BaseExtractor) {
                // Once an id matches, any extraction exception propagates and later extractors are
                // not tried.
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
