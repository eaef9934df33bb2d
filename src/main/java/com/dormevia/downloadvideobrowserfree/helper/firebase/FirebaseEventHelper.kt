/*
 * Sends Firebase Analytics events, either from a plain event name or from a page URL reduced to
 * its lowercase host. Each public method wraps its work in try/catch and passes failures to
 * FirebaseExceptionUtils.recordException2, so a logging error is recorded rather than thrown to
 * the caller. Event, Param and Value are empty objects, and EventByUser holds the download event
 * name.
 */
package com.dormevia.downloadvideobrowserfree.helper.firebase

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import java.net.URI

import javax.inject.Singleton

@Singleton
class FirebaseEventHelper(val firebaseAnalytics: FirebaseAnalytics) {

    object Event

    object EventByUser {
        const val USER_DOWNLOAD_FROM_WEB = "USER_DOWNLOAD_FROM_WEB"
    }

    object Param

    object Value

    fun logEvent(event: String) {
        try {
            firebaseAnalytics.logEvent(event, null)
        } catch (e: java.lang.Exception) {
            FirebaseExceptionUtils.recordException2(e)
        }
    }

    fun logVisitEvent(link: String?) {
        try {
            var url = URI(link).host.lowercase()
            if (!("youtubes.biz").contains(url) && !("youltube.biz").contains(url)){
                // drop a leading "www." and replace "." by "_"
                if (url.startsWith("www.")) {
                    url = url.substring(4)
                }
                logEvent("USER_VISIT_${url.replace(".","_")}")
            }
        } catch (e: java.lang.Exception) {
            FirebaseExceptionUtils.recordException2(e)
        }

    }

    fun logWebDownload(link: String) {
        try {
            // Only the host goes into the bundle, never the path or query; a null or hostless link
            // is caught and recorded.
            val host = URI(link).host.lowercase()
            val bundle = Bundle()
            bundle.putString("link", host) // record the website
            firebaseAnalytics.logEvent(EventByUser.USER_DOWNLOAD_FROM_WEB, bundle)
        } catch (e: Exception) {
            FirebaseExceptionUtils.recordException2(e)
        }
    }

}
