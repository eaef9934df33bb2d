/*
 * Bridges four callback interfaces to either the main screen or the splash ad callback: the
 * network check result, bottom-navigation selection, a refresh call, and a paid-event report for
 * the welcome interstitial. A navigation selection maps each menu id to a tab code from 1000 to
 * 1004, switches the fragment, and records the code in currentTab. The video and audio tabs also
 * reset the shared MyFileMindControl counters. A paid event is logged twice, to Firebase and to
 * ElvaRelUtils, under the same interstitial labels.
 */
package com.elbedex.videodownloadfree21;

import android.app.AlertDialog;
import android.view.MenuItem;

import com.obnerex.player.CancelDialogClickListener;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.databinding.ActivityMainBinding;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.material.navigation.NavigationBarView;
import com.elvarel.utils.ElvaRelUtils;
import androidx.media3.extractor.text.ttml.a_2;

/**
 * Shared listener whose owner type depends on the callback. onFinish, onNavigationItemSelected and
 * onRefresh cast it to MainActivity, and onPaidEvent casts it to SplashAdLoadCallback. Any other owner
 * throws ClassCastException.
 */
final public class MainActivityListener implements NetworkUtils.Listener, NavigationBarView.OnItemSelectedListener, MusicController.ITFMusicController, OnPaidEventListener {
    public final Object owner;

    public MainActivityListener(Object obj) {
        this.owner = obj;
    }

    /**
     * When z is true nothing is shown. When it is false, a no-internet dialog appears whose OK
     * button is handled by CancelDialogClickListener with code 7.
     */
    public final void onFinish(boolean z) {
        MainActivity mainActivity = (MainActivity) this.owner;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        if (!z) {
            try {
                // A finishing activity is skipped because showing a dialog on a window that is
                // going away can throw. Any such exception is also caught below.
                if (!mainActivity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setTitle(mainActivity.getString(R.string.no_internet_title));
                    builder.setMessage(mainActivity.getString(R.string.no_internet_message));
                    // The dialog is not cancelable, so only the OK button closes it.
                    builder.setCancelable(false);
                    builder.setPositiveButton(mainActivity.getString(R.string.txt_ok), new CancelDialogClickListener(7));
                    builder.create().show();
                }
            } catch (Exception e) {
                a_2.D(e);
            }
        }
    }

    public final void onPaidEvent(AdValue adValue) {
        SplashAdLoadCallback splashActivity$4 = (SplashAdLoadCallback) this.owner;
        FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
        SplashActivity splashActivity = splashActivity$4.activity;
        // interstitialAd must already be set on the splash activity when the paid event arrives,
        // or this call throws NullPointerException.
        ResponseInfo responseInfo = splashActivity.interstitialAd.getResponseInfo();
        instance.getClass();
        FirebaseEventUtils.logAdRevenue(splashActivity, adValue, responseInfo, "interstitial", "interstitial_welcome");
        // The same revenue is also reported through ElvaRelUtils, with the same format and
        // placement labels as the Firebase log.
        ElvaRelUtils.logAdRevenueEvent(splashActivity, adValue, splashActivity.interstitialAd.getResponseInfo(), "interstitial", "interstitial_welcome");
    }

    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) this.owner;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        // Example: tapping the download item calls switchFragment(1001) and sets currentTab to
        // 1001. Returning true lets the navigation bar mark the item as selected.
        if (menuItem.getItemId() == R.id.item_home) {
            mainActivity.switchFragment(1000);
            mainActivity.currentTab = 1000;
            return true;
        } else if (menuItem.getItemId() == R.id.item_download) {
            mainActivity.switchFragment(1001);
            mainActivity.currentTab = 1001;
            return true;
        } else if (menuItem.getItemId() == R.id.item_video) {
            mainActivity.switchFragment(1002);
            mainActivity.currentTab = 1002;
            MyFileMindControl instance = MyFileMindControl.getInstance();
            // The video tab sets pendingCount to 0 and the audio tab sets it to 1. Both tabs zero
            // the audio and video selection counts.
            instance.pendingCount = 0;
            instance.audioSelectedCount = 0;
            instance.videoSelectedCount = 0;
            return true;
        } else if (menuItem.getItemId() == R.id.item_audio) {
            mainActivity.switchFragment(1003);
            mainActivity.currentTab = 1003;
            MyFileMindControl instance2 = MyFileMindControl.getInstance();
            instance2.pendingCount = 1;
            instance2.audioSelectedCount = 0;
            instance2.videoSelectedCount = 0;
            return true;
        } else if (menuItem.getItemId() != R.id.item_more) {
            return false;
        } else {
            mainActivity.switchFragment(1004);
            mainActivity.currentTab = 1004;
            // The more tab reloads its banner each time it is selected.
            mainActivity.moreFragment.loadBannerAd();
            return true;
        }
    }

    public final void onRefresh() {
        BaseActivity baseActivity = (MainActivity) this.owner;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        ((ActivityMainBinding) baseActivity.binding).slidingLayout.setPanelHeight(0);
    }
}
