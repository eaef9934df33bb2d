/*
 * Runs either the splash startup sequence or the emulator warning, depending on the action code.
 * The splash path marks the config as initialized, initializes libraries, fetches the remote
 * ConfigEntity, and logs which ad network it selected. It then either navigates straight to the
 * main screen or loads a welcome interstitial from TopOn or AdMob, whose callbacks receive the
 * result. Finally it arms an optional timeout that posts timeoutRunnable. The warning path shows a
 * non-cancelable dialog whose Close button ends the app through ExitDialogClickListener.
 */
package com.elbedex.videodownloadfree21;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elbedex.videodownloadfree21.service.music.PreferenceUtil;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.thinkup.interstitial.api.TUInterstitial;

/**
 * Action 0 expects a SplashActivity target and runs the splash config flow. Any other action
 * expects a MainActivity and shows the emulator warning.
 */
final public class StartupRunnable implements Runnable {
    public final int action;
    public final Object target;

    public StartupRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                PreferenceUtil instance = PreferenceUtil.getInstance(splashActivity);
                SharedPreferences.Editor edit = instance.preferences.edit();
                // The flag is written before the config fetch, so it is set even if fetching
                // fails. apply saves it asynchronously.
                edit.putBoolean("IS_INITED_CONFIG", true);
                edit.apply();
                Utils.initLibrary(splashActivity);
                // fetchConfig must return a non-null entity, because useTopOn is read from it
                // right away.
                splashActivity.configEntity = ConfigUtils.fetchConfig(splashActivity);
                if (splashActivity.configEntity.useTopOn) {
                    FirebaseEventUtils instance2 = FirebaseEventUtils.getInstance();
                    Bundle bundle = new Bundle();
                    instance2.getClass();
                    FirebaseEventUtils.logItemEvent(splashActivity, "GET_CONFIG_OK_TOPONAD", bundle);
                } else {
                    FirebaseEventUtils instance3 = FirebaseEventUtils.getInstance();
                    Bundle bundle2 = new Bundle();
                    instance3.getClass();
                    FirebaseEventUtils.logItemEvent(splashActivity, "GET_CONFIG_OK_ADMOB", bundle2);
                }
                // When preferencesHelper is disabled, no ad is requested and the splash moves on
                // at once.
                if (!splashActivity.preferencesHelper.isEnabled()) {
                    splashActivity.navigateToMain();
                } else {
                    ConfigEntity configEntity = splashActivity.configEntity;
                    // Decision table: useTopOn true with showWelcomeAd loads a TopOn interstitial,
                    // and useTopOn false with showWelcomeAd loads an AdMob one. When showWelcomeAd
                    // is false, the splash navigates unless it has already finished.
                    if (configEntity.useTopOn && configEntity.showWelcomeAd) {
                        TUInterstitial tUInterstitial = new TUInterstitial(splashActivity, "YOUR_TOPON_PLACEMENT_ID");
                        // The ad is stored on the activity so it stays referenced after this
                        // runnable returns.
                        splashActivity.tuInterstitial = tUInterstitial;
                        tUInterstitial.setAdListener(new SplashInterstitialListener(splashActivity));
                        FirebaseEventUtils instance4 = FirebaseEventUtils.getInstance();
                        Bundle bundle3 = new Bundle();
                        instance4.getClass();
                        FirebaseEventUtils.logItemEvent(splashActivity, "REQUEST_LOAD_ADS_WELCOME", bundle3);
                        // The load result is delivered to SplashInterstitialListener.
                        splashActivity.tuInterstitial.load();
                    } else if (!configEntity.useTopOn && configEntity.showWelcomeAd) {
                        AdRequest build = new AdRequest.Builder().build();
                        FirebaseEventUtils instance5 = FirebaseEventUtils.getInstance();
                        Bundle bundle4 = new Bundle();
                        instance5.getClass();
                        FirebaseEventUtils.logItemEvent(splashActivity, "REQUEST_LOAD_ADS_WELCOME", bundle4);
                        // The load is asynchronous; SplashAdLoadCallback receives either the
                        // loaded ad or the failure.
                        InterstitialAd.load(splashActivity, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", build, new SplashAdLoadCallback(splashActivity));
                    } else if (!splashActivity.isFinished) {
                        splashActivity.navigateToMain();
                    }
                }
                // Optional timeout for the splash screen, configured in seconds
                ConfigEntity configEntity2 = splashActivity.configEntity;
                // Example: splashTimeoutSeconds 8 posts timeoutRunnable after 8 * 1000 = 8000 ms
                // on the main looper. The value is cast to long before the multiply, so large
                // values do not overflow int.
                if (configEntity2 != null && configEntity2.splashTimeoutEnabled) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    splashActivity.timeoutHandler = handler;
                    // The timeout is armed on every splash branch, including right after
                    // navigateToMain.
                    handler.postDelayed(splashActivity.timeoutRunnable, ((long) configEntity2.splashTimeoutSeconds) * 1000);
                    return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                // Warn that the app is running on an emulator, then exit on close
                new AlertDialog.Builder(mainActivity).setTitle(R.string.warning).setCancelable(false).setMessage(R.string.warning_using_emulator).setPositiveButton(R.string.close, new ExitDialogClickListener(mainActivity)).show();
                return;
        }
    }
}
