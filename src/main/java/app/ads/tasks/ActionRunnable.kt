package app.ads.tasks

import android.app.Notification
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.HandlerThread
import android.view.Surface
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.TransactionExecutor

import cn.jzvd.JZMediaSystem

import com.obnerex.player.PlayerActivity
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistActivity
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.notification.PlayingNotification
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.gson.Gson
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.sdk.controller.v
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserTabFragment
import com.dormevia.downloadvideobrowserfree.view.browser.SuggestionKeyword
import com.dormevia.downloadvideobrowserfree.view.browser.VideoDetectRunnable
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals

import java.io.File
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/** Runs one of several deferred actions, picked by [selector], on [target] with [argument]. */
class ActionRunnable(val selector : Int, val target : Any?, val argument : Any?) : Runnable {

    /**
     * Exactly one branch runs per call. Each branch casts target and argument to the types it
     * expects, so a mismatched pair fails with ClassCastException when run() executes, not when
     * the object is built. Any selector outside 0..28 falls through to the last branch.
     */
    override fun run() {
        when (selector) {
            0 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd,argument as IronSourceError)
            1 -> {
                val vt = target as ViewTransition
                val views = argument as Array<View>
                // A key of -1 means no tag key is set, and the step is skipped. Otherwise each
                // view is stamped with its own System.nanoTime() reading, stored as a Long.
                if (vt.p!=-1){
                    for (v in views) {
                        v.setTag(vt.p,System.nanoTime())
                    }
                }
                // Writing null under key q clears that tag on every view.
                if (vt.q!=-1) {
                    for (i in views.indices) {
                        views[i].setTag(vt.q, null)
                    }
                }
            }
            2 -> {
                val callback = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                callback.c(typeface)
            }
            3 -> {
                val instance = target as DispatchQueue
                val runnable1 = argument as Runnable
                // offer never blocks. A refusal becomes IllegalStateException, so the follow-up
                // call runs only after a successful enqueue.
                if (!instance.d.offer(runnable1)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                } else {
                    instance.a()
                }
            }
            4 -> {
                val context = target as Context
                val connectedFuture = argument as ConditionVariable
                // getSystemService may return null, hence the nullable cast. The field is assigned
                // before connectedFuture is called.
                AudioManagerCompat.a =
                    context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                connectedFuture.f()
            }
            // Cases 5 to 9 forward one event to the same reporter. Only the event type differs.
            5 -> (target as MediaMetricsListener).d.reportTrackChangeEvent(argument as TrackChangeEvent)
            6 -> (target as MediaMetricsListener).d.reportNetworkEvent(argument as NetworkEvent)
            7 -> (target as MediaMetricsListener).d.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            8 -> (target as MediaMetricsListener).d.reportPlaybackMetrics(argument as PlaybackMetrics)
            9 -> (target as MediaMetricsListener).d.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            10 -> {
                val audioRendererEventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val audioTrack = argument as String
                val audioRendererEventListener = audioRendererEventDispatcher.b
                val m = Util.a
                audioRendererEventListener.i(audioTrack)
            }
            11 -> (target as AudioSink.Listener).d(argument as AudioSink.AudioTrackConfig)
            12 -> {
                val gLSurfaceView = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                val surfaceTexture2 = gLSurfaceView.g
                val surface = gLSurfaceView.h
                // The new texture and surface are stored, and every listener receives the new
                // surface, before the previous pair is released. On the first call the previous
                // pair can be null, which is why release uses ?.
                val surface2 = Surface(surfaceTexture)
                gLSurfaceView.g = surfaceTexture
                gLSurfaceView.h = surface2
                val listeners = gLSurfaceView.a.iterator()
                while (listeners.hasNext()) {
                    (listeners.next() as SphericalGLSurfaceView.VideoSurfaceListener).y(surface2)
                }
                surfaceTexture2?.release()
                surface?.release()
            }
            13 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            14 -> {
                val runnable = target as Runnable
                val instance2 = argument as TransactionExecutor
                // The executor's call sits in finally, so it runs even when the runnable throws.
                // The exception still propagates afterwards.
                try {
                    runnable.run()
                } finally {
                    instance2.a()
                }

            }
            15 -> JZMediaSystem.b(target as MediaPlayer,argument as HandlerThread)
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from pipReceiver.
            16 ->
                ContextCompat.registerReceiver(target as BaseActivity,(target as BaseActivity).pipReceiver,argument as IntentFilter,ContextCompat.RECEIVER_NOT_EXPORTED)
            17->{
                val activity = target as VideoPlaylistActivity
                val videoDataList = activity.videoList
                val selectedVideo = argument as VideoEntity
                val list = VideoPlaylistActivity.DEFAULT_LIST_TYPE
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
                    if (MusicPlayerRemote.playlist.isNotEmpty()) {
                        music.musicService.startForeground(161206902 , song)
                    }
                } catch (e: Exception) {
                    androidx.media3.extractor.text.ttml.a_2.D(e)
                }
            }
            19->{
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                JobInfoSchedulerService.a(jobInfoSchedulerService,jobParameters)
            }

            20-> RemovalListeners.a(target as RemovalListener<Any?, Any?>, argument as RemovalNotification<Any?, Any?>)

            21-> UserMetadata.b(target as UserMetadata, argument as List<*>)
            22-> IronSourceThreadManager.b(target as Runnable,argument as CountDownLatch)
            23-> com.ironsource.sdk.controller.v.i(target as v,argument as String)
            24-> {
                val vr = target as v.r_2
                val loadAdObject = argument as String
                v.r_2.a(vr, loadAdObject)
            }
            25 -> (target as SuggestionKeyword).show(argument as ArrayList<String>)
            26 -> VideoDetectRunnable(target as String, argument as BrowserTabFragment).run()
            27->{
                val listener = target as IUnityAdsLoadListener
                val bidToken = argument as String
                UnityAdsImplementation.a(listener,bidToken)
            }
            28->{
                val baseManager = target as BiddingBaseManager
                val callback = argument as BiddingSignals
                BiddingBaseManager.a(baseManager,callback)
            }
            else -> {
                val manager = target as BiddingBaseManager
                val campaignID = argument as String?
                BiddingBaseManager.b(manager, campaignID)

            }
        }
    }
}
