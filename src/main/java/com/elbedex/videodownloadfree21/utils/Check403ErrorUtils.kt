/*
 * Checks in the background whether a video URL answers with HTTP 403, reports that case as an
 * event, and logs any other status.
 */
package com.elbedex.videodownloadfree21.utils

import android.util.Log
import com.aldevik.logeventlib.LogEventLibs
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP
import com.norlavik.config.serverconf.Config_V1
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object Check403ErrorUtils {
    fun check(context : VideoPlayerPiP, id : String , sUrl : String){
        // The request runs on the IO dispatcher in a new scope not tied to the caller, so check
        // returns at once and never hands a result back.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val connection = URL(sUrl).openConnection() as HttpURLConnection
                // Both connect and read give up after 10000 milliseconds, and a timeout ends up in
                // the catch below.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000

                connection.connect()

                val responseCode = connection.responseCode
                if (responseCode == 403) {
                    LogEventLibs.trackPageEvent(id, Config_V1.getSearchClient(context), "403")
                } else {
                    // Video không bị lỗi 403
                    Log.i("MyApp" + Check403ErrorUtils::class.java.simpleName, "$id $responseCode")
                }
            } catch (e: Exception) {
                androidx.media3.extractor.text.ttml.a_2.D(e)
            }
        }
    }
}
