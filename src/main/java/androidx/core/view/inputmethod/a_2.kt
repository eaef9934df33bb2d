package androidx.core.view.inputmethod

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.C
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.decoder.SimpleDecoderOutputBuffer
import androidx.media3.decoder.VideoDecoderOutputBuffer
import androidx.media3.decoder.av1.Gav1Decoder
import androidx.media3.decoder.iamf.IamfDecoder
import androidx.media3.decoder.mpegh.MpeghDecoder
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import app.ads.tasks.TaskRunner
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageAdapter
import com.elbedex.videodownloadfree21.core.alertdialog.language.LanguageDialog
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity
import com.elbedex.videodownloadfree21.core.settings.downloadpath.DownloadPathFragment
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserAdapter
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity
import com.elbedex.videodownloadfree21.core.videotomp3.ViewPager2Adapter
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingAdapter
import com.elbedex.videodownloadfree21.databinding.ActivityVaultBinding
import com.elbedex.videodownloadfree21.databinding.ActivityVideoToMp3Binding
import com.elbedex.videodownloadfree21.service.music.MusicController
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils
import com.elbedex.videodownloadfree21.widget.ItemClickSupport
import com.framgia.android.emulator.EmulatorDetector
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.unity3d.ads.IUnityAdsTokenListener
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Call
import okhttp3.EventListener

/**
 * One object implements many single-method interfaces. target must have the type that the called
 * method casts it to. kind only matters where one method serves several target types.
 */
class a_2 :
    InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>,
    ListenerSet.Event<Any?>,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer<ParsableByteArray>,
    EventListener.Factory,
    LanguageAdapter.Listener,
    MusicController.ITFMusicController, LanguageDialog.Listener,
    ItemClickSupport.OnItemClickListener,
    VideoChooserAdapter.Listener,
    TabLayoutMediator.TabConfigurationStrategy,
    ConvertingAdapter.Listener,
    EmulatorDetector.OnEmulatorDetectorListener,
    OnCompleteListener<Any?>,
    Consumer<Any?>,
    IUnityAdsTokenListener,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?> {

    val kind: Int
    val target: Any?

    constructor(o: Any?, kind: Int) {
        this.kind = kind
        target = o
    }

    /**
     * The event time is not kept. The list is stored as target under kind 5.
     */
    constructor(
        location: AnalyticsListener.EventTime,
        activityObjs: List<*>
    ) {
        kind = 5
        target = activityObjs
    }

    override fun perform(view: View, p1: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, p1)
    }

    /**
     * The emitted value is passed straight to onFinish; a value that is not a Boolean throws
     * ClassCastException.
     */
    override fun accept(t: Any?) {
        (target as NetworkUtils.Listener).onFinish((t as Boolean))
    }

    /**
     * The value is scaled by e per second and then clamped to 0..j-1. For example, with e = 1000,
     * 500000 µs gives 500, and a negative time gives 0.
     */
    override fun timeUsToTargetTime(presentationTimeUs: Long): Long {
        val flacDecoder = target as FlacStreamMetadata
        val granule =
            presentationTimeUs * flacDecoder.e / C.MICROS_PER_SECOND
        return Util.constrainValue(
            granule,
            0L,
            (flacDecoder.j - 1L)
        )
    }

    override fun consume(p0: Long, cc: ParsableByteArray) {
        CeaUtil.consume(
            p0,
            cc,
            (target as FragmentedMp4Extractor).L
        )
    }

    override fun create(p0: Call): EventListener {
        return okhttp3.internal.Util.a(target as EventListener, p0)
    }

    override fun onItemClick(position: Int, v: View) {
        val fragment = target as DownloadPathFragment
        // The tapped folder name is appended, so "/storage" plus "Movies" becomes
        // "/storage/Movies". The list is then reloaded for the new path.
        fragment.currentPath += "/" + fragment.folders[position]
        fragment.refreshFolderList()
    }

    override fun releaseOutputBuffer(obj: DecoderOutputBuffer) {
        // kind 2 expects a Gav1Decoder and kind 3 an IamfDecoder; any other kind expects an
        // MpeghDecoder. The buffer must be the subtype that its decoder takes.
        when (kind) {
            // kind = 2
            2 -> {
                (target as Gav1Decoder).releaseOutputBuffer(obj as VideoDecoderOutputBuffer)
            }
            // kind = 3
            3 -> {
                (target as IamfDecoder).releaseOutputBuffer(obj as SimpleDecoderOutputBuffer)
            }
            else -> {
                MpeghDecoder.b(target as MpeghDecoder, obj as SimpleDecoderOutputBuffer)
            }
        }

    }

    override fun execute(): Any? {
        // The branch result becomes the critical section's return value. Kinds 21 to 23 select a
        // specific target, and any other kind expects a WorkInitializer.
        return when (kind) {
            21 -> {
                (target as EventStore).cleanUp()
            }
            22 -> {
                (target as ClientHealthMetricsStore).loadClientMetrics()
            }
            23 -> {
                Uploader.c(target as Uploader)
            }
            else -> {
                WorkInitializer.a(target as WorkInitializer)
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            // kind 10 expects a VaultActivity and any other kind a VideoToMp3Activity. Both
            // branches collapse their sliding panel to height 0.
            10 -> {
                val defaultState = (target as VaultActivity).binding as ActivityVaultBinding
                defaultState.slidingVault.panelHeight = 0
            }
            else -> {
                val defaultState = (target as VideoToMp3Activity).binding as ActivityVideoToMp3Binding
                defaultState.slidingLayout.panelHeight = 0
            }
        }

    }

    override fun handle(p0: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, p0)
    }

    override fun invoke(p0: Any?) {
        (p0 as AnalyticsListener).javaClass
    }

    override fun onCancel() {
        (target as SpecialEffectsController.Operation).a()
    }

    override fun onComplete(it: Task<Any?>) {
        val act = target as Activity
        // A market: link needs an app that handles it. If startActivity throws, the store web page
        // is opened instead.
        try {
            act.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.elbedex.videodownloadfree21")
                )
            )
        } catch (anfe: Exception) {
            act.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.elbedex.videodownloadfree21")
                )
            )
        }

        // This runs 500 ms later on the main thread, whichever link was opened.
        Handler(Looper.getMainLooper()).postDelayed(
            TaskRunner(act, 16),
            500L
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // titles must hold an entry for every page position, or this throws.
        tab.text = (target as ViewPager2Adapter).titles[position]
    }

    override fun onCornerSizeChange(p0: Float) {
        MaterialButton.b(target as MaterialButton, p0)
    }

    override fun onUnityAdsTokenReady(p0: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, p0)
    }

    override fun run(p0: Canvas) {
        // kind 27 expects a MaskableFrameLayout and any other kind a NavigationView.
        when (kind) {
            27 -> MaskableFrameLayout.b(target as MaskableFrameLayout, p0)
            else -> NavigationView.a(target as NavigationView, p0)
        }

    }
}
