/*
 * Home screen that wires five menu rows to HomeMenuClickListener action codes and manages a banner
 * ad inside adViewLayout. initViews reads the config, hides the remove-ads row when encryptedPrefs
 * is disabled, and calls updateBannerVisibility, which hides the container and calls loadBannerAd.
 * onResume calls loadBannerAd again and toggles the search-web row from the config. loadBannerAd
 * builds either a TUBannerView or a Google Mobile Ads AdView depending on config.isTopOn, and each
 * reveals the container only after its ad loads. Between onStart and onStop the fragment is
 * registered on the default EventBus, where ShowAdsBannerEvent shows or hides the container.
 */
package com.elbedex.videodownloadfree21.core.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentHomeBinding;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Fetched in initViews and also read by HomeMenuClickListener; when it is null, no banner is
     * requested and the search-web row stays hidden.
     */
    public ConfigEntity config;
    /**
     * Search target, stored on the fragment so the interstitial callbacks in HomeMenuClickListener
     * can launch it after the ad.
     */
    public Intent intent;

    @Override
    public final ViewBinding createBinding() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        config = ConfigUtils.fetchConfig(hostActivity);

        // With encryptedPrefs disabled, the remove-ads row is hidden, and loadBannerAd returns
        // early, so no banner is requested either.
        if (!encryptedPrefs.isEnabled()) binding.removeAdsLayout.setVisibility(View.GONE);
        updateBannerVisibility();

        // Action codes 0 to 4 map to search, web browser, billing, privacy policy and app review
        // in HomeMenuClickListener.
        binding.searchLayout.setOnClickListener(new HomeMenuClickListener(this, 0));

        binding.searchWebLayout.setOnClickListener(new HomeMenuClickListener(this, 1));

        binding.removeAdsLayout.setOnClickListener(new HomeMenuClickListener(this, 2));

        binding.privacyPolicyLayout.setOnClickListener(new HomeMenuClickListener(this, 3));

        binding.rateAppLayout.setOnClickListener(new HomeMenuClickListener(this, 4));
    }

    /**
     * Requests nothing when a VideoPlayerPiP instance or PlayerActivity.w0 exists, when
     * encryptedPrefs is disabled, or when config is null or has showBannerAds false. Each call
     * creates a new ad view; the one already in adViewLayout is replaced only when the new ad
     * loads.
     */
    public final void loadBannerAd() {
        if (VideoPlayerPiP.instance != null || PlayerActivity.w0 != null
            || !encryptedPrefs.isEnabled()){
            return;
        }
        if (config != null && config.isTopOn && config.showBannerAds) {
            TUBannerView bannerAdView = new TUBannerView(hostActivity);
            bannerAdView.setPlacementId("YOUR_TOPON_BANNER_PLACEMENT_ID");
            // The banner is as wide as the screen in pixels, and its height wraps its content.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            bannerAdView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            HashMap<String, Object> localExtra = new HashMap<>();
            // stores the banner width and height under "key_width" and "key_height"
            androidx.datastore.preferences.protobuf.a_2.u(screenWidth, localExtra, "key_width",
                ViewGroup.LayoutParams.WRAP_CONTENT, "key_height");

            // The size map is attached before loadAd is called below.
            bannerAdView.setLocalExtra(localExtra);
            bannerAdView.setBannerAdListener(new TUBannerListener() {
                @Override
                public void onBannerLoaded() {
                    // Clearing first keeps a single banner in the container when loadBannerAd runs
                    // again from onResume or updateBannerVisibility.
                    binding.adViewLayout.removeAllViews();
                    binding.adViewLayout.addView(bannerAdView);
                    binding.adViewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    // A failed load leaves the container as it was, so it stays hidden after
                    // updateBannerVisibility has hidden it.
                    Objects.toString(adError);
                }

                @Override
                public void onBannerClicked(TUAdInfo tuAdInfo) {
                    // The mediated network's firm id is logged as the network name.
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity,
                        "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_home");
                }

                @Override
                public void onBannerShow(TUAdInfo tuAdInfo) {
                    FirebaseEventUtils.getInstance().logShowAd(hostActivity,
                        "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_home");
                }

                @Override
                public void onBannerAutoRefreshed(TUAdInfo tuAdInfo) {

                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    Objects.toString(adError);
                }

                @Override
                public void onBannerClose(TUAdInfo tuAdInfo) {

                }
            });

            // Starts the asynchronous load; the listener above handles the result.
            bannerAdView.loadAd();

        } else if (config != null && !config.isTopOn && config.showBannerAds) {
            AdView adView = new AdView(hostActivity);
            // The ad size comes from BannerAdsUtils for the host activity.
            adView.setAdSize(BannerAdsUtils.getAdSize(hostActivity));
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setOnPaidEventListener(new androidx.media3.exoplayer.analytics.a_2(15, this, adView));
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Uses the same replace-then-show order as the TUBannerView path.
                    binding.adViewLayout.removeAllViews();
                    binding.adViewLayout.addView(adView);
                    binding.adViewLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity,
                        "admob", "admob", "banner", "banner_home");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity,
                        "admob", "admob", "banner", "banner_home");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    Objects.toString(adError);
                    super.onAdFailedToLoad(adError);
                }
            };

            adView.setAdListener(adListener);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen may request a new banner.
        loadBannerAd();

        // show the search web button only when it is enabled in the config
        if (config != null && config.showSearchWebButton) {
            binding.searchWebLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchWebLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering delivers the last sticky ShowAdsBannerEvent at once, so the banner state is
        // restored when the fragment starts again.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Once unregistered, events no longer reach the binding while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    public final void updateBannerVisibility() {
        // Without a context the resource lookup below cannot run, so the method exits early.
        if (getContext() == null) return;
        // is_landscape is a boolean resource, so configuration-specific resources decide the
        // orientation; the app image is hidden in landscape.
        boolean isLandscape = getContext().getResources().getBoolean(R.bool.is_landscape);
        if (isLandscape) {
            binding.imgApp.setVisibility(View.GONE);
        } else {
            binding.imgApp.setVisibility(View.VISIBLE);
        }
        // Stays hidden until a new ad's load callback shows it again.
        binding.adViewLayout.setVisibility(View.GONE);
        loadBannerAd();
    }

    /**
     * Delivered on the main thread; a hide takes effect at once, while a show only takes effect
     * after the 500 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowAdsBannerEvent event) {
        if (event.visible) {
            // the banner is shown after a 500ms delay
            new Handler(Looper.getMainLooper()).postDelayed(new BannerShowRunnable(this), 500);
        } else {
            binding.adViewLayout.setVisibility(View.GONE);
        }
    }
}
