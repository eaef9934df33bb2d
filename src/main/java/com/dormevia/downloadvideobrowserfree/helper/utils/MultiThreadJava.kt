/*
 * Runs a suspending block on the IO dispatcher and passes its result to a callback on the Main
 * dispatcher. The three doAsync methods follow this same pattern and differ only in their types,
 * each launching in a fresh CoroutineScope. ExecuteCallback is a generic single-method result
 * callback.
 */
package com.dormevia.downloadvideobrowserfree.helper.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MultiThreadJava{
    fun doAsyncGetInfoVideo(doInBackground:suspend ()->Any?,runOnUiThread:(Any?)->Unit){
        // The callback runs only after the IO block returns; if the block throws, the callback is
        // skipped.
        CoroutineScope(Dispatchers.Main).launch{
            val result = withContext(Dispatchers.IO){doInBackground()}
            runOnUiThread(result)
        }
    }
    fun doAsyncInsertDatabase(doInBackground:suspend ()->Boolean, runOnUiThread: (Boolean)->Any?){
        CoroutineScope(Dispatchers.Main).launch{
            val result = withContext(Dispatchers.IO){doInBackground()}
            runOnUiThread.invoke(result)
        }
    }
    fun doAsyncGetLink(doInBackground:suspend ()->Any?,runOnUiThread:(Any?)->Unit){
        CoroutineScope(Dispatchers.Main).launch{
            val result = withContext(Dispatchers.IO){doInBackground()}
            runOnUiThread(result)
        }
    }

    interface ExecuteCallback<T> {
        fun onResult(result: T)
    }
}
