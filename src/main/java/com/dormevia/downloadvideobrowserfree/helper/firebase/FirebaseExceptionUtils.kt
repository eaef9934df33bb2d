/*
 * Prints a throwable's stack trace and forwards it to Crashlytics; an exception thrown by
 * Crashlytics itself is printed and swallowed, so reporting never throws.
 */
package com.dormevia.downloadvideobrowserfree.helper.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseExceptionUtils {

    @JvmStatic
    fun recordException2(t: Throwable) {
        t.printStackTrace()
        try {
            FirebaseCrashlytics.getInstance().recordException(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
