/*
 * Base activity for all view-binding screens: onCreate sets up the preference helpers, asks the
 * subclass for its binding, shows it edge to edge with padding from the window insets, then calls
 * initViews. While resumed (and, for MainActivity, also after pausing) it is registered on the
 * default EventBus. A download-success event may show an interstitial ad, then shows a toast,
 * posts two refresh strings and broadcasts the "KEY_SHOW_RATE_APP" action. pipReceiver answers
 * that action by calling showRateAppIfNeeded, which counts calls in shared preferences and, from
 * the fifth one, shows the satisfaction sheet once and a rating sheet at most every 48 hours.
 */
package com.elbedex.videodownloadfree21.base;

import app.ads.tasks.ActionRunnable;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.AppApplication;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.FeedbackAlertDialog;
import com.elbedex.videodownloadfree21.core.alertdialog.ThanksAlertDialog;
import com.elbedex.videodownloadfree21.core.bottomsheet.RateAppBottomSheet;
import com.elbedex.videodownloadfree21.core.bottomsheet.SatisfiedBottomSheet;
import com.elbedex.videodownloadfree21.core.bottomsheet.ThanksBottomSheet;
import com.elbedex.videodownloadfree21.core.myfile.download.DownloadMissonEvent;
import com.elbedex.videodownloadfree21.service.music.CloseMusicControllerEvent;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.RateAppUtils;
import com.elbedex.videodownloadfree21.utils.SharedPreferencesAES256Helper;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;
import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply createBinding and initViews; T must be the exact binding type that
 * createBinding returns.
 */
public abstract class BaseActivity<T extends ViewBinding> extends BaseOrientationActivity {
    public static final int defaultCode = 0;


    public RateAppBottomSheet rateAppSheet;
    /**
     * Static, so every BaseActivity instance shares one 100 ms debounce for both onEvent toasts;
     * starting at -1 lets the first event pass, since any current time minus -1 is above 100.
     */
    public static long lastEventTime = -1;
    public STSharedPreferences preferences;
    public SharedPreferencesAES256Helper encryptedPrefs;
    public T binding;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sheet is only refreshed while it is on screen; a sheet that was never created or was
        // dismissed is left alone.
        if (rateAppSheet != null && rateAppSheet.isShowing()) {
            rateAppSheet.updateStarVisibility();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both helpers are set before super.onCreate, so they are ready before the binding is
        // created and before initViews runs.
        preferences = new STSharedPreferences(this);
        encryptedPrefs = SharedPreferencesAES256Helper.getInstance(this);
        super.onCreate(savedInstanceState);
        // The cast to T is unchecked; a createBinding result of another type only fails where a
        // subclass reads binding as T.
        binding = (T) createBinding();
        setContentView(binding.getRoot());
        // The content draws behind the system bars, so the next line puts back padding taken from
        // the insets; initViews runs last, when binding is in place.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        updateWindowPadding(binding.getRoot());
        initViews();
    }

    public abstract ViewBinding createBinding();

    public abstract void initViews();

    /**
     * Sticky: the latest DownloadMissonEvent posted before this activity registers in onResume is
     * delivered as soon as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadMissonEvent events) {
        events.mission.storage.getName();
        ConfigEntity configEntity = ConfigUtils.fetchConfig(this);
        // An ad is tried only if the activity is not finishing, the config enables ads on
        // download, encryptedPrefs.isEnabled() is true, PlayerActivity.w0 is null and the
        // VideoPlayerPiP instance is absent or not in picture-in-picture.
        if (!isFinishing() && configEntity.adOnDownload && encryptedPrefs.isEnabled() && PlayerActivity.w0 == null
                && (VideoPlayerPiP.instance == null || !VideoPlayerPiP.instance.inPictureInPicture)) {
            // None of the five feedback, thanks, rate or satisfied dialogs and sheets may be on
            // screen; both listener callbacks are empty, so nothing follows the ad.
            if (!FeedbackAlertDialog.isShowing && !ThanksAlertDialog.isShowing && !RateAppBottomSheet.isShowing && !SatisfiedBottomSheet.isShowing && !ThanksBottomSheet.isShowing) {
                InterstitialAdsUtils.showAdsGoToSearchScreen(this, configEntity, new InterstitialAdsUtils.Listener() {
                    @Override
                    public void onAdDismissed() {

                    }

                    @Override
                    public void onAdUnavailable() {

                    }
                });
            }
        }
        long eventTime = System.currentTimeMillis();
        // Debounce: with lastEventTime 1000, an event at 1050 is skipped and lastEventTime stays
        // 1000; one at 1150 passes and becomes the new lastEventTime.
        if (eventTime - lastEventTime > 100) {
            String prefix = Utils.getLocalizedString(this, R.string.txt_download_success, preferences.getLanguageCode());
            // The message is the localized prefix followed by the stored file's name.
            String message = prefix + " " + events.mission.storage.getName();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            // These strings also reach onEvent(String) on subscribed activities, where they match
            // no case and are ignored.
            EventBus.getDefault().post("REFRESH_VIDEOS");
            EventBus.getDefault().post("REFRESH_AUDIO");
            lastEventTime = eventTime;
            // This is the action pipReceiver reacts to, which leads to showRateAppIfNeeded.
            Intent intent = new Intent("KEY_SHOW_RATE_APP");
            sendBroadcast(intent);
        }
    }

    /**
     * Also sticky; strings other than the two cases below, including the refresh strings, do
     * nothing here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        ConfigEntity configEntity = ConfigUtils.fetchConfig(this);
        switch (event) {
            case "CAN_NOT_DOWNLOAD":
                long eventTime = System.currentTimeMillis();
                // Shares lastEventTime with the download toast, so a download success within 100
                // ms suppresses this toast and the other way round.
                if (eventTime - lastEventTime > 100) {
                    lastEventTime = eventTime;
                    Toast.makeText(this, R.string.can_not_download, Toast.LENGTH_SHORT).show();
                }
                break;
            case "VIDEO_TO_MP3_SUCCESS":
                // Same ad conditions as for downloads, but gated by the adOnConvert flag instead
                // of adOnDownload.
                if (!isFinishing() && configEntity.adOnConvert && encryptedPrefs.isEnabled() && PlayerActivity.w0 == null
                        && (VideoPlayerPiP.instance == null || !VideoPlayerPiP.instance.inPictureInPicture)) {
                    if (!FeedbackAlertDialog.isShowing && !ThanksAlertDialog.isShowing && !RateAppBottomSheet.isShowing && !SatisfiedBottomSheet.isShowing && !ThanksBottomSheet.isShowing) {
                        InterstitialAdsUtils.showAdsGoToSearchScreen(this, configEntity, new InterstitialAdsUtils.Listener() {
                            @Override
                            public void onAdDismissed() {

                            }

                            @Override
                            public void onAdUnavailable() {

                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        try {
            // resumeCount is app-wide and counts resumed BaseActivity screens; when the last one
            // pauses and it reaches 0, isAdDisabled is set true.
            AppApplication.instance.resumeCount -= 1;
            int i = AppApplication.instance.resumeCount;
            if (i == 0) AppApplication.instance.isAdDisabled = true;
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        // MainActivity stays registered after pausing and keeps getting events in the background;
        // other screens only get them while resumed.
        if (isNotMainActivity() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        try {
            // Whatever the count, isAdDisabled ends as false once any screen resumes.
            AppApplication.instance.resumeCount += 1;
            int i = AppApplication.instance.resumeCount;
            if (i == 0) AppApplication.instance.isAdDisabled = true;
            if (AppApplication.instance.isAdDisabled == true) {
                AppApplication.instance.isAdDisabled = false;
            }
            AppApplication.instance.isAdDisabled = false;
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        // The check avoids registering twice, which EventBus rejects with an exception, since
        // MainActivity is still registered when it resumes.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public boolean isNotMainActivity() {
        return !(this instanceof MainActivity);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("KEY_SHOW_RATE_APP");
        // A new single-thread executor runs ActionRunnable with code 16, this activity and a
        // filter for the same action that onEvent broadcasts.
        Executors.newSingleThreadExecutor().execute(new ActionRunnable(16, this, filter));
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is caught here.
            unregisterReceiver(pipReceiver);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final BroadcastReceiver pipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is shown or counted while this activity is in picture-in-picture mode.
            if (!isInPictureInPictureMode()) {
                showRateAppIfNeeded();
            }
        }
    };

    public final void showRateAppIfNeeded() {
        // RateAppUtils holds one static STSharedPreferences, created here the first time from this
        // activity.
        if (RateAppUtils.sharedPreferences == null) {
            RateAppUtils.sharedPreferences = new STSharedPreferences(this);
        }
        STSharedPreferences sharedPreferences = RateAppUtils.sharedPreferences;
        // Once "KEY_HAS_INTERACT_RATE_APP" is true, calls stop counting and nothing is ever shown.
        if (sharedPreferences != null
                && !sharedPreferences.sharedPreferences.getBoolean("KEY_HAS_INTERACT_RATE_APP", false)
        ) {
            // The count grows on every call that gets this far, even when the checks below block
            // the sheet.
            int showCount = sharedPreferences.sharedPreferences.getInt("KEY_SHOW_RATE_APP_COUNT", 0) + 1;
            sharedPreferences.sharedPreferences.edit()
                    .putInt("KEY_SHOW_RATE_APP_COUNT", showCount)
                    .apply();
            // Blocked while an interstitial is showing, or while a player or VideoPlayerPiP screen
            // exists and is not in picture-in-picture.
            if (!InterstitialAdsUtils.isAdShowing
                    && (PlayerActivity.w0 == null || PlayerActivity.w0.isInPictureInPictureMode())
                    && (VideoPlayerPiP.instance == null || VideoPlayerPiP.instance.isInPictureInPictureMode())) {
                if (RateAppUtils.sharedPreferences == null) {
                    RateAppUtils.sharedPreferences = new STSharedPreferences(this);
                }
                STSharedPreferences shared = RateAppUtils.sharedPreferences;
                if (shared != null) {
                    // apply updates the in-memory values at once, so this reads back the showCount
                    // just written.
                    int currentShowCount = shared.sharedPreferences.getInt("KEY_SHOW_RATE_APP_COUNT", 0);
                    long currentTime = System.currentTimeMillis();
                    long lastShowTime = shared.sharedPreferences.getLong("KEY_LAST_SHOW_RATE_APP_TIME", 0L);

                    // Example: calls 1 to 4 only count; on call 5, with no stored time, the
                    // satisfaction sheet appears.
                    if (currentShowCount >= 5) {
                        // Lần đầu
                        if (lastShowTime == 0) {
                            // The time is stored before showing, so the first-time sheet is not
                            // offered again even if the activity is finishing and nothing appears.
                            shared.sharedPreferences.edit()
                                    .putLong("KEY_LAST_SHOW_RATE_APP_TIME", currentTime)
                                    .apply();

                            if (!isFinishing()) {
                                new SatisfiedBottomSheet(this, new SatisfiedBottomSheet.Listener() {
                                    @Override
                                    public void onSatisfied() {
                                        if (!isFinishing()) {
                                            // The first-time path passes false to
                                            // RateAppBottomSheet, the repeat path below passes
                                            // true.
                                            rateAppSheet = new RateAppBottomSheet(BaseActivity.this, false, new RateSheetListener(BaseActivity.this));
                                            rateAppSheet.show();
                                        }
                                    }

                                    @Override
                                    public void onNotSatisfied() {
                                        if (!isFinishing()) {
                                            new FeedbackAlertDialog(BaseActivity.this).show();
                                        }
                                    }
                                }).show();
                            }
                            // Returning keeps the first-time path from also running the 48-hour
                            // check on the same call.
                            return;
                        }

                        // Nếu đã từng hiện → kiểm tra sau 48h
                        if ((currentTime - lastShowTime) > 172800000L) {
                            shared.sharedPreferences.edit()
                                    .putLong("KEY_LAST_SHOW_RATE_APP_TIME", currentTime)
                                    .apply();

                            if (!isFinishing()) {
                                rateAppSheet = new RateAppBottomSheet(this, true, new RateSheetListener(this));
                                rateAppSheet.show();
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Empty hook for subclasses, run whenever a CloseMusicControllerEvent arrives.
     */
    public void onMusicControllerClosed() {
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final CloseMusicControllerEvent events) {
        onMusicControllerClosed();
    }
}
