package app.ads.tasks

import android.app.Notification
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.audio.AudioSink

import com.obnerex.player.PlayerActivity
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.notification.PlayingNotification
import com.google.gson.Gson
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import com.dormevia.downloadvideobrowserfree.view.browser.SuggestionKeyword
import com.dormevia.downloadvideobrowserfree.view.browser.VideoDetectRunnable

import java.io.File
import java.util.ArrayList

/** Runs one of several deferred actions, picked by [selector], on [target] with [argument]. */
class ActionRunnable(val selector : Int, val target : Any?, val argument : Any?) : Runnable {

    /**
     * Exactly one branch runs per call. Each branch casts target and argument to the types it
     * expects, so a mismatched pair fails with ClassCastException when run() executes, not when
     * the object is built. A selector with no branch does nothing; the other kinds that only ran
     * library and ad SDK internals are gone.
     */
    override fun run() {
        when (selector) {
            // Tells the audio sink's listener that its track was released.
            11 -> (target as AudioSink.Listener).onAudioTrackReleased(argument as AudioSink.AudioTrackConfig)
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from pipReceiver.
            16 ->
                ContextCompat.registerReceiver(target as BaseActivity<*>,(target as BaseActivity<*>).pipReceiver,argument as IntentFilter,ContextCompat.RECEIVER_NOT_EXPORTED)
            17->{
                val activity = target as VideoPlaylistActivity
                val videoDataList = activity.videoList
                val selectedVideo = argument as VideoEntity
                try {
                    val list1 = java.util.ArrayList<String>()
                    var finalPosition = -1
                    // Only files that still exist on disk are collected. If none remain, or the
                    // list is empty, an empty JSON array is stored.
                    for (index in 0 until videoDataList.size) {
                        val video = videoDataList[index] as VideoEntity
                        val absolutePath = video.path
                        if (File(absolutePath).exists()) {
                            list1.add(video.path)
                            if (finalPosition == -1 && video.path == selectedVideo.path) {
                                finalPosition = index
                            }
                        }
                    }
                    val intent = Intent(activity, PlayerActivity::class.java)
                    intent.setAction(Intent.ACTION_VIEW)
                    // The full path list goes to shared preferences as JSON. The intent extra
                    // under the same key carries only the selected path. apply() writes to disk
                    // asynchronously, but later reads in this process already see the new value.
                    activity.getSharedPreferences("SHARE_PREFERENCE_NAME", 0).edit()
                        .putString("KEY_CURRENT_PATHS", Gson().toJson(list1)).apply()
                    intent.putExtra("KEY_CURRENT_PATHS", selectedVideo.path)
                    activity.startActivity(intent)
                } catch (e3: java.lang.Exception) {
                    androidx.media3.extractor.text.ttml.a_2.D(e3)
                }
            }
            18->{
                val music = target as PlayingNotification
                val song = argument as Notification
                try {
                    // The service is made foreground only while the playlist has entries. With an
                    // empty playlist nothing happens. A failure from startForeground is caught.
                    if (MusicPlayerRemote.getPlaylist().isNotEmpty()) {
                        music.musicService.startForeground(161206902 , song)
                    }
                } catch (e: Exception) {
                    androidx.media3.extractor.text.ttml.a_2.D(e)
                }
            }
            25 -> (target as SuggestionKeyword).show(argument as ArrayList<String>)
            26 -> VideoDetectRunnable(target as String, argument as BrowserTabFragment).run()
        }
    }
}
