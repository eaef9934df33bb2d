/*
 * Fetches a page through ApiClient and pulls a direct .mp4 link from its text. Up to two quoted
 * http(s) .mp4 URLs are matched, and one of them is unescaped and cleaned. It is posted as
 * SUCCESS_FACEBOOK unless it repeats lastVideoLink. A page with no match posts NO_VIDEO_FOUND.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel

import com.dormevia.downloadvideobrowserfree.helper.firebase.FirebaseExceptionUtils
import com.dormevia.downloadvideobrowserfree.network.ApiClient
import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState
import com.dormevia.downloadvideobrowserfree.view.browser.repo.VideoState.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import org.apache.commons.text.StringEscapeUtils
import retrofit2.Retrofit

internal suspend fun WebViewModel.requestLinkByRetrofit(
    retrofit: Retrofit,
    url: Ref.ObjectRef<String?>
) {
    val client =
        retrofit.create(ApiClient::class.java)
    // This request sits outside the try, so its failures leave this function instead of being
    // recorded below.
    val call: ResponseBody = client.getUrlContent(urlLink = url.element)
    try {
        val response = call.string()
        val videoLinkHashSet = hashSetOf<String>()
        val videoLinkList =
            "\"(http(s?):)([\\\\/|/|.|\\w|\\s|-])*\\.mp4[^\"]*".toRegex().findAll(response)
                .take(2)
        videoLinkList.forEach {
            // Removes the opening quote the pattern includes.
            videoLinkHashSet.add(it.value.replace("\"", ""))
        }
        if (videoLinkHashSet.size > 0) {
            // Takes whichever element the set's iterator yields first, which need not be the
            // earliest match.
            val item = videoLinkHashSet.iterator().next()
            val formattedText: String =
                StringEscapeUtils.unescapeJava(item)
            // After Java unescaping, "\/" becomes "/" and "amp;" is removed, so "&amp;" becomes
            // "&".
            var formattedLink =
                formattedText.replace("\\/", "/")
                    .replace("amp;", "")
            // Blob URLs, non-http text and the link already posted return without any state
            // update.
            if (formattedLink.startsWith("blob:") || formattedLink ==
                lastVideoLink || formattedLink.startsWith("http").not()
            ) {
                return
            }
            lastVideoLink = formattedLink
            videoState.postValue(
                VideoState(
                    status = Status.SUCCESS_FACEBOOK,
                    videoLink = formattedLink
                )
            )
        } else {
            withContext(Dispatchers.Main) {
                videoState.postValue(
                    VideoState(
                        status = Status.NO_VIDEO_FOUND
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Read or parse failures are only recorded, and no VideoState is posted.
        FirebaseExceptionUtils.recordException2(e)
    }
}
