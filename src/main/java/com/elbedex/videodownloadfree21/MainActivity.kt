/*
 * Runs the app's main screen. Five tab fragments share the R.id.fr_main container and are shown or
 * hidden by the currentTab code, while a music controller fragment sits in a sliding-up panel that
 * updateMusicPanel reveals. onCreate reads the remote config, prepares the in-app update objects,
 * and starts and binds the video-to-MP3 service. initViews binds the music service, builds the
 * fragments, exit dialog and back handling, and runs the optional VPN and emulator checks. Music
 * state reaches the UI as broadcasts that MusicStateReceiver forwards to musicChangeListener, and
 * download requests arrive as EventBus events that become DownloadManagerService intents.
 */
package com.elbedex.videodownloadfree21

import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.window.OnBackInvokedDispatcher
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.Player

import com.aldevik.logeventlib.LogEventLibs
import com.obnerex.player.CancelDialogClickListener
import com.obnerex.player.PlayerActivity
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity
import com.elbedex.videodownloadfree21.base.STSharedPreferences
import com.elbedex.videodownloadfree21.core.home.HomeFragment
import com.elbedex.videodownloadfree21.core.more.MoreFragment
import com.elbedex.videodownloadfree21.core.musiccontroller.MusicControllerFragment
import com.elbedex.videodownloadfree21.core.myfile.audio.AudioFragment
import com.elbedex.videodownloadfree21.core.myfile.download.DownloadFragment
import com.elbedex.videodownloadfree21.core.myfile.video.VideoFragment
import com.elbedex.videodownloadfree21.core.settings.SettingsFragment
import com.elbedex.videodownloadfree21.databinding.ActivityMainBinding
import com.elbedex.videodownloadfree21.helper.InAppUpdatesHelper
import com.elbedex.videodownloadfree21.service.ScreenStateReceiver
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote
import com.elbedex.videodownloadfree21.service.music.MusicService
import com.elbedex.videodownloadfree21.service.music.OnEventMusicChange
import com.elbedex.videodownloadfree21.service.music.PreferenceUtil
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import com.elbedex.videodownloadfree21.utils.Utils
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils
import com.framgia.android.emulator.EmulatorDetector
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.AppUpdateType
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.download.event.EventBusItem
import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.thinkup.core.api.AdError
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeNetworkListener
import com.topon.nativetemplate.AdsSizeUtils
import com.topon.nativetemplate.TopOnNativeRender

import java.io.File
import java.net.NetworkInterface
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import us.britevel.giga.service.DownloadManagerService

/**
 * Tab switching never replaces fragments: each tab fragment is added once and then only hidden or
 * shown, so its state survives tab changes. Back presses, configuration changes and music events
 * all reach these same fragment fields, so most methods need initFragments to have run first.
 */
class MainActivity : BaseAddDownloadActivity<ActivityMainBinding>(), Player.Listener {
    companion object {
        /**
         * Static, so each new instance of the activity shares and overwrites it; it is created on
         * the first music-service connection and unregistered only while isMusicBound is true.
         */
        @JvmField var musicReceiver: MusicStateReceiver? = null
        /**
         * Replaced and registered again on every registerMusicReceivers call.
         */
        @JvmField var screenReceiver: ScreenStateReceiver? = null
    }
    /**
     * Created in initFragments; handleBackPress and switchFragment dereference it with !!, so
     * those calls depend on initFragments having run.
     */
    @JvmField var audioFragment: AudioFragment? = null

    @JvmField var moreFragment: MoreFragment? = null

    /**
     * Assigned only in setupExitDialog; if handleBackPress reaches show before that, the
     * uninitialized-property exception is caught there and the back press does nothing.
     */
    lateinit var exitDialog: BottomSheetDialog
    /**
     * Stays null until serviceConnection receives the binder, and goes back to null if the service
     * disconnects.
     */
    @JvmField var videoToMp3Service: VideoToMp3Service? = null
    /**
     * The loader's own listener reads this field back, so it must be assigned before the load
     * completes; makeAdRequest is called only after the assignment.
     */
    var nativeAd: TUNative? = null
    /**
     * Handle returned by bindToService; onDestroy passes it to unbindFromService.
     */
    var musicServiceToken: MusicPlayerRemote.ServiceToken? = null
    /**
     * Turns the music broadcast actions into calls on musicChangeListener. The listener must be
     * set before any of the six handled actions arrives, because every branch dereferences it with
     * !!.
     */
    class MusicStateReceiver : BroadcastReceiver() {
        var musicChangeListener: OnEventMusicChange? = null

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The receiver is registered with the activity as its context, so the context is cast
            // back to MainActivity here.
            val activity = context as MainActivity?
            if (activity != null) {
                when (action) {
                    "com.elbedex.videodownloadfree21.metachanged" -> {
                        musicChangeListener!!.onMetaChanged()
                    }
                    "com.elbedex.videodownloadfree21.queuechanged" -> {
                        musicChangeListener!!.onQueueChanged()
                    }
                    "com.elbedex.videodownloadfree21.repeatmodechanged" -> {
                        musicChangeListener!!.onRepeatModeChanged()
                    }
                    "com.elbedex.videodownloadfree21.shufflemodechanged" -> {
                        musicChangeListener!!.onShuffleModeChanged()
                    }
                    "com.elbedex.videodownloadfree21.playstatechanged" -> {
                        musicChangeListener!!.onPlayStateChanged()
                    }
                    "com.elbedex.videodownloadfree21.mediastorechanged" -> {
                        musicChangeListener!!.onMediaStoreChanged()
                    }
                    "com.elbedex.videodownloadfree21.nointernet", "com.elbedex.videodownloadfree21.streamviawifi" -> {
                    }
                }
            }
        }
    }

    /**
     * Taken from the MusicBinder on the first connection and used to read position and duration at
     * that moment.
     */
    var musicService: MusicService? = null
    /**
     * Guards both directions: the receiver is registered only when this is false and unregistered
     * only when it is true, so a repeated connect or disconnect does not register or unregister
     * twice.
     */
    var isMusicBound = false

    /**
     * Assigned at the very start of onCreate, before super.onCreate, so later code in the activity
     * can read it.
     */
    lateinit var configEntity: ConfigEntity
    @JvmField var homeFragment: HomeFragment? = null
    @JvmField var downloadFragment: DownloadFragment? = null
    @JvmField var videoFragment: VideoFragment? = null
    @JvmField var settingsFragment: SettingsFragment? = null
    /**
     * Replaced with a fresh instance by every setupMusicController call, including those from
     * configuration changes.
     */
    var musicControllerFragment: MusicControllerFragment? = null

    /**
     * Both views come from the exit dialog layout and stay null until setupExitDialog runs;
     * updatePanelInsets skips them while null.
     */
    var landscapeStartView: View? = null
    var landscapeEndView: View? = null

    /**
     * Non-null only when inAppUpdateType is 1 (immediate) or 2 (flexible).
     */
    var inAppUpdatesHelper: InAppUpdatesHelper? = null
    /**
     * Registered in onCreate before super.onCreate, because activity result launchers must be
     * registered before the activity is started.
     */
    var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Builds the update dialog from the config texts, and the Update button opens
     * configEntity.updateLink. The dialog is not cancelable, so only its two buttons close it. The
     * findViewById calls use !!, so the layout must contain all four ids.
     */
    fun showUpdateDialog() {
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewDialog = layoutInflater.inflate(R.layout.dialog_update_app, null)
        val alertDialogBuilder =
            AlertDialog.Builder(this, R.style.AlertDialogTheme)
        val tvSubmitFb = viewDialog.findViewById<TextView>(R.id.update)!!
        val tvClose = viewDialog.findViewById<TextView>(R.id.close)!!
        val tvTitle = viewDialog.findViewById<TextView>(R.id.title)!!
        val tvUpdateText = viewDialog.findViewById<TextView>(R.id.update_text)!!
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setView(viewDialog)
        val alertDialog = alertDialogBuilder.create()
        tvTitle.text = configEntity.updateTitle
        tvUpdateText.text = configEntity.updateText
        tvSubmitFb.text = configEntity.updateButton
        tvClose.text = configEntity.updateClose
        tvSubmitFb.setOnClickListener {
            openLink(configEntity.updateLink)
            alertDialog.dismiss()
        }
        tvClose.setOnClickListener {
            alertDialog.dismiss()
        }
        // A string comparison: only the exact value "1" shows the dialog, so values like "true" or
        // " 1" do not; nothing is shown while the activity is finishing.
        if (configEntity.updateDialogEnabled.equals("1") && !this@MainActivity.isFinishing)
            alertDialog.show()
    }

    /**
     * Starts an ACTION_VIEW intent; if no installed app handles the link, the exception from
     * startActivity is caught and nothing opens.
     */
    fun openLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
    }

    /**
     * Steps run in a fixed order inside one try: preferences, music binding, fragments, music
     * controller, update dialog, network check, permissions, back handling, exit dialog, insets
     * and in-app updates. An exception at any step skips every later step in that block. The VPN
     * and emulator checks sit outside it and run regardless.
     */
    override fun initViews() {
        try {
            val sp = PreferenceUtil.getInstance(this)
            val editor = sp.preferences.edit()
            // Written to PreferenceUtil's preferences, which are separate from the
            // STSharedPreferences written next.
            editor.putBoolean("onHomeScreen", true)
            editor.apply()

            val sharedPreferences: STSharedPreferences = preferences
            val prefsEditor = sharedPreferences.sharedPreferences.edit()
            // Resets KEY_NEW_VERSION to an empty string each time the views are set up.
            prefsEditor.putString("KEY_NEW_VERSION", "")
            prefsEditor.apply()
            // The bind is asynchronous and its callback arrives later on the main thread, so by
            // the time onServiceConnected touches audioFragment or musicControllerFragment,
            // initFragments and setupMusicController below have already run.
            registerMusicReceivers()
            if (AppApplication.instance != null) {
                windowManager.defaultDisplay.getSize(Point())
                windowManager.defaultDisplay.getSize(Point())
            }
            initFragments()
            setupMusicController()
            showUpdateDialog()
            NetworkUtils.checkNetworkAsync(this, MainActivityListener(this))
            // Asks only when the storage check fails; the answer comes back through
            // onRequestPermissionsResult.
            if (!Utils.checkAndLogStoragePermission(this)) {
                Utils.requestStoragePermissions(this)
            }
            // API 33 and up also registers with the platform back dispatcher, which calls it only
            // when the app opts in to predictive back; the back key otherwise reaches the androidx
            // callback, which routes to handleBackPress.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, MainBackCallback(this))
            }
            // Enabled from the start and tied to this activity's lifecycle, so every back press
            // goes through handleBackPress.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
            // Must run before updatePanelInsets, because that method toggles the landscape views
            // that only setupExitDialog assigns.
            setupExitDialog()
            updatePanelInsets()
            // Type 0 skips in-app updates; type 1 or 2 proceeds only if onCreate created the
            // helper and the launcher exists. The install-state listener is registered for both
            // types, while onDestroy unregisters it only for FLEXIBLE.
            if (configEntity.inAppUpdateType != 0) {
                inAppUpdatesHelper?.let {
                    updateLauncher?.let { launcher ->
                        val appUpdateManager = it.appUpdateManager
                        appUpdateManager.registerListener(it.installStateListener)
                        val appUpdateInfo = appUpdateManager.appUpdateInfo
                        appUpdateInfo.addOnSuccessListener(androidx.media3.exoplayer.analytics.a_2(22, it, launcher))
                        appUpdateInfo.addOnFailureListener(androidx.media3.extractor.ts.a_2(16))
                    }
                }
            }
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
        // Collects the names of the network interfaces that are up and treats an up interface
        // named tun0 as an active VPN. If getNetworkInterfaces returns null, Collections.list
        // throws, which is caught and counted as no VPN.
        if (configEntity.vpnCheck) {
            val networkInterfaceList: MutableList<String> = ArrayList()
            var isVpnOn: Boolean
            try {
                for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) if (intf.isUp) networkInterfaceList.add(
                    intf.name
                )
                isVpnOn = networkInterfaceList.contains("tun0")
            } catch (e: Exception) {
                androidx.media3.extractor.text.ttml.a_2.D(e)
                isVpnOn = false
            }
            // When a VPN is seen, a USER_USING_VPN event is logged and a non-cancelable warning
            // with a single OK button is shown.
            if (isVpnOn) {
                val firebaseEventUtils: FirebaseEventUtils = FirebaseEventUtils.getInstance()
                val bundle = Bundle()
                FirebaseEventUtils.logItemEvent(this, "USER_USING_VPN", bundle)
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.warning).setCancelable(false)
                    .setMessage(R.string.warning_using_vpn)
                    .setPositiveButton(
                        android.R.string.ok,
                        CancelDialogClickListener(2)
                    ).show()
            }
        }
        // Runs only when the config enables it; telephony checks are turned on and com.bluestacks
        // is added to the package names the detector looks for, with the result going to
        // VirtualDeviceConsumer.
        if (configEntity.emulatorCheck) {
            val detectorResultListener = VirtualDeviceConsumer(this)
            val detector = EmulatorDetector.with(applicationContext)
            detector.setCheckTelephony(true)
            detector.addPackageName("com.bluestacks")
            detector.detect(androidx.core.view.inputmethod.a_2(detectorResultListener, 17))
        }
    }

    /**
     * Adds the fragment to fr_main already hidden, so it stays invisible until switchFragment
     * shows it; a null fragment is ignored.
     */
    fun addFragment(fragment: Fragment?) {
        if (fragment != null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fr_main, fragment, null)
            fragmentTransaction.hide(fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Checks run in priority order and each returns after it acts. An expanded music panel
     * collapses first. Next the settings overlay closes, then an open child screen in the video or
     * audio tab is popped. Only when none of these applies does back reach the exit dialog or the
     * home tab.
     */
    fun handleBackPress() {
        try {
            if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                return
            }
            // Closing settings pops the back stack synchronously, hides its container and clears
            // settingsFragment; clearing it also changes the tab-1004 test below.
            if (binding.fragmentSettings.visibility == View.VISIBLE) {
                supportFragmentManager.popBackStackImmediate()
                binding.fragmentSettings.visibility = View.GONE
                settingsFragment = null
                return
            }
            // The !! dereferences need the video fragment's view to exist; if binding is null, the
            // exception is caught below and this back press does nothing.
            if (currentTab == 1002 && (videoFragment!!.binding!!.childContainer.visibility == View.VISIBLE)) {
                videoFragment!!.childFragmentManager.popBackStackImmediate()
                videoFragment!!.binding!!.childContainer.visibility = View.GONE
                return
            }
            if (currentTab == 1003 && (audioFragment!!.binding!!.childContainer.visibility == View.VISIBLE)) {
                audioFragment!!.childFragmentManager.popBackStackImmediate()
                audioFragment!!.binding!!.childContainer.visibility = View.GONE
                return
            }
            // Examples: on home (1000), the exit dialog shows. On 1001 to 1003,
            // or on 1004 with settingsFragment null, it goes back to home instead.
            if (currentTab != 1001 && currentTab != 1002 && currentTab != 1003 && (currentTab != 1004 || settingsFragment != null)) {
                val firebaseEventUtils: FirebaseEventUtils = FirebaseEventUtils.getInstance()
                val bundle = Bundle()
                FirebaseEventUtils.logItemEvent(
                    this,
                    "USER_BACK_TO_SHOW_EXIT_APP",
                    bundle
                )
                // Posts ShowAdsBannerEvent(false) on the default EventBus just before the dialog
                // opens.
                EventBus.getDefault()
                    .post(ShowAdsBannerEvent(false))
                exitDialog.show()
                return
            }
            // switchFragment hides the fragment named by the old currentTab, so currentTab is
            // updated only after the switch.
            switchFragment(1000)
            currentTab = 1000
            binding.navMain.selectedItemId = R.id.item_home
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
    }

    /**
     * Creates new instances of all five tab fragments on every call. It removes every fragment
     * currently held by the manager, such as ones restored after recreation, one transaction each.
     * Then home is added visible and the other four hidden. The commits are queued in this order,
     * so the removals apply before the adds.
     */
    fun initFragments() {
        homeFragment = HomeFragment()
        downloadFragment = DownloadFragment()
        videoFragment = VideoFragment()
        audioFragment = AudioFragment()
        moreFragment = MoreFragment()


        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()
        }

        homeFragment?.let {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fr_main, it, null)
            fragmentTransaction.commit()
        }

        addFragment(downloadFragment)
        addFragment(videoFragment)
        addFragment(audioFragment)
        addFragment(moreFragment)
        // navListener is initialized when the activity object is constructed, so it already exists
        // here.
        binding.navMain.setOnItemSelectedListener(navListener)
    }

    /**
     * Builds the exit bottom sheet: Yes ends the app's activities and Cancel dismisses it. A
     * native ad loads into it up front, so the ad can be ready when back first opens the dialog.
     */
    fun setupExitDialog() {
        exitDialog = BottomSheetDialog(this@MainActivity, R.style.AppBottomSheetDialogTheme)
        exitDialog.setContentView(R.layout.bottom_dialog_exit_app)
        val templateView = exitDialog.findViewById<TemplateView>(R.id.my_template)
        val adLayoutRoot = exitDialog.findViewById<LinearLayout>(R.id.adView)
        val cardAds = exitDialog.findViewById<CardView>(R.id.cv_ads)
        val tvYes = exitDialog.findViewById<TextView>(R.id.tv_yes)
        val tvCancel = exitDialog.findViewById<TextView>(R.id.tv_cancel)
        landscapeStartView = exitDialog.findViewById(R.id.view_land_start)
        landscapeEndView = exitDialog.findViewById(R.id.view_land_end)
        // If any of these four views is missing, the method stops here, so no ad is requested and
        // the dismiss and cancel listeners at the end are never attached.
        if (templateView == null || cardAds == null || tvYes == null || tvCancel == null) return
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        tvYes.setOnClickListener { _: View? -> finishAffinity() }
        tvCancel.setOnClickListener { _: View? -> exitDialog.dismiss() }
        val config = configEntity
        // Ads load only when the config enables native ads and encryptedPrefs.isEnabled is true;
        // isTopOn then chooses between TopOn and AdMob.
        if (config != null && config.nativeAdsEnabled && encryptedPrefs.isEnabled) {
            if (config.isTopOn) {
                nativeAd = TUNative(
                    this@MainActivity,
                    "YOUR_TOPON_NATIVE_PLACEMENT_ID",
                    object : TUNativeNetworkListener {
                        override fun onNativeAdLoaded() {
                            nativeAd?.let {
                                val nativeAd = it.nativeAd
                                // If the loaded callback arrives without an ad object, a new
                                // request is made and nothing is rendered this time.
                                if (nativeAd == null) {
                                    it.makeAdRequest()
                                    return
                                }
                                val firebaseEventUtils: FirebaseEventUtils =
                                    FirebaseEventUtils.getInstance()
                                // Logs the ad network id and the creative's title, description,
                                // icon, image and call-to-action under the native_exit placement.
                                FirebaseEventUtils.logNativeAd(
                                    this@MainActivity, "topon",
                                    nativeAd.adInfo.networkFirmId.toString(),
                                    "native_exit",
                                    nativeAd.adMaterial.title,
                                    nativeAd.adMaterial.descriptionText,
                                    nativeAd.adMaterial.iconImageUrl,
                                    nativeAd.adMaterial.mainImageUrl,
                                    nativeAd.adMaterial.callToActionText
                                )

                                // A new ad view is created for each loaded ad and rendered in the
                                // day or night style taken from preferences.isNightMode.
                                val adView = TUNativeAdView(this@MainActivity)
                                adView.removeAllViews()
                                val topOnNativeRender =
                                    TopOnNativeRender(
                                        this@MainActivity,
                                        nativeAd,
                                        adView,
                                        preferences.isNightMode
                                    )
                                topOnNativeRender.renderAd()
                                // Clears any earlier ad before the new one is added at full width
                                // and content height; adLayoutRoot is not in the null check above,
                                // so the !! assumes the layout has it.
                                adLayoutRoot!!.removeAllViews()
                                if (adView.parent == null) {
                                    val adTempParams =
                                        FrameLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    adLayoutRoot.addView(adView, adTempParams)
                                    adLayoutRoot.visibility = View.VISIBLE
                                }
                            }
                        }

                        override fun onNativeAdLoadFail(adError: AdError?) {
                            adError.toString()
                        }
                    })
                // The local extra from AdsSizeUtils is set before makeAdRequest, so the request
                // carries it.
                nativeAd?.setLocalExtra(AdsSizeUtils.createLocalExtra(this))
                nativeAd?.makeAdRequest()
            } else {
                // The AdMob path logs clicks and impressions under the native_exit placement; what
                // happens to the loaded ad is handled by the object passed to forNativeAd, with
                // cardAds.
                val adLoader = AdLoader.Builder(
                    this@MainActivity,
                    "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
                )
                    .forNativeAd(androidx.media3.exoplayer.analytics.a_2(11, this@MainActivity, cardAds))
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            val firebaseEventUtils: FirebaseEventUtils =
                                FirebaseEventUtils.getInstance()
                            FirebaseEventUtils.logUserClickAd(
                                this@MainActivity,
                                "admob",
                                "admob",
                                "native",
                                "native_exit"
                            )
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            loadAdError.toString()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            val firebaseEventUtils: FirebaseEventUtils =
                                FirebaseEventUtils.getInstance()
                            FirebaseEventUtils.logShowAd(
                                this@MainActivity,
                                "admob",
                                "admob",
                                "native",
                                "native_exit"
                            )
                        }
                    })
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
        exitDialog.setOnDismissListener(DismissAdsListener(0))
        exitDialog.setOnCancelListener(CancelAdsListener(0))
    }

    /**
     * Receives the VideoToMp3Service binder for the bind made in onCreate. The cast expects the
     * service's own VideoToMp3Binder, and onDestroy unbinds it.
     */
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as VideoToMp3Service.VideoToMp3Binder
            videoToMp3Service = binder.service
        }

        override fun onServiceDisconnected(name: ComponentName) {
            videoToMp3Service = null
        }
    }
    /**
     * Tab codes: 1000 home, 1001 download, 1002 video, 1003 audio, 1004 more. The screen opens on
     * home, so the first switch hides it.
     */
    @JvmField var currentTab = 1000
    /**
     * Uses replace, so a second call, as from onConfigurationChanged, swaps a fresh controller
     * into the same container instead of stacking another. The click listener is set right after
     * commit; the commit is applied later, so the listener is already in place when the fragment
     * attaches.
     */
    fun setupMusicController() {
        musicControllerFragment = MusicControllerFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragment_music_controller,
            musicControllerFragment!!,
            null
        )
        fragmentTransaction.commit()

        musicControllerFragment!!.miniPlayerClickListener = View.OnClickListener {
            // Tapping the mini player expands the panel only when MusicPlayerRemote reports a
            // queue position of 0 or more; a negative position, meaning no current track, leaves
            // it alone.
            if (MusicPlayerRemote.getPosition() >= 0) {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        }
    }

    /**
     * Binds to the music service. The music broadcast receiver is registered only after the
     * service connects. The screen on/off receiver is registered right away.
     */
    fun registerMusicReceivers() {
        musicServiceToken = MusicPlayerRemote.bindToService(this@MainActivity, object : ServiceConnection{
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                val activity = this@MainActivity
                val change = musicChangeListener
                // On the first connection, registers the receiver for all eight actions and pushes
                // a play-state refresh to the UI. It then reads position and duration from the
                // bound service. A reconnection while already bound skips all of this.
                if (!isMusicBound) {
                    musicReceiver = MusicStateReceiver()
                    musicReceiver!!.musicChangeListener = change
                    val intentFilter = IntentFilter()
                    intentFilter.addAction("com.elbedex.videodownloadfree21.playstatechanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.shufflemodechanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.repeatmodechanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.metachanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.queuechanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.mediastorechanged")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.nointernet")
                    intentFilter.addAction("com.elbedex.videodownloadfree21.streamviawifi")
                    // ContextCompat needs an explicit exported or not-exported flag for receivers
                    // of custom actions; EXPORTED lets these broadcasts reach the receiver from
                    // outside the app's own process.
                    ContextCompat.registerReceiver(
                        activity,
                        musicReceiver!!,
                        intentFilter,
                        ContextCompat.RECEIVER_EXPORTED
                    )
                    isMusicBound = true

                    // Force UI refresh for existing items (e.g. Local tab icons)
                    change.onPlayStateChanged()

                    try {
                        val musicBinder = binder as MusicService.MusicBinder
                        musicService = musicBinder.musicService

                        // Music service already has data -> update main UI
                        val curr = musicService!!.getCurrentPosition()
                        // Duration is divided by 1000 with integer division, so the panel is
                        // refreshed only for tracks of at least one second: 185000 gives 185, but
                        // 999 or less gives 0 and skips it.
                        val max = musicService!!.getDuration() / 1000
                        if (max > 0) {
                            updateMusicPanel(curr, max)
                        }
                    } catch (ex: Exception) {
                        androidx.media3.extractor.text.ttml.a_2.D(ex)
                    }
                }
            }

            // Unregisters the music receiver only if it was registered, and clears isMusicBound so
            // a later connection registers it again.
            override fun onServiceDisconnected(name: ComponentName) {
                val activity = this@MainActivity
                try {
                    if (isMusicBound) {
                        activity.unregisterReceiver(musicReceiver)
                        isMusicBound = false
                    }
                } catch (ex: Exception) {
                    androidx.media3.extractor.text.ttml.a_2.D(ex)
                }
            }
        })
        // Runs right after the bind request, before any connection callback, so it only acts on a
        // service MusicPlayerRemote already holds; it asks that service to rebroadcast and send
        // its play-state change.
        val service = MusicPlayerRemote.service
        service?.let {
            it.notifyChange("com.elbedex.videodownloadfree21.playstatechanged")
            it.sendPendingChange("com.elbedex.videodownloadfree21.playstatechanged")
        }

        val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        // Missing preference defaults to true, allowing playback on the lock screen.
        val isAllowLock = preferences.sharedPreferences.getBoolean("KEY_ALLOW_PLAY_MUSIC_LOCK_SCREEN", true)
        screenReceiver = ScreenStateReceiver()
        screenReceiver!!.allowPlayOnLockScreen = isAllowLock
        registerReceiver(screenReceiver, intentFilter)
    }

    /**
     * Makes the sliding panel visible at 60dp and refreshes the controller's progress. An expanded
     * panel is left expanded. The panel slide listener is added only once, guarded by
     * isPanelSlideAdded, while the controller listener is set again on every call.
     */
    fun updateMusicPanel(curPos: Int, currentSeconds: Int) {
        // Resize height of music controller view
        val newHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60F,
            resources.displayMetrics
        ).toInt()
        // 60dp becomes pixels at the device density, for example 165 px at a density of 2.75;
        // onMusicControllerClosed sets the height to 0, and this restores it.
        binding.slidingLayout.panelHeight = newHeight

        // Update progress time of music
        musicControllerFragment?.binding?.musicController?.setSlidingView(curPos, currentSeconds)

        // Show music controller
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        // Add panel slide listener
        var isPanelSlideAdded = isPanelSlideAdded
        if (!isPanelSlideAdded) {
            isPanelSlideAdded = true
            this.isPanelSlideAdded = isPanelSlideAdded
            binding.slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                }

                override fun onPanelStateChanged(
                    panel: View,
                    previousState: SlidingUpPanelLayout.PanelState,
                    newState: SlidingUpPanelLayout.PanelState
                ) {
                    newState.toString()
                    // Collapsing shows the mini player and dragging hides it; the other states
                    // leave it as it is.
                    when (newState) {
                        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                            musicControllerFragment?.binding?.musicController?.showPlayer()
                        }
                        SlidingUpPanelLayout.PanelState.DRAGGING -> {
                            musicControllerFragment?.binding?.musicController?.hidePlayer()
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // Setup listener
        musicControllerFragment?.binding?.musicController?.listener = MainActivityListener(this)
    }

    /**
     * Hides the fragment for the current currentTab and shows the one for newTab, each in its own
     * transaction; currentTab itself is not changed here, so callers must set it afterwards.
     * Passing the current tab hides then shows it, leaving it visible. An unknown code matches no
     * branch and is skipped. Every branch needs initFragments to have created the fragment.
     */
    fun switchFragment(newTab: Int) {

        when (currentTab) {
            1000 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(homeFragment!!)
                fragmentTransaction.commit()
            }

            1001 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(downloadFragment!!)
                fragmentTransaction.commit()
            }

            1002 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(videoFragment!!)
                fragmentTransaction.commit()
            }

            1003 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(audioFragment!!)
                fragmentTransaction.commit()
            }

            1004 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.hide(moreFragment!!)
                fragmentTransaction.commit()
            }
        }
        when (newTab) {
            1000 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(homeFragment!!)
                fragmentTransaction.commit()
            }

            1001 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(downloadFragment!!)
                fragmentTransaction.commit()
            }

            1002 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(videoFragment!!)
                fragmentTransaction.commit()
            }

            1003 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(audioFragment!!)
                fragmentTransaction.commit()
            }

            1004 -> {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.show(moreFragment!!)
                fragmentTransaction.commit()
            }
        }
    }

    fun updatePanelInsets() {
        // Reads a boolean resource instead of the current orientation, so the result follows
        // whichever resource qualifier defines is_landscape.
        if (resources.getBoolean(R.bool.is_landscape)) {
            landscapeStartView?.visibility = View.VISIBLE
            landscapeEndView?.visibility = View.VISIBLE
        } else {
            landscapeStartView?.visibility = View.GONE
            landscapeEndView?.visibility = View.GONE
        }
    }

    /**
     * Called only for configuration changes the activity handles itself, so the activity is not
     * recreated. It rebuilds the music controller and reloads banners in each tab, hiding every
     * content view before its refresh. Each fragment is refreshed only when it still has a view
     * and has loaded content.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupMusicController()
        // Handle Home Fragment
        homeFragment?.updateBannerVisibility()

        // Handle Download Fragments
        downloadFragment?.let { df ->
            df.downloadingFragment?.let { dlFrag ->
                if (dlFrag.binding != null && dlFrag.missionAdapter != null && dlFrag.missionAdapter!!.itemCount > 0) {
                    if (dlFrag.parentFragment is DownloadFragment) {
                        val pFrag = dlFrag.parentFragment as DownloadFragment
                        pFrag.binding!!.contentView.visibility = View.GONE
                        pFrag.refreshContent()
                    }
                }
            }
        }

        // Handle Video Fragment
        videoFragment?.let { vf ->
            vf.allVideosFragment?.let { all ->
                if (all.binding != null && all.items.isNotEmpty() && all.isLoaded == true) {
                    if (all.parentFragment is VideoFragment) {
                        val pFrag = all.parentFragment as VideoFragment
                        pFrag.binding!!.contentView.visibility = View.GONE
                        pFrag.loadBannerAd()
                    }
                }
            }
        }

        // Handle Audio Fragment
        audioFragment?.let { af ->
            af.allAudioFragment?.let { all ->
                if (all.binding != null && all.items.isNotEmpty() && all.isInMyAudio == true) {
                    if (all.parentFragment is AudioFragment) {
                        val pFrag = all.parentFragment as AudioFragment
                        pFrag.binding!!.contentView.visibility = View.GONE
                        pFrag.loadBannerAd()
                    }
                }
            }
        }
        // More and settings hide their ad view and reload the banner whenever their binding
        // exists.
        moreFragment?.let { more ->
            more.binding?.let {
                it.adView.visibility = View.GONE
                more.loadBannerAd()
            }
        }
        settingsFragment?.let { settings ->
            settings.binding?.let {
                it.adView.visibility = View.GONE
                settings.loadBannerAd()
            }
        }
        updatePanelInsets()
    }

    /**
     * configEntity, the update helper and the result launcher are all prepared before
     * super.onCreate. The service is started as well as bound, so unbinding it in onDestroy does
     * not by itself stop a started service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configEntity = ConfigUtils.fetchConfig(this)

        // 1 selects an immediate update, 2 a flexible one, and any other value leaves
        // inAppUpdatesHelper null.
        when (configEntity.inAppUpdateType) {
           1 -> inAppUpdatesHelper = InAppUpdatesHelper(this, AppUpdateType.IMMEDIATE)
           2 -> inAppUpdatesHelper = InAppUpdatesHelper(this, AppUpdateType.FLEXIBLE)
        }

        updateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            androidx.media3.extractor.ts.a_2(6)
        )

        super.onCreate(savedInstanceState)
        // Preloads the interstitial used for the search screen from TopOn or AdMob, but only when
        // encryptedPrefs.isEnabled is true.
        if (encryptedPrefs.isEnabled) {
            if (configEntity.isTopOn) {
                InterstitialAdsUtils.loadTopOnGoToSearchScreen(this)
            } else {
                InterstitialAdsUtils.loadAdMobGoToSearchScreen(this)
            }
        }
        try {
            val serviceIntent = Intent(this, VideoToMp3Service::class.java)
            // startService can throw, for example when the app may not start services from the
            // background; the exception is caught and the bind is then skipped too.
            startService(serviceIntent)
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
        LogEventLibs.trackActivityOpened("MainActivity")
    }

    /**
     * Cancels three notifications by their ids and closes the picture-in-picture player and
     * PlayerActivity before releasing bindings. Each step has its own try, so a failure in one
     * does not stop the next.
     */
    override fun onDestroy() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(161206902)
        notificationManager.cancel(44)
        notificationManager.cancel(99)
        try {
            VideoPlayerPiP.instance?.finish()
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
        try {
            PlayerActivity.w0?.finishAndRemoveTask()
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
        try {
            // These steps share one try, so if unbindService throws, the music unbinding and
            // receiver removal after it do not run.
            unbindService(serviceConnection)
            MusicPlayerRemote.unbindFromService(musicServiceToken)
            if (isMusicBound) {
                unregisterReceiver(musicReceiver)
                isMusicBound = false
            }
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }

        inAppUpdatesHelper?.let {
            // Only a flexible helper's install listener is removed here.
            if (it.updateType == AppUpdateType.FLEXIBLE) {
                it.appUpdateManager.unregisterListener(it.installStateListener)
            }
        }
        // Pairs with the registration made in onStart.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    val navListener = MainActivityListener(this)

    /**
     * ASYNC runs this on an EventBus background thread, never the main thread, so it only builds
     * and sends an intent. The payload must be a DownloadItem, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(event: EventBusItem) {
        val video = event.payload as DownloadItem
        val savePath = FileUtils.defaultDownloadPath
        val saveUri = Uri.fromFile(File(savePath))
        val saveUri1 = Uri.fromFile(File(savePath + File.separator + video.fileName))
        val source: String = video.fileSource
        val nearLength: Long = video.size
        // Each event becomes one download of one URL, tagged "video" with kind 'v' and the item's
        // size as nearLength.
        val urls = arrayOf(video.url)
        val intent = Intent(Intent.ACTION_RUN).apply {
            setClass(this@MainActivity, DownloadManagerService::class.java)
            putExtra("DownloadManagerService.extra.urls", urls)
            putExtra("DownloadManagerService.extra.storageParentPath", saveUri)
            putExtra("DownloadManagerService.extra.storagePath", saveUri1)
            putExtra("DownloadManagerService.extra.storageTag", "video")
            putExtra("DownloadManagerService.extra.kind", 'v')
            putExtra("DownloadManagerService.extra.source", source)
            putExtra("DownloadManagerService.extra.nearLength", nearLength)
        }
        try {
            startService(intent)
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
    }

    /**
     * Handles only request code 1111. An empty grantResults, as when the request is interrupted,
     * leaves allPermissionGranted true, so nothing is shown. On a denial, a rationale Snackbar
     * offers to ask again; otherwise a Snackbar links to the app's settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1111) {
            // Check for permissions
            var allPermissionGranted = true
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allPermissionGranted = false
                    break
                }
            }

            // If permissions not granted
            if (!allPermissionGranted) {
                // From API 33 the media permissions are checked instead of external storage; a
                // rationale for either audio or video is enough to offer the retry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val shouldShow1 = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.READ_MEDIA_AUDIO"
                    )
                    val shouldShow2 = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                    if (shouldShow1 || shouldShow2) {
                        Snackbar.make(
                            binding.navMain, getString(R.string.permissions_denied),
                            Snackbar.LENGTH_LONG
                        ).setAction(R.string.action_grant) { // Request permission
                            Utils.requestStoragePermissions(this@MainActivity)
                        }.setActionTextColor(resources.getColor(R.color.cl_primary, null)).show()
                        return
                    }
                } else {
                    val shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    // If shouldShowRequestPermissionRationale = true this is the second time you are asking for permissions
                    if (shouldShowRequestPermissionRationale) {
                        Snackbar.make(
                            binding.navMain, getString(R.string.permissions_denied),
                            Snackbar.LENGTH_LONG
                        ).setAction(R.string.action_grant) { // Request permission
                            Utils.requestStoragePermissions(this@MainActivity)
                        }.setActionTextColor(resources.getColor(R.color.cl_primary, null)).show()
                        return
                    }
                }
                // Reached when no rationale applies, for example after the user chose not to be
                // asked again, so the request can no longer be shown and the app settings screen
                // is offered.
                Snackbar.make(
                    binding.navMain, getString(R.string.permissions_denied),
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.settings) { // Build intent that display the App settings screen
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }.setActionTextColor(resources.getColor(R.color.cl_primary, null)).show()
            }
        }
    }


    /**
     * Each resume stores the app-op result as KEY_002 and re-syncs the music panel with the
     * playback position.
     */
    override fun onResume() {
        super.onResume()
        try {
            val sharePrefs: STSharedPreferences = preferences
            val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
            val isGranted = appOps != null && AppOpsManager.MODE_ALLOWED == if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) com.bumptech.glide.load.model.stream.a_2.b(
                appOps,
                Process.myUid(),
                packageName
            ) else 0
            val booleanEditor = sharePrefs.sharedPreferences.edit()
            booleanEditor.putBoolean("KEY_002", isGranted)
            booleanEditor.apply()
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }

        try {
            val change = musicChangeListener
            // The receiver is static and may still hold the listener of an earlier instance, so it
            // is pointed at this instance's listener again.
            if (musicReceiver != null) {
                musicReceiver?.musicChangeListener = change
            }
            val pos: Int = MusicPlayerRemote.getPosition()
            if (pos >= 0) {
                // Milliseconds become whole seconds by integer division: 95400 ms gives 95.
                val currentSeconds: Int = MusicPlayerRemote.getCurrentPosition() / 1000
                updateMusicPanel(pos, currentSeconds)
                musicControllerFragment?.binding?.musicController?.updatePlayPauseIcons()
            }
        } catch (e: Exception) {
            androidx.media3.extractor.text.ttml.a_2.D(e)
        }
    }

    /**
     * Created when the activity object is constructed and handed to the music receiver; every
     * callback reaches the UI only through optional chains, so a missing controller or view makes
     * it a no-op.
     */
    val musicChangeListener: OnEventMusicChange = object : OnEventMusicChange {
            override fun onMetaChanged() {
                // Metadata changed, update music controller ui
                musicControllerFragment?.let {
                    // Returns from the whole callback when the controller has no view yet, so the
                    // ads are not loaded either.
                    val slidingView = it.binding?.musicController ?: return
                    val mediaPosition: Int = MusicPlayerRemote.getPosition()
                    if (mediaPosition >= 0) {
                        // A metadata change means a new track, so progress restarts at 0 seconds.
                        slidingView.setSlidingView(mediaPosition, 0)
                    }
                    slidingView.loadAds()
                }
            }

            override fun onQueueChanged() {
            }

            override fun onRepeatModeChanged() {
                // Update repeat button icon here
                musicControllerFragment?.binding?.musicController?.apply {
                    // The service's repeat mode indexes repeatIcons directly, and 0 is used when
                    // there is no service; a mode beyond the array's size would throw.
                    binding.repeatImage.setImageResource(repeatIcons[MusicPlayerRemote.service?.repeatMode ?: 0])
                }
            }

            override fun onShuffleModeChanged() {
                // Update shuffle button icon here
                musicControllerFragment?.binding?.musicController?.apply {
                    // The shuffle mode indexes shuffleIcons the same way, with 0 when there is no
                    // service.
                    binding.shuffleImage.setImageResource(shuffleIcons[MusicPlayerRemote.service?.shuffleMode ?: 0])
                }
            }

            override fun onPlayStateChanged() {
                // Update all icon play/pause here
                musicControllerFragment?.binding?.musicController?.updatePlayPauseIcons()

                // Update all local fragments
                audioFragment?.allAudioFragment?.updateCurrentPlaying()
                // Both the full audio list and the audio search results refresh their now-playing
                // mark.
                audioFragment?.searchFragment?.audioResultFragment?.updateCurrentPlaying()
            }

            override fun onMediaStoreChanged() {
            }
        }

    override fun onStart() {
        super.onStart()
        // The check prevents a second registration, which EventBus rejects with an exception when
        // the activity restarts without being destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Hides the panel and drops its height to 0; the next updateMusicPanel call restores 60dp and
     * collapses it again.
     */
    override fun onMusicControllerClosed() {
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        binding.slidingLayout.panelHeight = 0
    }

    /**
     * Set once by updateMusicPanel after it adds the panel slide listener, so later calls do not
     * add it again.
     */
    var isPanelSlideAdded = false
}
