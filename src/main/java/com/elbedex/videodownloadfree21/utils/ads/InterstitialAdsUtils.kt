/*
 * Keeps at most one preloaded interstitial for each ad network (AdMob or TopOn) and shows it when
 * the user moves from the home screen to another screen, reporting the outcome through a Listener.
 * The public entry point reads a config flag to choose the network, then runs that network's
 * private show function in a coroutine. Each show function checks a shared 45-second cooldown,
 * then does one of two things: it starts a load and reports the ad unavailable, or it shows a
 * loading dialog for 300 ms and then shows the cached ad with callbacks attached. Those callbacks
 * clear the cache, reset isAdShowing, start the next load and notify the listener, so each loaded
 * ad is shown at most once. The load functions need to run before a show request, because a show
 * with an empty cache only starts a load and reports unavailable.
 */
package com.elbedex.videodownloadfree21.utils.ads

import android.app.Activity
import android.app.Dialog
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitial
import com.thinkup.interstitial.api.TUInterstitialListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.thinkup.core.api.AdError as TopOnAdError

object InterstitialAdsUtils {
    /**
     * Cached TopOn ad, assigned only once its load succeeds and cleared after it closes or hits a
     * video error; non-null means ready to show.
     */
    private var topOnInterstitial: TUInterstitial? = null
    /**
     * Cached AdMob ad, assigned in onAdLoaded and cleared after dismissal or a failed show.
     */
    private var admobInterstitial: InterstitialAd? = null
    @JvmField
    var lastInterstitialShownAt = 0L
    /**
     * True from the network's show callback until dismissal or failure, and visible to other code
     * as a plain field.
     */
    @JvmField
    var isAdShowing = false

    /**
     * Both methods are invoked from main-thread contexts in this file or from the ad SDK
     * callbacks. If the activity is finishing when the ad would be shown, neither method is
     * called.
     */
    interface Listener {
        fun onAdUnavailable()
        fun onAdDismissed()
    }

    /**
     * Runs inside a coroutine and switches to Main for all UI work. Example: if the last dismissal
     * was 30000 ms ago, 30000 < 45000, so onAdUnavailable fires at once and no load starts.
     */
    private suspend fun showAdMobGoToSearchScreen(activity: Activity, listener: Listener) {
        val now = System.currentTimeMillis()
        // At most one interstitial every 45 seconds
        if (now - lastInterstitialShownAt < 45000) {
            withContext(Dispatchers.Main) {
                listener.onAdUnavailable()
            }
        } else {
            withContext(Dispatchers.Main) {
                if (admobInterstitial == null) {
                    // The load is asynchronous, so this request never waits for it; it only
                    // prepares an ad for a later request.
                    loadAdMobGoToSearchScreen(activity)
                    listener.onAdUnavailable()
                } else if (!activity.isFinishing) {
                    // Brief loading dialog shown before the full-screen ad; it is dismissed just
                    // before show is called.
                    val d = Dialog(activity)
                    val view = activity.layoutInflater.inflate(R.layout.dialog_loading, null, false)
                    d.setContentView(view)
                    d.show()
                    // Waits 300 ms, then returns to Main; isFinishing is checked again because the
                    // activity may close during the pause.
                    withContext(Dispatchers.IO) {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            if (!activity.isFinishing) {
                                d.dismiss()
                                // Set just before show so the callbacks capture this request's
                                // activity and listener, replacing any callbacks from an earlier
                                // request.
                                admobInterstitial?.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdClicked() {
                                            FirebaseEventUtils.logUserClickAd(
                                                activity,
                                                "admob",
                                                "admob",
                                                "interstitial",
                                                "interstitial_home_to_other_screen"
                                            )
                                        }

                                        override fun onAdDismissedFullScreenContent() {
                                            // The cooldown is measured from dismissal, not from
                                            // when the ad appeared.
                                            lastInterstitialShownAt =
                                                System.currentTimeMillis()
                                            // The cache is cleared before reloading because
                                            // loadAdMobGoToSearchScreen returns early while an ad
                                            // is cached.
                                            admobInterstitial = null
                                            isAdShowing = false
                                            loadAdMobGoToSearchScreen(activity)
                                            listener.onAdDismissed()
                                        }

                                        // A failed show does not update lastInterstitialShownAt,
                                        // so the next request is not held back by the cooldown.
                                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                            p0.toString()
                                            admobInterstitial = null
                                            isAdShowing = false
                                            loadAdMobGoToSearchScreen(activity)
                                            listener.onAdUnavailable()
                                        }

                                        override fun onAdImpression() {
                                        }

                                        override fun onAdShowedFullScreenContent() {
                                            FirebaseEventUtils.logShowAd(
                                                activity,
                                                "admob",
                                                "admob",
                                                "interstitial",
                                                "interstitial_home_to_other_screen"
                                            )
                                            isAdShowing = true
                                        }
                                    }
                                admobInterstitial?.show(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as the AdMob version, but the ad listener is set on the same TUInterstitial object
     * that was created during loading.
     */
    private suspend fun showTopOnGoToSearchScreen(activity: Activity, listener: Listener) {
        val now = System.currentTimeMillis()
        // At most one interstitial every 45 seconds
        if (now - lastInterstitialShownAt < 45000) {
            withContext(Dispatchers.Main) {
                listener.onAdUnavailable()
            }
        } else {
            withContext(Dispatchers.Main) {
                if (topOnInterstitial == null) {
                    loadTopOnGoToSearchScreen(activity)
                    listener.onAdUnavailable()
                } else if (!activity.isFinishing) {
                    val d = Dialog(activity)
                    val view = activity.layoutInflater.inflate(R.layout.dialog_loading, null, false)
                    d.setContentView(view)
                    d.show()
                    withContext(Dispatchers.IO) {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            if (!activity.isFinishing) {
                                d.dismiss()
                                // This replaces the load-time listener installed in
                                // loadTopOnGoToSearchScreen with listeners for the show phase.
                                topOnInterstitial?.setAdListener(object : TUInterstitialListener {
                                    override fun onInterstitialAdLoaded() {
                                    }

                                    override fun onInterstitialAdLoadFail(p0: TopOnAdError?) {
                                        p0.toString()
                                    }

                                    // If p0 is null, networkFirmId.toString() on the null value
                                    // logs the text "null".
                                    override fun onInterstitialAdClicked(p0: TUAdInfo?) {
                                        FirebaseEventUtils.logUserClickAd(
                                            activity,
                                            "topon",
                                            p0?.networkFirmId.toString(),
                                            "interstitial",
                                            "interstitial_home_to_other_screen"
                                        )
                                    }

                                    override fun onInterstitialAdShow(p0: TUAdInfo?) {
                                        FirebaseEventUtils.logShowAd(
                                            activity,
                                            "topon",
                                            p0?.networkFirmId.toString(),
                                            "interstitial",
                                            "interstitial_home_to_other_screen"
                                        )
                                        isAdShowing = true
                                    }

                                    // Same as AdMob dismissal: start the cooldown, clear the
                                    // cache, begin the next load, then notify the listener.
                                    override fun onInterstitialAdClose(p0: TUAdInfo?) {
                                        lastInterstitialShownAt =
                                            System.currentTimeMillis()
                                        topOnInterstitial = null
                                        isAdShowing = false
                                        loadTopOnGoToSearchScreen(activity)
                                        listener.onAdDismissed()
                                    }

                                    override fun onInterstitialAdVideoStart(p0: TUAdInfo?) {
                                    }

                                    override fun onInterstitialAdVideoEnd(p0: TUAdInfo?) {
                                    }

                                    // A video error is handled like a failed show, so the cooldown
                                    // is not started.
                                    override fun onInterstitialAdVideoError(p0: TopOnAdError?) {
                                        p0.toString()
                                        topOnInterstitial = null
                                        isAdShowing = false
                                        loadTopOnGoToSearchScreen(activity)
                                        listener.onAdUnavailable()
                                    }
                                })
                                topOnInterstitial?.show(activity)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once if an ad is already cached; otherwise it requests a new ad and stores it
     * only when loading succeeds.
     */
    fun loadAdMobGoToSearchScreen(activity: Activity) {
        if (admobInterstitial != null) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(p0: InterstitialAd) {
                    admobInterstitial = p0
                    // Each loaded ad gets its own paid-event listener, built with the activity and
                    // the ad itself.
                    p0.onPaidEventListener =
                        PaidAdEventListener(
                            1,
                            activity,
                            p0
                        )
                }

                // There is no retry here; the next show request that finds the cache empty starts
                // another load.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    p0.toString()
                    admobInterstitial = null
                }
            })
    }

    /**
     * The TUInterstitial is created here but stored in topOnInterstitial only in
     * onInterstitialAdLoaded, so the show path never sees an object that has not finished loading
     * or has failed.
     */
    fun loadTopOnGoToSearchScreen(activity: Activity) {
        if (topOnInterstitial != null) {
            return
        }
        val interstitial =
            TUInterstitial(activity, "YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID")
        interstitial.setAdListener(object : TUInterstitialListener {
            override fun onInterstitialAdLoaded() {
                topOnInterstitial = interstitial
            }

            override fun onInterstitialAdLoadFail(p0: TopOnAdError?) {
                p0.toString()
                topOnInterstitial = null
            }

            override fun onInterstitialAdClicked(p0: TUAdInfo?) {
            }

            override fun onInterstitialAdShow(p0: TUAdInfo?) {
            }

            override fun onInterstitialAdClose(p0: TUAdInfo?) {
            }

            override fun onInterstitialAdVideoStart(p0: TUAdInfo?) {
            }

            override fun onInterstitialAdVideoEnd(p0: TUAdInfo?) {
            }

            override fun onInterstitialAdVideoError(p0: TopOnAdError?) {
                p0.toString()
            }
        })
        // Starts the request; the result arrives in the listener set above.
        interstitial.load()
    }

    @JvmStatic
    fun showAdsGoToSearchScreen(activity: Activity, configEntity: ConfigEntity, lister: Listener) {
        val handler = CoroutineExceptionHandler { _, throwable ->
            FirebaseEventUtils.logException(throwable)
        }
        CoroutineScope(Dispatchers.IO + SupervisorJob() + handler).launch {
            // Only the chosen network's cache is used, but the 45-second cooldown is shared, so an
            // ad shown on one network also delays the other.
            if (configEntity.useTopOn) {
                showTopOnGoToSearchScreen(activity, lister)
            } else {
                showAdMobGoToSearchScreen(activity, lister)
            }
        }
    }
}
