/*
 * Settings screen that shows the current language, night mode, lock-screen music and
 * picture-in-picture state, and routes row and switch clicks to SettingsClickListener and
 * SettingsCheckedListener by numeric action code. initViews reads the remote config first, because
 * loadBannerAd uses it to choose between a TUBannerView and a Mobile Ads AdView banner; either one
 * is placed in the adView container once it loads. The fragment is registered on the default
 * EventBus between onStart and onStop, and a sticky ShowAdsBannerEvent either reloads the banner
 * or hides it. onResume rewrites the stored download path and picture-in-picture flag from their
 * current values.
 */
package com.elbedex.videodownloadfree21.core.settings;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentSettingsBinding;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.BannerAdsUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.thinkup.banner.api.TUBannerListener;
import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> {

    /**
     * Fetched in initViews and read by every loadBannerAd call; when it is null no banner is
     * requested.
     */
    public ConfigEntity config;


    @Override
    public final ViewBinding createBinding() {
        // Same lookup chain as other bindings: id is updated before each lookup so the exception
        // names the first missing view. ll_download_path, mpsl, nm, ppm and tv_language are
        // checked for presence only, and the root must be a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.fragment_settings, null, false);
        int id = R.id.adView;
        LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (adView != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBack != null) {
                id = R.id.ll_download_path;
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.mpsl;
                    if (ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.nm;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.ppm;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.rl_language;
                                LinearLayout rlLanguage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (rlLanguage != null) {
                                    id = R.id.rl_music_play_screen_locker;
                                    LinearLayout rlMusicPlayScreenLocker = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (rlMusicPlayScreenLocker != null) {
                                        id = R.id.rl_nightmode;
                                        LinearLayout rlNightmode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (rlNightmode != null) {
                                            id = R.id.rl_picture_in_picture_mode;
                                            LinearLayout rlPictureInPictureMode = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (rlPictureInPictureMode != null) {
                                                id = R.id.sw7;
                                                SwitchCompat sw7 = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                if (sw7 != null) {
                                                    id = R.id.sw_pip;
                                                    SwitchCompat swPip = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                    if (swPip != null) {
                                                        id = R.id.swnightmode;
                                                        SwitchCompat swnightmode = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                        if (swnightmode != null) {
                                                            id = R.id.tv_current_language;
                                                            TextView tvCurrentLanguage = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvCurrentLanguage != null) {
                                                                id = R.id.tv_download_path;
                                                                TextView tvDownloadPath = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvDownloadPath != null) {
                                                                    id = R.id.tv_language;
                                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                                        return new FragmentSettingsBinding((ConstraintLayout) view,
                                                                                adView, imgBack, rlLanguage, rlMusicPlayScreenLocker,
                                                                                rlNightmode, rlPictureInPictureMode, sw7, swPip,
                                                                                swnightmode, tvCurrentLanguage, tvDownloadPath);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Must come before loadBannerAd at the end of this method, which reads config.
        config = ConfigUtils.fetchConfig(hostActivity);
        String languageText = preferences.sharedPreferences.getString("KEY_LANGUAGE_TEXT", "device");
        // The default value device shows the localized device-language string; any other stored
        // value is shown as-is.
        if (languageText.equals("device")) {
            binding.tvCurrentLanguage.setText(R.string.device_language);
        } else {
            binding.tvCurrentLanguage.setText(languageText);
        }
        binding.swnightmode.setChecked(preferences.isNightMode());
        // The lock-screen setting defaults to true, and it is applied before
        // SettingsCheckedListener is attached, so this initial setChecked does not fire that
        // listener.
        binding.sw7.setChecked(preferences.sharedPreferences.getBoolean("KEY_ALLOW_PLAY_MUSIC_LOCK_SCREEN", true));
        // Action codes 0 to 6 tell the shared SettingsClickListener which control was clicked; sw7
        // is the one control with a checked-change listener instead.
        binding.swPip.setOnClickListener(new SettingsClickListener(this, 0));
        binding.rlLanguage.setOnClickListener(new SettingsClickListener(this, 1));
        binding.sw7.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
        binding.imgBack.setOnClickListener(new SettingsClickListener(this, 2));
        binding.rlPictureInPictureMode.setOnClickListener(new SettingsClickListener(this, 3));
        binding.rlNightmode.setOnClickListener(new SettingsClickListener(this, 4));
        binding.swnightmode.setOnClickListener(new SettingsClickListener(this, 5));
        binding.rlMusicPlayScreenLocker.setOnClickListener(new SettingsClickListener(this, 6));
        loadBannerAd();
    }



    public final void loadBannerAd() {
        // No banner is requested while VideoPlayerPiP.instance or PlayerActivity.w0 is non-null,
        // or while encryptedPrefs.isEnabled() is false; in those cases the container keeps
        // whatever visibility it already had.
        if (VideoPlayerPiP.instance != null || PlayerActivity.w0 != null) return;
        if (!encryptedPrefs.isEnabled()) return;
        // useTopOn picks which banner type to build, and showBanner must be true for either
        // branch; with showBanner false nothing loads.
        if (config != null && config.useTopOn && config.showBanner) {
            TUBannerView adView = new TUBannerView(hostActivity);
            adView.setPlacementId("YOUR_TOPON_BANNER_PLACEMENT_ID");
            // The banner gets the full screen width in pixels and a wrap-content height, and those
            // two values are passed to a_2.u together with the localExtra map and the key_width
            // and key_height names.
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            adView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
            HashMap<String, Object> localExtra = new HashMap<>();
            androidx.datastore.preferences.protobuf.a_2.u(widthPixels, localExtra, "key_width", FrameLayout.LayoutParams.WRAP_CONTENT, "key_height");
            adView.setLocalExtra(localExtra);
            adView.setBannerAdListener(new TUBannerListener() {
                @Override
                public void onBannerLoaded() {
                    // Clearing the container first keeps at most one banner in it, because each
                    // loadBannerAd call, including the ones from onEvent, builds a new view.
                    binding.adView.removeAllViews();
                    binding.adView.addView(adView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    adError.getFullErrorInfo();
                }

                @Override
                public void onBannerClicked(TUAdInfo tuAdInfo) {
                    // Clicks are logged with the network firm id as a string and the placement
                    // label banner_setting.
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_setting");
                }

                @Override
                public void onBannerShow(TUAdInfo tuAdInfo) {
                }

                @Override
                public void onBannerClose(TUAdInfo tuAdInfo) {

                }

                @Override
                public void onBannerAutoRefreshed(TUAdInfo tuAdInfo) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    adError.getFullErrorInfo();
                }
            });
            // Loading is asynchronous, and the view is attached only in the success callback, so a
            // failed load leaves the container unchanged.
            adView.loadAd();
        } else if (config != null && !config.useTopOn && config.showBanner) {
            AdView adView = new AdView(hostActivity);
            adView.setAdSize(BannerAdsUtils.getAdSize(hostActivity));
            adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            adView.setOnPaidEventListener(new androidx.media3.exoplayer.analytics.a_2(21, this, adView));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Same single-banner replacement as in the other branch.
                    binding.adView.removeAllViews();
                    binding.adView.addView(adView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adError.getMessage();
                }

                @Override
                public void onAdClicked() {
                    // This branch logs -1 as the network id, beside the same banner_setting label.
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "admob", String.valueOf(-1), "banner", "banner_setting");
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Writes the flipped mode at once, syncs the switch, and logs USER_USE_NIGHT_MODE only when
     * switching to night. It then shows a non-cancelable dialog, so the user must either revert
     * through action 0 or restart through action 1.
     */
    public final void toggleNightMode() {
        // swaps the stored mode between its two values (1 <-> 2)
        int currentMode = preferences.sharedPreferences.getInt("KEY_NIGHT_MODE", -1);
        int newMode = 3 - currentMode;
        preferences.sharedPreferences.edit().putInt("KEY_NIGHT_MODE", newMode).apply();
        binding.swnightmode.setChecked(preferences.isNightMode());
        if (preferences.isNightMode())
            FirebaseEventUtils.getInstance().logItemEvent(hostActivity, "USER_USE_NIGHT_MODE", new Bundle());
        // The message is the restart-confirmation string formatted with the name of the new mode,
        // night or day.
        new AlertDialog.Builder(hostActivity).setMessage(String.format(getString(R.string.txt_message_confirm_restart_language), getString(preferences.isNightMode() ? R.string.txt_night : R.string.txt_day)))
                .setNegativeButton(getString(R.string.cancel), new SettingsDialogClickListener(this, 0))
                .setPositiveButton(getString(R.string.txt_ok), new SettingsDialogClickListener(this, 1))
                .setCancelable(false).create().show();
    }

    /**
     * Sticky delivery means an event posted before registration in onStart is still received when
     * registering, and MAIN delivery keeps the view changes on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdsBannerEvent showAdsBannerEvent) {
        if (showAdsBannerEvent.visible)
            new Handler().postDelayed(this::loadBannerAd, 500);
        else
            binding.adView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The path from preferences is shown and then written back exactly as displayed, so the
        // stored value matches the text view.
        binding.tvDownloadPath.setText(preferences.getDownloadPath(hostActivity));
        preferences.setDownloadPath(binding.tvDownloadPath.getText().toString());
        // stores whether picture-in-picture is currently allowed by the system
        AppOpsManager appOpsManager = (AppOpsManager) hostActivity.getSystemService("appops");
        // On API 29 and up, the result of a_2.b for this app's uid and package is compared with 0,
        // the value of AppOpsManager.MODE_ALLOWED; below 29 the check is 0 == 0, so pipAllowed is
        // true whenever the service exists.
        boolean pipAllowed = appOpsManager != null && (Build.VERSION.SDK_INT >= 29
                ? com.bumptech.glide.load.model.stream.a_2.b(appOpsManager, android.os.Process.myUid(),
                hostActivity.getPackageName()) : 0) == 0;
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putBoolean("KEY_002", pipAllowed);
        editor.apply();
        // apply updates the in-memory preferences at once, so this read returns pipAllowed and the
        // default of true is never used after the write.
        binding.swPip.setChecked(preferences.sharedPreferences.getBoolean("KEY_002", true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so events reach the fragment only
        // while it is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }
}
