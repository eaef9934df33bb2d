/*
 * Starts shared services when the process starts and shows an app-open ad when the app returns to
 * the foreground. onCreate stores the instance and registers this class for activity callbacks and
 * for the process lifecycle. It also creates the ad manager, starts the logging, ad and tracking
 * libraries, sets the download paths, and seeds a default playlist in each table that is empty.
 * The activity callbacks keep currentActivity pointing at the activity an ad would be shown over.
 * onStart reads currentActivity together with global flags that report showing ads, dialogs and
 * sheets.
 */
package com.elbedex.videodownloadfree21

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.aldevik.logeventlib.LogEventLibs
import com.aldevik.logeventlib.LogEventTask
import com.obnerex.player.PlayerActivity
import com.elbedex.videodownloadfree21.base.STSharedPreferences
import com.elbedex.videodownloadfree21.core.alertdialog.BaseAlertDialog
import com.elbedex.videodownloadfree21.core.bottomsheet.BaseBottomSheet
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP
import com.elbedex.videodownloadfree21.utils.Sercurity
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper
import com.elbedex.videodownloadfree21.utils.ads.AppOpenAdManager
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils
import com.elbedex.videodownloadfree21.utils.setting.SnapTubeSetting
import com.my.tracker.MyTracker
import com.thinkup.core.api.TUSDK
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class AppApplication : Hilt_AppApplication(), Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Built by ServiceProvider kind 0 on the first read of value; onStart reads it to check the
     * isEnabled flag.
     */
    val preferencesHelper: Lazy<SharedPreferencesAES256Helper> = lazy(ServiceProvider(this, 0))

    /**
     * Built by ServiceProvider kind 1 on the first read of value; the first read happens inside
     * the seeding coroutine in onCreate.
     */
    val roomDatabase: Lazy<AppRoomDB> = lazy(ServiceProvider(this, 1))

    @JvmField var isAdDisabled = false

    var appOpenAdManager: AppOpenAdManager? = null

    var currentActivity: Activity? = null

    @JvmField var resumeCount = 0

    @Synchronized override fun onCreate() {
        // Set before anything else, so the lateinit companion field is ready for every later step.
        instance = this
        STSharedPreferences(this)

        // The Hilt base onCreate runs only after instance and STSharedPreferences are set up.
        super<Hilt_AppApplication>.onCreate()
        registerActivityLifecycleCallbacks(this)

        LogEventLibs.endpoint = Sercurity.decrypt3Des("")
        LogEventLibs.application = this
        LogEventLibs.executor.execute(LogEventTask(this, 1))

        // Process-level registration makes onStart below fire when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Created inside onCreate, before any activity starts, because onActivityStarted reads it
        // with !! and would throw if it were still null.
        appOpenAdManager =
            AppOpenAdManager().apply {
                appOpenAd = null
                isLoading = false
                isShowing = false
                loadTimeMillis = 0
            }

        // getProcessName exists only from API 28, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName: String = Application.getProcessName()
            if (packageName != processName) {
                // Each extra process needs its own WebView data directory.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        TUSDK.getSDKVersionName()
        TUSDK.init(this, "", "")
        // Tracker start-up runs on an IO coroutine so that it does not block onCreate.
        CoroutineScope(Dispatchers.IO).launch {
            MyTracker.initTracker("YOUR_MYTRACKER_SDK_KEY", this@AppApplication)
        }

        SnapTubeSetting.initDownloadPathPref(this, R.string.download_path_video_key, Environment.DIRECTORY_MOVIES)
        SnapTubeSetting.initDownloadPathPref(this, R.string.download_path_audio_key, Environment.DIRECTORY_MUSIC)

        // Seeding runs on an IO coroutine, and its first read opens the lazy database. An empty
        // table gets one playlist named from the favourite string, with the current time as its
        // first value, so later starts find the table non-empty and skip the insert.
        CoroutineScope(Dispatchers.IO).launch {
            if (roomDatabase.value
                    .videoPlaylistDAO()
                    .getVideoPlaylistSnapshot()
                    .isEmpty()
            ) {
                roomDatabase.value
                    .videoPlaylistDAO()
                    .insertVideoPlaylist(VideoPlaylist(System.currentTimeMillis(), getString(R.string.favorite_untranslatable)))
            }

            if (roomDatabase.value
                    .audioPlaylistDAO()
                    .getAudioPlaylistSnapshot()
                    .isEmpty()
            ) {
                roomDatabase.value
                    .audioPlaylistDAO()
                    .insertAudioPlaylist(AudioPlaylist(System.currentTimeMillis(), getString(R.string.favorite_untranslatable)))
            }
        }
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) = Unit

    /**
     * While an ad is showing, the tracked activity is kept, so activities started during the ad do
     * not replace it.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!appOpenAdManager!!.isShowing) {
            currentActivity = activity
        }
    }

    /**
     * Resume records the activity even while an ad is showing.
     */
    override fun onActivityResumed(activity: Activity) = run { currentActivity = activity }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        activity.isChangingConfigurations
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onStart(owner: LifecycleOwner) {
        // No ad is shown over the splash screen, or while either player is in picture-in-picture
        // mode.
        if (currentActivity is SplashActivity || (currentActivity is PlayerActivity && (currentActivity as PlayerActivity).isInPictureInPictureMode) || (currentActivity is VideoPlayerPiP && (currentActivity as VideoPlayerPiP).isInPictureInPictureMode)) {
            return
        }

        // The ad shows only when preferences enable it and no interstitial, dialog or bottom sheet
        // reports showing. currentActivity!! throws if no activity has started or resumed yet.
        if (preferencesHelper.value.isEnabled && !InterstitialAdsUtils.isAdShowing && !BaseAlertDialog.isShowing && !BaseAlertDialog.isShowing && !BaseBottomSheet.isShowing && !BaseBottomSheet.isShowing && !BaseBottomSheet.isShowing) {

            // Nếu có ads thì show ads app open trước
            appOpenAdManager?.showAd(currentActivity!!)
        }
    }

    companion object {
        /**
         * Assigned at the start of onCreate; reading it any earlier throws, because it is
         * lateinit.
         */
        @JvmStatic lateinit var instance: AppApplication
    }
}
