package app.ads.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog
import com.elbedex.videodownloadfree21.core.bottomsheet.ThanksBottomSheet
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchAudioLocalFragment
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchVideoLocalFragment
import com.elbedex.videodownloadfree21.core.settings.SettingsFragment
import com.elbedex.videodownloadfree21.databinding.FragmentSearchAudioLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSearchVideoLocalBinding
import com.elbedex.videodownloadfree21.databinding.FragmentSettingsBinding
import com.elbedex.videodownloadfree21.utils.Utils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.my.tracker.campaign.CampaignService
import com.my.tracker.obfuscated.e_2
import com.my.tracker.obfuscated.m2
import com.my.tracker.obfuscated.v0
import com.dormevia.downloadvideobrowserfree.view.browser.SuggestionKeyword
import com.thinkup.core.common.no.m.o.m.om
import com.thinkup.core.common.no.m.o.mn.o_2
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager



/**
 * Shared Runnable: [kind] selects the action that is run on [target].
 */
class TaskRunner(val target: Any, val kind: Int) : Runnable {
    /**
     * Dispatches on kind. Any kind outside 0 to 28 falls to the last branch, and a target of the
     * wrong type for its kind throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            1 -> {
                val carousel = target as Carousel
                val motionLayout: MotionLayout = carousel.t
                val duration = carousel.G
                // The duration goes on the MotionLayout first, so the transition started below
                // uses the same value.
                motionLayout.setTransitionDuration(duration)
                // The F/s comparison picks one of two targets, y or z. Both use that duration.
                if (carousel.F < carousel.s) {
                    carousel.t.B(carousel.y, duration)
                } else {
                    carousel.t.B(carousel.z, duration)
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                FragmentTransition.c(4, target as ArrayList<View>)
            }
            3 -> Fragment.j(target as Fragment)
            4 -> {
                val owner = target as ProcessLifecycleOwner
                val registry: LifecycleRegistry = owner.f
                if (owner.b == 0) {
                    owner.c = true
                    // ON_PAUSE is dispatched before any ON_STOP in this run.
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP also needs c, which the block above sets when it sends ON_PAUSE, so a
                // stop is not sent before a pause has been flagged.
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            5 -> {
                val collector = target as DefaultAnalyticsCollector
                val time: AnalyticsListener.EventTime = collector.I()
                collector.e0(time, 1028, androidx.media3.datasource.cache.a_2(time, 11))
                collector.f.d()
            }
            6 -> (target as SsMediaSource).i0()
            7 -> (target as SwipeRefreshLayout).f()
            8 -> (target as CampaignService).stopSelf()
            9 -> Jzvd.ProgressTimerTask.a(target as Jzvd.ProgressTimerTask)
            10 -> JzvdStd.d(target as JzvdStd)
            11 -> { // NewPlaylistAlertDialog - show keyboard
                val d = target as NewPlaylistAlertDialog
                Utils.focusAndShowKeyboard(d.binding.editText)
            }
            12 -> { // RenameAlertDialog
                val d = target as RenameAlertDialog
                Utils.focusAndShowKeyboard(d.editText)
            }
            13 -> { // SearchAudioLocalFragment
                val d = target as SearchAudioLocalFragment
                Utils.focusAndShowKeyboard((d.binding as FragmentSearchAudioLocalBinding).editText)
            }
            14 -> { // SearchVideoLocalFragment
                val d = target as SearchVideoLocalFragment
                Utils.focusAndShowKeyboard((d.binding as FragmentSearchVideoLocalBinding).editText)
            }
            15 -> { // SettingsFragment
                val d = target as SettingsFragment
                (d.binding as FragmentSettingsBinding).delayedView.visibility = View.VISIBLE
            }
            16 -> { // ThanksBottomSheet
                val activity = target as Activity
                // A finishing activity gets no sheet, so nothing is attached to a window that is
                // going away.
                if (!activity.isFinishing) {
                    val sheet = ThanksBottomSheet(activity)
                    val view = sheet.layoutInflater.inflate(R.layout.bottom_sheet_thanks, null, false)
                    val tvOk = R.id.tv_ok
                    // A layout without tv_ok fails at once, with the resource name in the message.
                    val okView: View? = ViewBindings.a(tvOk, view) as TextView?
                    if (okView == null) {
                        val message = "Missing required view with ID: " + view.resources.getResourceName(tvOk)
                        throw NullPointerException(message)
                    }
                    // The layout root must be a ScrollView, or this cast throws.
                    sheet.setContentView(view as ScrollView)
                    // The OK listener is given the sheet and kind 17.
                    okView.setOnClickListener(DialogActionClickListener(sheet, 17))
                    sheet.show()
                }
            }
            17 -> WorkInitializer.b(target as WorkInitializer)
            18 -> MaterialButton.a(target as MaterialButton)
            19 -> CarouselLayoutManager.d(target as CarouselLayoutManager)
            20 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            21 -> FirebaseInstallations.d(target as FirebaseInstallations)
            22 -> e_2.a(target as e_2)
            23 -> (target as m2).a()
            24 -> (target as v0).a()
            25 -> (target as SuggestionKeyword).run() // fetch suggestions
            26 -> om.a(target as om)
            27 -> o_2.a(target as o_2)
            28 -> UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            else -> BiddingBaseManager.c(target as BiddingBaseManager)
        }
    }
}
