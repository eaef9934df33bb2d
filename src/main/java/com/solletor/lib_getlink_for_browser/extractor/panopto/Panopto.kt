/*
 * Reads a Panopto session's DeliveryInfo JSON from the server that hosts the viewer or embed link
 * and turns it into a Video. The server base captured from the URL is reused both for the request
 * and for a frame-grabber thumbnail link. SessionName becomes the title, and each PodcastStreams
 * entry's StreamUrl becomes a format. The class also overrides matchId and priority.
 */
package com.solletor.lib_getlink_for_browser.extractor.panopto

import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor
import com.solletor.lib_getlink_for_browser.extractor.dailymotion.HttpClientProvider
import com.solletor.lib_getlink_for_browser.model.Video
import com.solletor.lib_getlink_for_browser.model.VideoFormat
import com.solletor.lib_getlink_for_browser.utils.findGroup
import com.solletor.lib_getlink_for_browser.utils.firstSuccessful
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class Panopto : BaseExtractor {
    override val urlPattern: String get() {
        // Group 2 is Viewer or Embed, and group 3 is the hex-and-dash id, which may come after
        // other query parameters in the URL.
        return "(https?:\\/\\/[\\w.-]+\\.panopto.(?:com|eu)\\/Panopto)\\/Pages\\/(Viewer|Embed)\\.aspx.*(?:\\?|&)id=([a-f0-9-]+)"
    }
    // Group 1 is the server base, so the id is taken from group 3.
    override fun matchId(url: String): String? =
        firstSuccessful(null) { findGroup(3, url, urlPattern) }

    override val priority: Int get() {
        return 3
    }

    override fun extractVideo(url: String, id: String): Video {
        val video = createVideo(url)
        // Runs the same pattern again on the same URL, so this is the base from the scheme through
        // /Panopto that belongs to the match which produced id.
        val serverUrl = findGroup(1, url, urlPattern)
        val requestUrl = serverUrl + "/Pages/Viewer/DeliveryInfo.aspx?deliveryId=" + id +
                "&invocationId=&isLiveNotes=false&refreshAuthCookie=true&isActiveBroadcast=false&isEditing=false&isKollectiveAgentInstalled=false&isEmbed=false&responseType=json"
        val client = HttpClientProvider.createClient()

        val response = client.newCall(
            Request.Builder().url(requestUrl).get()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type","application/json")
                .build()
        ).execute()

        // A null body throws NullPointerException, and a reply that is not JSON makes JSONObject
        // throw.
        val responseString = response.body!!.string()
        val deliveryJson = JSONObject(responseString)
        val metaData = deliveryJson.getJSONObject("Delivery")


        video.videoTitle = metaData.getString("SessionName")

        video.thumbnailUrl = serverUrl + "/Services/FrameGrabber.svc/FrameRedirect" +
                "?objectId=" + id + "&mode=Delivery&random=0.5"


        val videoFormats = ArrayList<VideoFormat>()
        // Only podcast streams feed the formats. Each format gets a link only, with no height,
        // extension or resolution.
        val podcastStreams = metaData.getJSONArray("PodcastStreams")
        for (i in 0 until podcastStreams.length()) {
            val stream = podcastStreams.getJSONObject(i)
            val format = VideoFormat()
            format.videoLink = stream.getString("StreamUrl")
            videoFormats.add(format)
        }
        // Duration is parsed but not stored.
        metaData.getString("Duration").toFloat()
        val streams: JSONArray = metaData.getJSONArray("Streams")
        // Stream entries are walked but not used.
        for (i in 0 until streams.length()) {

        }


        video.formats = videoFormats
        return video
    }

}
