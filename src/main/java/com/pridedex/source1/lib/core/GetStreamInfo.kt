/*
 * Looks up stream info for a URL as soon as an instance is built, and reports the outcome through
 * the callback. It fails at once if LibService did not initialize. Otherwise the extractor runs on
 * the IO dispatcher and the result is delivered on the main thread. Exceptions thrown in the
 * coroutine reach onError through the custom handler, and a null result is also reported as an
 * error.
 */
package com.pridedex.source1.lib.core

import android.content.Context

import com.pridedex.source1.common.core.GetStreamInfoCallback

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetStreamInfo(private val context: Context,private val url: String, val callback: GetStreamInfoCallback) {

    init {
        getStreamInfo()
    }

    private fun getStreamInfo() {
        // On this path the error is delivered on the constructor's thread, and no coroutine
        // starts.
        if (!LibService.get().initLibSuccess) {
            callback.onError(Exception(LibService.get().messageInitLibFailed))
            return
        }
        val handler =  object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                onError(exception)
            }
        }
        // Extract on the IO dispatcher, then deliver the result on the main thread
        CoroutineScope(Dispatchers.IO + handler).launch {
            val streamInfo = LibService.get().ExtractorHelper_getStreamInfo.invoke(null, url)
            withContext(Dispatchers.Main){
                if (streamInfo == null) {
                    onError(Exception("Get stream info result is null"))
                } else callback.onSuccess(streamInfo)
            }
        }
    }

    private fun onError(e: Throwable) {
        e.printStackTrace()
        callback.onError(e)
    }

}
