/*
 * Builds the downloads screen: a view pager with one DownloadingFragment tab, an overflow menu
 * button, and an app bar whose collapse state is tracked. It then fills a banner slot with an ad
 * from one of two networks. initViews must run first, since loadBannerAd reads the config and
 * binding that it sets up. onMissionsLoaded and refreshContent are the calls that start a banner
 * load. The banner is attached to binding.adView only from a load callback, so a failed load
 * leaves the slot as it was.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileAdapter;
import com.elbedex.videodownloadfree21.databinding.FragmentDownloadBinding;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.BannerAdsUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarLayoutState;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarStateChangeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.thinkup.banner.api.TUBannerListener;
import com.thinkup.banner.api.TUBannerView;
import com.thinkup.core.api.AdError;
import com.thinkup.core.api.TUAdInfo;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("RestrictedApi")
public class DownloadFragment extends BaseFragment<FragmentDownloadBinding> {

    /**
     * Public so DownloadFragmentMenuCallback can reach its downloadBinder; it is null until
     * initViews runs.
     */
    public DownloadingFragment downloadingFragment;
    public MyFileAdapter adapter;
    /**
     * Last state reported by the app bar listener; it stays EXPANDED until the first offset change
     * arrives.
     */
    public AppBarLayoutState appBarState = AppBarLayoutState.EXPANDED;
    /**
     * Stays null until initViews fetches it; while it is null, loadBannerAd shows no banner.
     */
    public ConfigEntity config = null;
    @Override
    public final ViewBinding createBinding() {
        return FragmentDownloadBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        try {
            config = ConfigUtils.fetchConfig(hostActivity);
            adapter = new MyFileAdapter(getChildFragmentManager());
            // Reuses an existing instance when initViews runs again, so the menu callback keeps
            // addressing the same tab, although the adapter is rebuilt each time.
            if (downloadingFragment == null) {
                downloadingFragment = new DownloadingFragment();
            }
            adapter.addFragment(downloadingFragment, getString(R.string.txt_download));
            binding.vpMyFile.setAdapter(adapter);
            binding.vpMyFile.setOffscreenPageLimit(1);
            binding.imgMore.setOnClickListener(new DownloadMenuListener(DownloadFragment.this));
            binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayoutState state) {
                    appBarState = state;
                }
            });
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }

    /** The list has missions: the banner is shown under it. */
    public final void onMissionsLoaded() {
        // Hides contentView before the banner request; the banner container becomes visible only
        // once an ad actually loads.
        binding.contentView.setVisibility(View.GONE);
        loadBannerAd();
    }

    /** Loads the banner again, as after a configuration change. */
    public final void refreshContent() {
        loadBannerAd();
    }

    //show admob_my_file hoặc topon tuỳ theo combine
    public final void loadBannerAd() {
        // No banner while either player instance exists, while the host is missing or the fragment
        // is not added, or while the prefs flag is off; every check must pass.
        if (VideoPlayerPiP.exoPlayer == null && PlayerActivity.player == null && hostActivity != null && isAdded() && encryptedPrefs.isEnabled()) {
            // useTopOn picks the network and myFileBannerEnabled gates both branches, so a config
            // with that flag false loads nothing.
            if (config != null && config.useTopOn && config.myFileBannerEnabled) {
                TUBannerView bannerView = new TUBannerView(hostActivity);
                bannerView.setPlacementId("YOUR_TOPON_BANNER_PLACEMENT_ID");
                // Sizes the banner to the full screen width in pixels, e.g. 1080 on a
                // 1080-pixel-wide display, and passes that width with a WRAP_CONTENT height to the
                // SDK through localExtra.
                int w = getResources().getDisplayMetrics().widthPixels;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerView.setLayoutParams(layoutParams);
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("key_width", w);
                localExtra.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerView.setLocalExtra(localExtra);
                bannerView.setBannerAdListener(new TUBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        // Clears any earlier banner first, so each refresh replaces the ad instead
                        // of stacking views in the container.
                        binding.adView.removeAllViews();
                        binding.adView.addView(bannerView);
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                    }

                    @Override
                    public void onBannerClicked(TUAdInfo tuAdInfo) {
                        // Click and show events are logged with the serving network's firm id and
                        // the placement name banner_files.
                        FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_files");
                    }

                    @Override
                    public void onBannerShow(TUAdInfo tuAdInfo) {
                        FirebaseEventUtils.getInstance().logShowAd(hostActivity, "topon", String.valueOf(tuAdInfo.getNetworkFirmId()), "banner", "banner_files");
                    }

                    @Override
                    public void onBannerClose(TUAdInfo tuAdInfo) {
                    }

                    @Override
                    public void onBannerAutoRefreshed(TUAdInfo tuAdInfo) {
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                    }
                });
                bannerView.loadAd();
            } else if (config != null && !config.useTopOn && config.myFileBannerEnabled) {
                AdView adView = new AdView(hostActivity);
                // The size comes from BannerAdsUtils for the host activity, not from the raw pixel
                // width used in the other branch.
                adView.setAdSize(BannerAdsUtils.getAdSize(hostActivity));
                adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
                // Paid-event handling is delegated to BannerAdPaidListener, which is given this
                // fragment and the ad view.
                adView.setOnPaidEventListener(new BannerAdPaidListener(this,adView));
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        FirebaseEventUtils.getInstance().logShowAd(hostActivity, "admob", "admob", "interstitial", "banner_files");
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "admob", "admob", "banner", "banner_files");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Same replace-then-show sequence as onBannerLoaded in the other branch.
                        binding.adView.removeAllViews();
                        binding.adView.addView(adView);
                        binding.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                    }
                });
                // A default request with no extras; the ad view enters the layout only after it
                // loads.
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }
}
