/*
 * Shows the More screen: each menu row gets a MoreItemClickListener whose kind number picks its
 * action, a sleep timer counts down through static state shared with the dialog listeners, and a
 * banner ad from one of two networks is placed in the adView container. Activity-result launchers
 * registered in onCreate chain the video chooser into the trimmer, and MoreFragmentListener
 * handles both results. The fragment receives EventBus events only between onStart and onStop, and
 * sticky ShowAdsBannerEvent posts then show or hide the banner container. onResume refreshes the
 * about text from the app version.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentMoreBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.BannerAdsUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pridedex.source1.common.core.ApiHelper;
import com.thinkup.banner.api.TUBannerListener;
import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment<FragmentMoreBinding> {
    /**
     * Last version name read in onResume, with dashes and dots removed; null until the first
     * resume.
     */
    public String appVersion = null;
    /**
     * Both are set in onCreate; the chooser's result callback launches trimmerLauncher, so both
     * must exist before any row is clicked.
     */
    public ActivityResultLauncher<Intent> videoChooserLauncher = null;
    public ActivityResultLauncher<Intent> trimmerLauncher = null;
    /**
     * Each loadBannerAd call creates only one of these two, chosen by config.useTopOnBanner; the
     * paid-event listener also reads adMobBannerView.
     */
    public TUBannerView topOnBannerView = null;
    public AdView adMobBannerView = null;
    /**
     * Fetched in initViews; loadBannerAd reads it, and so does the upgrade row to choose the
     * billing screen.
     */
    public ConfigEntity config;

    /**
     * Static so the timer state lasts across dialog openings and is shared with
     * SleepSwitchListener and MoreFragmentListener; sleepRemainingSeconds holds whatever the
     * picker or the countdown last wrote.
     */
    public static boolean sleepTimerEnabled;
    public static int sleepRemainingSeconds;
    public SleepTimer sleepTimer;
    /**
     * These point at the views of the most recently opened sleep dialog and are reassigned on each
     * opening, so a running SleepTimer updates whichever dialog is current.
     */
    public CircleSeekBar sleepPicker;
    public TextView sleepTimeText;
    public SwitchMaterial sleepSwitch;
    public AlertDialog sleepDialog;

    @Override
    public final ViewBinding createBinding() {
        return FragmentMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        config = ConfigUtils.fetchConfig(hostActivity);

        // Every row shares MoreItemClickListener and differs only by its kind number, which that
        // listener's switch maps to an action; the rate row's 8 falls to the switch's default
        // branch.
        binding.llUpgradePremium.setOnClickListener(new MoreItemClickListener(this, 3));
        binding.clVideoToMp3.setOnClickListener(new MoreItemClickListener(this, 4));
        binding.clVideoCutter.setOnClickListener(new MoreItemClickListener(this, 5));
        binding.llSleepTimer.setOnClickListener(new MoreItemClickListener(this, 0));
        binding.llSettings.setOnClickListener(new MoreItemClickListener(this, 6));
        binding.llFeedback.setOnClickListener(new MoreItemClickListener(this, 7));
        binding.llRateApp.setOnClickListener(new MoreItemClickListener(this, 8));
        binding.llPrivacyPolicy.setOnClickListener(new MoreItemClickListener(this, 1));
        binding.llShare.setOnClickListener(new MoreItemClickListener(this, 2));
    }


    /**
     * The shared sleepRemainingSeconds is passed as CountDownTimer's length in milliseconds, with
     * a tick every 1000 ms; each tick writes the remaining milliseconds back into the same static
     * field and moves the picker.
     */
    public class SleepTimer extends CountDownTimer {
        public SleepTimer() {
            super(sleepRemainingSeconds, 1000);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Both callbacks do nothing while sleepTimerEnabled is false, so a tick that arrives
            // after the switch is turned off leaves the reset values alone.
            if (sleepTimerEnabled) {
                sleepRemainingSeconds = (int) millisUntilFinished;
                sleepPicker.setCurProcess(sleepRemainingSeconds);
                sleepTimeText.setText(Utils.formatDuration(millisUntilFinished));
            }
        }
        @Override
        public void onFinish() {
            // At the end the display is zeroed, MusicPlayerRemote.restartPlayback is called only
            // if music is playing, and the switch is unchecked; unchecking fires
            // SleepSwitchListener, which resets the same values and cancels this timer.
            if (sleepTimerEnabled) {
                sleepRemainingSeconds = 0;
                sleepPicker.setCurProcess(sleepRemainingSeconds);
                sleepTimeText.setText(Utils.formatDuration(sleepRemainingSeconds));
                if (MusicPlayerRemote.isPlaying()) {
                    MusicPlayerRemote.restartPlayback();
                }
                sleepSwitch.setChecked(false);
                sleepTimerEnabled = false;
            }
        }
    }

    /**
     * Nothing loads while a picture-in-picture player or PlayerActivity.w0 exists, when
     * encryptedPrefs.isEnabled() is false, or when config is null or showBanner is false;
     * otherwise useTopOnBanner picks TopOn or AdMob.
     */
    public final void loadBannerAd() {
        if (VideoPlayerPiP.instance != null || PlayerActivity.w0 != null) {
            return;
        }
        if (!encryptedPrefs.isEnabled()) {
            return;
        }
        if (config != null && config.useTopOnBanner && config.showBanner) {
            topOnBannerView = new TUBannerView(hostActivity);
            topOnBannerView.setPlacementId("YOUR_TOPON_BANNER_PLACEMENT_ID");
            // The banner is as wide as the screen in pixels, and the same width with a
            // WRAP_CONTENT height is passed as local extras for the request.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            topOnBannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            Map<String, Object> localExtras = new HashMap<>();
            localExtras.put("key_width", screenWidth);
            localExtras.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);

            topOnBannerView.setLocalExtra(localExtras);

            topOnBannerView.setBannerAdListener(new TUBannerListener() {
                @Override
                public void onBannerLoaded() {
                    // The container is cleared first, so a reload replaces any earlier banner
                    // instead of stacking a second one.
                    binding.adView.removeAllViews();
                    binding.adView.addView(topOnBannerView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Objects.toString(adError);
                }

                @Override
                public void onBannerClicked(TUAdInfo tuAdInfo) {
                    // Clicks and shows are logged with the mediated network's firm id as the
                    // source and banner_setting as the placement.
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_setting");
                }

                @Override
                public void onBannerShow(TUAdInfo tuAdInfo) {
                    FirebaseEventUtils.getInstance().logShowAd(hostActivity, "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_setting");
                }

                @Override
                public void onBannerClose(TUAdInfo tuAdInfo) {
                }

                @Override
                public void onBannerAutoRefreshed(TUAdInfo tuAdInfo) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Objects.toString(adError);
                }
            });
            topOnBannerView.loadAd();
        } else if (config != null && !config.useTopOnBanner && config.showBanner) {
            adMobBannerView = new AdView(hostActivity);
            AdSize adSize = BannerAdsUtils.getAdSize(hostActivity);
            adMobBannerView.setAdSize(adSize);
            adMobBannerView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            // Kind 0 makes MoreFragmentListener report paid events, which read this
            // adMobBannerView's response info.
            adMobBannerView.setOnPaidEventListener(new MoreFragmentListener(this, 0));
            adMobBannerView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    binding.adView.removeAllViews();
                    binding.adView.addView(adMobBannerView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    adError.getMessage();
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "admob", "admob", "banner", "banner_setting");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    FirebaseEventUtils.getInstance().logShowAd(hostActivity, "admob", "admob", "banner", "banner_setting");
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobBannerView.loadAd(adRequest);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launchers are registered here because the Activity Result API requires registration
        // before the fragment is started; kind 3 handles the chooser result and kind 1 the trimmer
        // result.
        videoChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MoreFragmentListener(this, 3));
        trimmerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MoreFragmentListener(this, 1));
        super.onCreate(savedInstanceState);
    }

    /**
     * Sticky, so the last posted event arrives as soon as onStart registers; it is delivered on
     * the main thread, where the view calls below must run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdsBannerEvent eventBannerAds) {
        if (eventBannerAds.visible) {
            // Showing waits 500 ms through ShowBannerRunnable while hiding happens at once; either
            // way only the container's visibility changes and no banner is loaded here.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowBannerRunnable(this), 500);
        } else {
            binding.adView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Dashes and dots are stripped, so 1.2.3-beta becomes 123beta; the dot is escaped because
        // replaceAll takes a regular expression, in which a bare dot would match every character.
        String versionName = ApiHelper.getVersion(hostActivity);
        versionName = versionName.replaceAll("-", "");
        versionName = versionName.replaceAll("\\.", "");
        // After this check appVersion always equals the freshly stripped name.
        if (appVersion == null || !appVersion.equals(versionName)) {
            appVersion = versionName;
        }

        // hasWhite is set on the first code point that is not whitespace, so an empty or blank
        // version shows the fixed label alone, while any other version is appended after a dash.
        boolean hasWhite = false;
        for (int i = 0; i < appVersion.length(); ) {
            int codePoint = appVersion.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                hasWhite = true;
                break;
            }
            i += Character.charCount(codePoint);
        }

        if (hasWhite) binding.tvAbout.setText("67 09.02.26" +"-" +appVersion);
        else binding.tvAbout.setText("67 09.02.26");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so no events reach the fragment while it is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
