/*
 * Runs page-specific work against a WebView, chosen by substring tests on the page's current URL.
 * When that URL differs from the WebClient's lastUrl, an Instagram post or reel address is
 * stripped of its query and sent to the fragment's view model, and the download button swaps its
 * icon and shows its badge. lastUrl then records the URL, so this happens once per change.
 * Afterwards, when a view is present, every call injects JavaScript: Facebook and Instagram pages
 * get round download buttons over their videos, and other pages get play listeners that report
 * media sources; all of it calls the page's ButtonRecognizer object. On Instagram pages, an
 * intercepted .mp4 request is also forwarded when no page is loading.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.view.View
import android.webkit.WebView
import com.dormevia.downloadvideobrowserfree.R

/**
 * urlRequest is read only by the Instagram .mp4 check. A null view turns every page step into a
 * no-op, leaving only the lastUrl bookkeeping.
 */
class InterceptRequestAction(
    private val view: WebView?,
    private val webViewClient: BrowserTabFragment.WebClient,
    private val fragment: BrowserTabFragment,
    private val urlRequest: String
) {

    fun run() {
        // Every branch below is driven by the page URL, not the request URL. With no view the URL
        // is the empty string, which matches none of the site tests.
        val url = view?.url ?: ""

        // lastUrl lives on the shared WebClient, so the Instagram fetch fires only on the first
        // call after the page URL changes, however many requests that page then makes.
        if (url != webViewClient.lastUrl) {

            // Both /reels/ and /reel/ are listed because neither string contains the other.
            // Matching is a plain substring test on the whole URL, query included.
            if (url.contains("instagram.com/p/") || url.contains("instagram.com/reels/") || url.contains(
                    "instagram.com/reel/"
                )
            ) {

                // Keeps only the part before the first '?', so a URL ending /reel/ABC/?x=1 is sent
                // as one ending /reel/ABC/.
                val urlCrop: String = if (url.contains("?")) {
                    url.split("?").first()
                } else {
                    url
                }

                fragment.webViewModel.fetchInstagramPost(urlCrop, false)

                // Only Instagram post and reel pages change the download button here. Every other
                // page leaves its icon and badge as they were.
                fragment.binding.imgDownload.setImageResource(R.drawable.ic_button_un_download)
                fragment.binding.viewDownloadBadge.visibility = View.VISIBLE
            }

            // Recorded for every URL, matching or not, so returning to an Instagram page later
            // still counts as a change.
            webViewClient.lastUrl = url
        }

        // Branch order matters: Facebook is tested first, so a URL containing both site names gets
        // only the Facebook script. The final else injects a javascript: URL that sets
        // controlsList to nodownload on the first video. It also adds capture-phase play listeners
        // that resolve relative src values against the page location and report the playing video
        // or audio src, or a JSON array of its source URLs, to ButtonRecognizer.
        if (url.contains("facebook.com")) {
//FACEBOOK
            if (view != null) {
                // Walks every div carrying data-video-id and appends a 50px round blue button with
                // a white SVG icon. Its click stops propagation and passes the id to
                // ButtonRecognizer.getVideoFacebook. A div that already holds a .download-button
                // is skipped, so repeated calls add at most one button per video div.
                // onHideDownloadLayout fires only when a button is actually added, and the script
                // result is discarded.
                view.evaluateJavascript(
                    "for (let index = 0; index < document.getElementsByTagName('div').length; index++) {\n" +
                            "    let element = document.getElementsByTagName('div')[index];\n" +
                            "    let att = element.getAttribute('data-video-id');\n" +
                            "    if (att != null) {\n" +
                            "         var newDiv = document.createElement('div');\n" +
                            "         newDiv.className = 'inline-video-icon download-button';\n" +
                            "         newDiv.style.bottom = '50%';" +
                            "         newDiv.style.right = '5%';" +
                            "         newDiv.style.height = '50px';" +
                            "         newDiv.style.width = '50px';" +
                            "         newDiv.style.borderRadius = '50%';" +
                            "         newDiv.style.backgroundColor = '#007EFF';" +
                            "         newDiv.style.display = \"flex\";\n" +
                            "         newDiv.style.justifyContent = \"center\";\n" +
                            "         newDiv.style.alignItems = \"center\";" +
                            "         newDiv.addEventListener('click', function(event) {" +
                            "             event.stopPropagation();" + // Prevent event bubbling
                            "             ButtonRecognizer.getVideoFacebook(att);" +
                            "             alert(attr);" +
                            "         });" +
                            "var svg = document.createElementNS(\"http://www.w3.org/2000/svg\", \"svg\");\n" +
                            "svg.setAttribute(\"width\", \"50\");\n" +
                            "svg.setAttribute(\"height\", \"50\");\n" +
                            "svg.setAttribute(\"viewBox\",\"0 0 46 46\");\n" +

                            "var downloadPath = document.createElementNS(\"http://www.w3.org/2000/svg\", \"path\");\n" +
                            "downloadPath.setAttribute(\"d\", \"M32.0876 20.6762C32.4008 20.3607 32.1773 19.824 31.7328 19.824H27.2572V13.2454C27.2572 12.1408 26.3618 11.2454 25.2572 11.2454H20.7428C19.6382 11.2454 18.7428 12.1408 18.7428 13.2454V19.824H14.2672C13.8227 19.824 13.5992 20.3607 13.9124 20.6762L22.2902 29.1173C22.6814 29.5114 23.3186 29.5114 23.7098 29.1173L32.0876 20.6762ZM14.0978 32.692C13.5283 32.692 13.0665 33.1537 13.0665 33.7233C13.0665 34.2928 13.5283 34.7546 14.0978 34.7546H31.9022C32.4717 34.7546 32.9335 34.2928 32.9335 33.7233C32.9335 33.1537 32.4717 32.692 31.9022 32.692H14.0978Z\");" +
                            "downloadPath.setAttribute(\"fill\",\"white\");" +

                            "svg.appendChild(downloadPath);" +
                            "          var childExists = element.querySelector('.download-button');" +
                            "          if(!childExists){" +
                            "             newDiv.appendChild(svg);" +
                            "             ButtonRecognizer.onHideDownloadLayout();" +
                            "             element.appendChild(newDiv);" +
                            "}\n" +
                            "    }\n" +
                            "}", null
                )
            }


        } else if (url.contains("instagram.com")) {
//INSTAGRAM
            if (view != null) {
                // For each article holding a video, takes the first link whose href includes /p/
                // and rebuilds it as the post root, so .../p/ABC123/liked_by/ becomes
                // .../p/ABC123/. Articles with no video or no such link are skipped. The orange
                // button is absolutely positioned in the first video's parent and sends that post
                // URL to ButtonRecognizer.getVideoInstagram. A parent that already holds a
                // .download-button gets no second one.
                view.evaluateJavascript(
                    "for (let index = 0; index < document.getElementsByTagName('article').length; index++) {\n" +
                            "   var videoElement = document.getElementsByTagName('article')[index].getElementsByTagName('video');" +
                            "   if(videoElement.length<=0){" +
                            "       continue;" +
                            "   }" +
                            "   var parent = document.getElementsByTagName('article')[index].getElementsByTagName('video')[0].parentNode;\n" +
                            "   let att = document.getElementsByTagName('article')[index].getElementsByTagName('a');\n" +
                            "   let urlPost = '';" +
                            "   for (let i = 0; i< att.length; i++){" +
                            "      let url = att[i].href;" +
                            "      if(url.includes('/p/')){" +
                            "           let splitString = url.split('/p/');" +
                            "           urlPost = splitString[0]+'/p/'+splitString[1].split('/')[0]+'/';" +
                            "           break;" +
                            "       }else{" +
                            "           continue;" +
                            "       }" +
                            "   }" +
                            "   if(urlPost.length===0){" +
                            "       continue;" +
                            "   }" +
                            "    var image = document.createElement(\"div\");\n" +
                            "    image.className = \"download-button\";\n" +
                            "    image.style.position = \"absolute\";\n" +
                            "    image.style.bottom = \"20%\";\n" +
                            "    image.style.right = \"10%\";\n" +
                            "    image.style.width = \"50px\";\n" +
                            "    image.style.height = \"50px\";\n" +
                            "   image.style.display = \"flex\";\n" +
                            "   image.style.justifyContent = \"center\";\n" +
                            "   image.style.alignItems = \"center\";" +
                            "    image.style.backgroundColor='#FF6700';\n" +
                            "    image.style.borderRadius = '50%'\n" +
                            "    image.addEventListener('click', function(event) {" +
                            "    ButtonRecognizer.getVideoInstagram(urlPost);" +
                            "    });" +
                            "    var childExists = parent.querySelector('.download-button');" +
                            "       if(!childExists){" +
                            "var svg = document.createElementNS(\"http://www.w3.org/2000/svg\", \"svg\");\n" +
                            "svg.setAttribute(\"width\", \"50\");\n" +
                            "svg.setAttribute(\"height\", \"50\");\n" +
                            "svg.setAttribute(\"viewBox\",\"0 0 46 46\");\n" +

                            "var downloadPath = document.createElementNS(\"http://www.w3.org/2000/svg\", \"path\");\n" +
                            "downloadPath.setAttribute(\"d\", \"M32.0876 20.6762C32.4008 20.3607 32.1773 19.824 31.7328 19.824H27.2572V13.2454C27.2572 12.1408 26.3618 11.2454 25.2572 11.2454H20.7428C19.6382 11.2454 18.7428 12.1408 18.7428 13.2454V19.824H14.2672C13.8227 19.824 13.5992 20.3607 13.9124 20.6762L22.2902 29.1173C22.6814 29.5114 23.3186 29.5114 23.7098 29.1173L32.0876 20.6762ZM14.0978 32.692C13.5283 32.692 13.0665 33.1537 13.0665 33.7233C13.0665 34.2928 13.5283 34.7546 14.0978 34.7546H31.9022C32.4717 34.7546 32.9335 34.2928 32.9335 33.7233C32.9335 33.1537 32.4717 32.692 31.9022 32.692H14.0978Z\");" +
                            "downloadPath.setAttribute(\"fill\",\"white\");" +
                            "svg.appendChild(downloadPath);" +
                            "           image.appendChild(svg);" +
                            "           parent.appendChild(image);" +
                            "           ButtonRecognizer.onHideDownloadLayout();" +
                            "       }\n" +
                            "    }", null
                )
            }

            // This tests the intercepted request URL, unlike the checks above, so any request
            // whose URL contains .mp4 anywhere, query included, qualifies while an Instagram page
            // is shown.
            if (urlRequest.contains(".mp4")) {
                // isPageLoading is a static flag on BrowserTabFragment, shared by every tab. A
                // request arriving while it is set is dropped here, not retried.
                if (!BrowserTabFragment.isPageLoading) {
                    fragment.webViewModel.onInstagramVideoRequest(
                        urlRequest
                    )
                }
            }

        } else {
//GENERAL LINK
            if (view != null) {
                // Report playing video and audio sources of the page to ButtonRecognizer
                view.loadUrl(
                    "javascript:" +
                            "if (document.getElementsByTagName('video').length > 0) document.getElementsByTagName('video')[0].controlsList=\"nodownload\";" +
                            "function toAbsoluteUrl(url) {   if (url.search(/^\\/\\//) != -1) return window.location.protocol + url;   if (url.search(/:\\/\\//) != -1) return url;   if (url.search(/^\\//) != -1) return window.location.origin + url;   return window.location.href.match(/(.*\\/)/)[0] + url}" +
                            "function getSources(mediaTag) {   var sources = mediaTag.getElementsByTagName(\"source\");   var sourceUrls = [];   if (sources.length == 0) {       return null;   }   for (var i = 0; i < sources.length; ++i) {       if (sources[i].hasAttribute(\"src\")) {           sourceUrls.push(toAbsoluteUrl(sources[i].getAttribute(\"src\")))       }   }   return sourceUrls;}" +
                            "function processMediaTag(mediaTag, srcCallBack, sourcesCallBack) {   if (!mediaTag) {       return;   }   if (mediaTag.hasAttribute(\"src\")) {       srcCallBack(toAbsoluteUrl(mediaTag.getAttribute(\"src\")));       return;   }   var sourceUrls = getSources(mediaTag);   if (sourceUrls) {       sourcesCallBack(JSON.stringify(sourceUrls));       return;   }}" +
                            "function getFirstPlayingMediaTag(mediaTags) {   for (var i = 0; i < mediaTags.length; ++i) {       if (!mediaTags[i].paused && !mediaTags[i].ended) {           return mediaTags[i];       }   }   return null;}" +
                            "function onVideoSrcIntercept(url) {   ButtonRecognizer.onVideoSrcIntercept(url);}" +
                            "function onVideoSourcesIntercept(url) {   ButtonRecognizer.onVideoSourcesIntercept(url);}" +
                            "function onAudioSrcIntercept(url) {   ButtonRecognizer.onAudioSrcIntercept(url);}" +
                            "function onAudioSourcesIntercept(url) {   ButtonRecognizer.onAudioSourcesIntercept(url);}" +
                            "function processVideoEvent(event) {   if (event.target.nodeName.toUpperCase() === \"VIDEO\") {       processMediaTag(event.target, onVideoSrcIntercept, onVideoSourcesIntercept);   } else if (event.target.contentDocument && event.target.contentDocument.getElementsByTagName('VIDEO').length > 0) {       var videoTags = event.target.contentDocument.getElementsByTagName('VIDEO');       processMediaTag(getFirstPlayingMediaTag(videoTags), onVideoSrcIntercept, onVideoSourcesIntercept);   }}" +
                            "function processAudioEvent(event) {   if (event.target.nodeName.toUpperCase() === \"AUDIO\") {       processMediaTag(event.target, onAudioSrcIntercept, onAudioSourcesIntercept);   } else if (event.target.contentDocument && event.target.contentDocument.getElementsByTagName('AUDIO').length > 0) {       var audioTags = event.target.contentDocument.getElementsByTagName('AUDIO');       processMediaTag(getFirstPlayingMediaTag(audioTags), onAudioSrcIntercept, onAudioSourcesIntercept);   }}" +
                            "document.addEventListener(\"play\", processVideoEvent, true);document.addEventListener(\"play\", processAudioEvent, true);"
                )
            }
        }

    }


}
