package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevia.downloadvideobrowserfree.common.Constants
import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.helper.utils.InstagramUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem
import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState
import com.google.gson.Gson
import com.solletor.lib_getlink_for_browser.core.APIHelper
import com.solletor.lib_getlink_for_browser.model.Video
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * The videos found on the page the browser shows. The page's injected scripts report through the
 * @JavascriptInterface methods (the WebView's "ButtonRecognizer"); the tab observes videoState.
 * Scripts and WebView callbacks run off the main thread, so states are posted.
 */
class WebViewModel : ViewModel() {
    val videoState: MutableLiveData<VideoState> = MutableLiveData()
    var lastVideoLink: String? = null

    /**
     * A link extractor's JSON for the page: each of its formats is offered for download.
     */
    fun setUrl(json: String) {
        val video = Gson().fromJson(json, Video::class.java)
        val items = ArrayList<VideoItem>()
        for (format in video.videoLinks) {
            val isM3u8 = format.videoFormat == "m3u8"
            items.add(VideoItem(videoName = video.videoTitle, selectType = if (isM3u8) 1 else 0,
                m3u8Type = if (isM3u8) 1 else 0, size = format.videoSize).apply {
                title = video.videoTitle
                url = format.videoLink
                quality = format.videoResolution
                extension = if (isM3u8) "mp4" else format.videoFormat
                thumbnail = video.thumbnailUrl
                site = video.videoSource
                pageUrl = video.videoUrl
            })
        }
        videoState.postValue(VideoState(if (items.isEmpty()) VideoState.Status.NOT_FOUND else VideoState.Status.FOUND_LIST, items))
    }

    /**
     * An HLS playlist the page requested.
     */
    fun addStreamUrl(url: String) {
        if (url == lastVideoLink) return
        lastVideoLink = url
        videoState.postValue(VideoState(VideoState.Status.FOUND_LINK, url, true))
    }

    /**
     * Logged in, the post page names its media id; otherwise the post's embed page holds the video.
     */
    fun fetchInstagramPost(url: String, showDownloadBottomSheet: Boolean) {
        val header = headers(url)
        viewModelScope.launch(Dispatchers.IO + WebViewModelGetPostWhenLoginExceptionHandler(this)) {
            if (header["cookie"]!!.contains("sessionid")) {
                GetPostWhenLoginAction(url, header, this@WebViewModel, showDownloadBottomSheet).run()
            } else {
                getHtmlEmbed(url + "embed/captioned/", header, showDownloadBottomSheet)
            }
        }
    }

    fun onInstagramVideoRequest(url: String) {
        videoState.postValue(VideoState(VideoState.Status.FOUND_LINK, url, true))
    }

    suspend fun requestMediaVideo(mediaId: String, showDownloadBottomSheet: Boolean) {
        val url = "https://i.instagram.com/api/v1/media/$mediaId/info/"
        val items = JSONObject(InstagramUtils.fetchInstagramData(url, headers(url)).string()).getJSONArray("items")
        val links = ArrayList<String>()
        for (i in 0 until items.length()) {
            items.getJSONObject(i).optJSONArray("video_versions")?.let { links.add(it.getJSONObject(0).getString("url")) }
        }
        parse(links, showDownloadBottomSheet)
    }

    suspend fun parse(videoLinks: List<String>, showDownloadBottomSheet: Boolean) = withContext(Dispatchers.Main) {
        ParseAction(videoLinks, this@WebViewModel, showDownloadBottomSheet).run()
    }

    suspend fun parseEmbed(videoLinks: List<String>, showDownloadBottomSheet: Boolean) = withContext(Dispatchers.Main) {
        ParseEmbedAction(videoLinks, this@WebViewModel, showDownloadBottomSheet).run()
    }

    /**
     * The embed page's 'extra' JSON: the post's video_url.
     */
    suspend fun parseExtra(json: String, showDownloadBottomSheet: Boolean) {
        val media = JSONObject(json).optJSONObject("shortcode_media")
        parseEmbed(listOfNotNull(media?.optString("video_url")?.takeIf { it.isNotEmpty() }), showDownloadBottomSheet)
    }

    private fun headers(url: String) = hashMapOf(
        "user-agent" to Constants.userAgent,
        "cookie" to (CookieManager.getInstance().getCookie(url) ?: "")
    )

    private fun postLinks(sources: String, isVideo: Boolean) {
        val links = JSONArray(sources)
        if (links.length() > 0) {
            videoState.postValue(VideoState(VideoState.Status.FOUND_LINK, links.getString(0), isVideo))
        }
    }

    /**
     * The page text: the tab closes a log-in dialog it recognises.
     */
    @JavascriptInterface
    fun processHTML(html: String) {
        videoState.postValue(VideoState(VideoState.Status.CHECK_URL, html))
    }

    @JavascriptInterface
    fun getVideoFacebook(videoId: String) {
        val link = "https://www.facebook.com/watch/?v=$videoId"
        val retrofit = Retrofit.Builder().baseUrl("https://www.facebook.com/")
            .client(OkHttpClient.Builder().addInterceptor(HeadersInterceptor(headers(link), 0)).build())
            .build()
        val url = Ref.ObjectRef<String?>()
        url.element = link
        viewModelScope.launch(Dispatchers.IO + WebViewModelGetLinkByRetrofitExceptionHandler(this)) {
            requestLinkByRetrofit(retrofit, url)
        }
    }

    @JavascriptInterface
    fun getVideoInstagram(url: String) {
        fetchInstagramPost(url, true)
    }

    /**
     * The page now carries its own download button, so the tab's check is over.
     */
    @JavascriptInterface
    fun onHideDownloadLayout() {
        videoState.postValue(VideoState(VideoState.Status.DONE))
    }

    @JavascriptInterface
    fun onVideoSrcIntercept(url: String) {
        videoState.postValue(VideoState(VideoState.Status.FOUND_LINK, url, true))
    }

    @JavascriptInterface
    fun onVideoSourcesIntercept(sources: String) {
        postLinks(sources, true)
    }

    @JavascriptInterface
    fun onAudioSrcIntercept(url: String) {
        videoState.postValue(VideoState(VideoState.Status.FOUND_LINK, url, false))
    }

    @JavascriptInterface
    fun onAudioSourcesIntercept(sources: String) {
        postLinks(sources, false)
    }

    /**
     * The TikTok detector's messages; "videoInfo" carries the video in view.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        val json = JSONObject(message)
        val sources = json.optJSONObject("data")?.optJSONArray("sources")
        if (json.optString("type") == "videoInfo" && sources != null && sources.length() > 0) {
            videoState.postValue(VideoState(VideoState.Status.FOUND_DIRECT_LINK, sources.getJSONObject(0).getString("src")))
        }
    }

    @JavascriptInterface
    fun writeLog(message: String) {
        Log.d("WebViewModel", message)
    }

    /**
     * The detector clicks TikTok's dialog away itself; it only reports it here.
     */
    @JavascriptInterface
    fun executeClick() {
        Log.d("WebViewModel", "executeClick")
    }

    /**
     * The share link of the TikTok video in view, run through the link extractors.
     */
    @JavascriptInterface
    fun getTiktokUrl(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                setUrl(APIHelper.getVideoJson(url))
            } catch (e: Exception) {
                FirebaseExceptionUtils.recordException2(e)
            }
        }
    }
}
