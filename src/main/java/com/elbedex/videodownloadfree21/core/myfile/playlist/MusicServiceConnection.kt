/*
 * Binds AudioPlaylistActivity to MusicService. On connection it registers a MusicStateReceiver for
 * the service's playback broadcasts, forwards them to the activity's onEventMusicChange, and
 * stores the service taken from the binder. The activity's receiverRegistered flag is shared state
 * that prevents double registration. Disconnection unregisters the receiver.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.content.ComponentName
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.media3.extractor.text.ttml.a_2
import com.elbedex.videodownloadfree21.service.music.MusicService

class MusicServiceConnection(private val activity: AudioPlaylistActivity) :
    ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val callback = activity.onEventMusicChange
        // The service reference is assigned only inside this branch, so a connection while the
        // receiver is still registered leaves musicService unchanged.
        if (!activity.receiverRegistered) {
            activity.musicStateReceiver = AudioPlaylistActivity.MusicStateReceiver()
            activity.musicStateReceiver!!.listener = callback
            val playbackStateFilter = IntentFilter()
            playbackStateFilter.apply {
                addAction("com.elbedex.videodownloadfree21.playstatechanged")
                addAction("com.elbedex.videodownloadfree21.shufflemodechanged")
                addAction("com.elbedex.videodownloadfree21.repeatmodechanged")
                addAction("com.elbedex.videodownloadfree21.metachanged")
                addAction("com.elbedex.videodownloadfree21.queuechanged")
                addAction("com.elbedex.videodownloadfree21.mediastorechanged")
                addAction("com.elbedex.videodownloadfree21.nointernet")
                addAction("com.elbedex.videodownloadfree21.streamviawifi")
            }
            ContextCompat.registerReceiver(activity, activity.musicStateReceiver, playbackStateFilter, ContextCompat.RECEIVER_EXPORTED)
            // Set only after registration returns, so onServiceDisconnected only unregisters a
            // receiver that was registered.
            activity.receiverRegistered = true

            try {
                // The cast throws if the binder is not a MusicBinder; in that case the receiver
                // stays registered.
                activity.musicService = (service as MusicService.MusicBinder).getService()
            } catch (e: Exception) {
                a_2.D(e)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        try {
            if (activity.receiverRegistered) {
                activity.unregisterReceiver(activity.musicStateReceiver)
                // Cleared only after unregisterReceiver returns, so a failure leaves the flag
                // true.
                activity.receiverRegistered = false
            }
        } catch (e: Exception) {
            a_2.D(e)
        }
    }
}
