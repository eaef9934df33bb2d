/*
 * Records that the user has interacted with the rate-app prompt by setting a boolean flag in
 * preferences.
 */
package com.elbedex.videodownloadfree21.utils

import android.content.Context
import com.elbedex.videodownloadfree21.base.STSharedPreferences

object RateAppUtils {

    @JvmField
    var sharedPreferences : STSharedPreferences? = null

    fun markInteracted(context: Context) {
        // The preferences wrapper is built from the first context passed in and is then reused for
        // every later call.
        if(sharedPreferences == null) {
            sharedPreferences = STSharedPreferences(context)
        }
        sharedPreferences?.apply {
            val editor = sharedPreferences.edit()
            editor.putBoolean("KEY_HAS_INTERACT_RATE_APP", true)
            editor.apply()
        }
    }

    interface Listener{
    }


}
