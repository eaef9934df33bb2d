/*
 * Adds pause and start to DownloadMission, each running in a new coroutine on the IO dispatcher
 * whose exceptions are logged through FirebaseEventUtils. Start checks the mission state and
 * claims the running flag under the mission's lock. It then starts the initializer when blocks is
 * null, one fallback thread when the block array is empty, or one DownloadRunnable per index up to
 * the smaller of threadCount and the non-negative block count.
 */
@file:JvmName("DownloadMissionKt")

package us.britevel.giga.get

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun DownloadMission.pause() {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        FirebaseEventUtils.logException(exception)
    }
    CoroutineScope(
        Dispatchers.IO
                + exceptionHandler
    ).launch {
        pauseDownload()
    }
}

fun DownloadMission.start() {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        FirebaseEventUtils.logException(exception)
    }
    CoroutineScope(
        Dispatchers.IO
                + exceptionHandler
    ).launch {
        if (running || isFinished()) return@launch

        if (urls.size < 1) {
            return@launch
        }

        awaitThreads(10000)
        // Checked again under the mission's lock, so of two starts at once only one goes on.
        synchronized(this@start) {
            if (running) return@launch
            running = true
        }
        errCode = -1

        val storage = storage
        if (storage == null) {
            notifyError(1001, null)
            return@launch
        }

        if (!storage.isUsable()) {
            notifyError(1001, null)
            return@launch
        }

        // current indexes urls; once it reaches urls.size every URL has been handled, so the
        // mission is reported finished.
        if (current >= urls.size) {
            notifyFinished()
            return@launch
        }

        handler.obtainMessage(0, this@start).sendToTarget()

        if (urls[current] == null) {
            handleError(1013)
            return@launch
        }

        // When blocks is null the initializer is started and this call returns, so the thread
        // setup below is not reached on this pass.
        if (blocks == null) {
            val downloadInitializer = DownloadInitializer(this@start)
            downloadInitializer.start()
            initializer = downloadInitializer
            return@launch
        }

        initializer = null
        finishCount = 0
        // blockFlags gets one entry per block and is sized before any thread starts.
        blockFlags = BooleanArray(blocks!!.size)

        if (blocks!!.size < 1) {
            val thread: Thread = DownloadRunnableFallback(this@start)
            thread.start()
            threads = arrayOf(thread)
        } else {
            // one thread per non-negative block, at most threadCount
            val available = blocks!!.filter { it >= 0 }.size

            if (available < 1) {
                notifyFinished()
                return@launch
            }

            // Example: threadCount 4 and blocks [0, -1, 2] give available 2, so two
            // DownloadRunnable threads are started, with indexes 0 and 1.
            threads = arrayOfNulls(Math.min(threadCount, available))
            for (index in threads!!.indices) {
                val runnable = DownloadRunnable(this@start, index)
                runnable.start()
                threads!![index] = runnable
            }
        }


    }
}
