/*
 * Forwards each paid-ad revenue callback to two loggers, FirebaseEventUtils.logAdRevenue and
 * ElvaRelUtils.logAdRevenueEvent, with the same arguments. The constructor arguments are stored
 * untyped and only cast when an event arrives. So owner and target must match kind, or onPaidEvent
 * throws ClassCastException at that point. Each branch passes the ad's response info and a fixed
 * pair of label strings.
 */
package com.elbedex.videodownloadfree21.utils.ads

import android.app.Activity
import android.content.Context
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.elvarel.utils.ElvaRelUtils

/**
 * kind selects how owner and target are read: 0 means an AppOpenLoadCallback with a Context, any
 * other value an Activity with an InterstitialAd.
 */
class PaidAdEventListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            0 -> {
                // The response info is read from the callback's manager when the event fires, not
                // captured when the listener is built.
                val self = owner as `AppOpenLoadCallback`
                val context = target as Context
                FirebaseEventUtils.logAdRevenue(
                    context,
                    adValue,
                    self.manager.appOpenAd.getResponseInfo(),
                    "open_app",
                    "open_app"
                )
                ElvaRelUtils.logAdRevenueEvent(
                    context,
                    adValue,
                    self.manager.appOpenAd.getResponseInfo(), "open_app", "open_app"
                )
            }
            else -> {
                // Both loggers in this branch get the same two labels, so all interstitials routed
                // here are reported alike.
                val context2 = owner as Activity
                val interstitialAd = target as InterstitialAd
                FirebaseEventUtils.logAdRevenue(
                    context2,
                    adValue,
                    interstitialAd.getResponseInfo(),
                    "interstitial",
                    "interstitial_home_to_other_screen"
                )
                ElvaRelUtils.logAdRevenueEvent(
                    context2,
                    adValue,
                    interstitialAd.getResponseInfo(), "interstitial",
                    "interstitial_home_to_other_screen"
                )
            }
        }
    }
}
