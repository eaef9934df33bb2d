/*
 * Checks network connectivity on an IO thread and hands the true or false result to a callback on
 * the main thread.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import android.content.Context
import android.net.ConnectivityManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NetworkUtils {
    @JvmStatic
    fun checkInternet(context: Context, onFinish: (Boolean) -> Any?) {
        // Each call creates a new scope tied to no lifecycle, so the job is not cancelled along
        // with its caller.
        CoroutineScope(Dispatchers.IO).launch {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected =
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
            withContext(Dispatchers.Main) {
                onFinish.invoke(isConnected)
            }
        }
    }
}
