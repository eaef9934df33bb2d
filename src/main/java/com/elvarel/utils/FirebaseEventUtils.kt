/*
 * Reports a throwable by printing its stack trace and recording it with Crashlytics, printing and
 * swallowing any exception the recording throws.
 */
package com.elvarel.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseEventUtils {
    @JvmStatic
    fun logException(t: Throwable) {
        t.printStackTrace()
        try {
            FirebaseCrashlytics.getInstance().recordException(t)
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }
}
