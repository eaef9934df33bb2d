/*
 * Hosts the my-files video screen: a three-tab pager for all videos, playlists and folders, a
 * toolbar whose icons change between browsing and selection, and an optional banner. initViews
 * loads the ad config, builds the pager and wires the toolbar; each page change goes through
 * updateTabVisibility. updateTabVisibility stores the tab in the MyFileMindControl singleton, and
 * onStart reads it back to reopen that tab. enterSelectionMode, updateSelectionCount and
 * exitSelectionMode switch paging, tab taps, toolbar icons and the title together.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileAdapter;
import com.elbedex.videodownloadfree21.core.myfile.folder.VideoFolderFragment;
import com.elbedex.videodownloadfree21.core.myfile.playlist.VideoPlaylistFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentVideosBinding;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.BannerAdsUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.widget.TabLayoutUtil;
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

@SuppressLint("RestrictedApi")
public class VideoFragment extends BaseFragment<FragmentVideosBinding> {
    /**
     * This holds the last collapse state reported by the app bar listener in setupClickListeners,
     * and stays EXPANDED until the first report arrives.
     */
    @NonNull
    public AppBarLayoutState appBarState = AppBarLayoutState.EXPANDED;
    public TabLayoutUtil tabLayoutUtil;
    public VideoFolderFragment folderFragment;
    public MyFileAdapter pagerAdapter;
    public AllVideosFragment allVideosFragment;
    public VideoPlaylistFragment playlistFragment;
    public ConfigEntity config;
    /**
     * It is true between enterSelectionMode and exitSelectionMode, and both of those methods reset
     * selectionChanging to false.
     */
    public boolean selectionMode = false;
    public boolean selectionChanging = false;
    /**
     * This is the count last written into the title, and exitSelectionMode sets it back to 0.
     */
    public int selectedCount = 0;
    /**
     * It holds the current pager page, where 0 is all videos, and is copied into
     * MyFileMindControl.audioSelectedCount so onStart can restore it.
     */
    public int tabIndex;

    @Override
    public final ViewBinding createBinding() {
        return FragmentVideosBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {
        try {
            // Load config
            config = ConfigUtils.fetchConfig(hostActivity);

            // A fresh adapter is made on each call on the child fragment manager, and the
            // offscreen limit of 2 set below keeps all three tabs created whichever one is shown.
            pagerAdapter = new MyFileAdapter(getChildFragmentManager());

            // Create and add all videos fragment if it does not exist
            if (allVideosFragment == null) {
                Bundle args = new Bundle();
                args.putString("keyword", "");
                args.putBoolean("is_in_my_video", true);
                allVideosFragment = new AllVideosFragment();
                allVideosFragment.setArguments(args);
            }
            pagerAdapter.addFragment(allVideosFragment, getString(R.string.txt_videos));

            // Create and add playlist fragment if it does not exist
            if (playlistFragment == null) {
                playlistFragment = new VideoPlaylistFragment();
            }
            pagerAdapter.addFragment(playlistFragment, getString(R.string.txt_playlists));

            // Create and add folder fragment if it does not exist
            if (folderFragment == null) {
                folderFragment = new VideoFolderFragment();
            }
            pagerAdapter.addFragment(folderFragment, getString(R.string.folder));

            // Set adapter for view pager
            binding.vpMyFile.setAdapter(pagerAdapter);

            // Set up tab layout with view pager
            binding.tlMyFile.setupWithViewPager(binding.vpMyFile);

            // Set offscreen page limit for view pager
            binding.vpMyFile.setOffscreenPageLimit(2);

            // Add page change listener for view pager
            binding.vpMyFile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Every page switch saves the new index and reapplies the toolbar icons for
                    // that tab.
                    updateTabVisibility(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // This is created after the pager wiring, and enterSelectionMode and exitSelectionMode
            // use it, so they need initViews to have reached this line.
            tabLayoutUtil = new TabLayoutUtil();

            // Set on click listeners
            setupClickListeners();
        } catch (Exception e) {
            // A failure at any step above is handed to a_2.D, and fields assigned before the
            // failure keep their values.
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Codes given to VideoToolbarClickListener are 1 search, 2 lock, 3 choose file, 4 clear check,
     * and 0 for the more icon, which shows sort or delete depending on mode.
     */
    public final void setupClickListeners() {
        binding.imgSearch.setOnClickListener(new VideoToolbarClickListener(this, 1));
        binding.imgLock.setOnClickListener(new VideoToolbarClickListener(this, 2));
        binding.imgChoseFile.setOnClickListener(new VideoToolbarClickListener(this, 3));
        binding.imgMore.setOnClickListener(new VideoToolbarClickListener(this, 0));
        binding.imClearCheck.setOnClickListener(new VideoToolbarClickListener(this, 4));
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(@NonNull AppBarLayoutState state) {
                // The state is only stored here, and nothing in this class reads it back.
                appBarState = state;
            }
        });
    }

    /**
     * Nothing loads while VideoPlayerPiP.instance or PlayerActivity.w0 is set, while the fragment
     * is detached, or with no network. After those checks config.useTopOn picks the TUBannerView
     * path or the AdView path, and a null config or showBanner false loads nothing.
     */
    public final void loadBannerAd() {
        if ((VideoPlayerPiP.instance != null) || (PlayerActivity.w0 != null)) {
            return;
        }

        if (hostActivity == null || !isAdded()) {
            return;
        }

        if (!NetworkStatusChecker.isConnected(hostActivity)) {
            return;
        }

        if (config != null && config.useTopOn && config.showBanner) {
            TUBannerView bannerView = new TUBannerView(hostActivity);
            bannerView.setPlacementId("YOUR_TOPON_PLACEMENT_ID");
            // The width in pixels is used both as the layout width and in the local extras; for
            // example, a 1080-pixel-wide screen gives a 1080 by WRAP_CONTENT banner.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerView.setLayoutParams(lp);

            HashMap<String, Object> localExtras = new HashMap<>();
            localExtras.put("key_width", screenWidth);
            localExtras.put("key_height", ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerView.setLocalExtra(localExtras);

            bannerView.setBannerAdListener(new TUBannerListener() {
                @Override
                public void onBannerLoaded() {
                    // The container is emptied first so a reload replaces the banner instead of
                    // stacking a second one, and it is shown only once an ad has loaded.
                    binding.adView.removeAllViews();
                    binding.adView.addView(bannerView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    String.valueOf(adError);
                }

                @Override
                public void onBannerClicked(TUAdInfo tuAdInfo) {
                    // Clicks and shows are logged with the network firm id as the source and
                    // banner_files as the placement.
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
                    String.valueOf(adError);
                }
            });
            bannerView.loadAd();
        } else if (config != null && !config.useTopOn && config.showBanner) {
            AdView adView = new AdView(hostActivity);
            // The size comes from BannerAdsUtils.getAdSize for the host activity instead of the
            // screen width used by the other path.
            adView.setAdSize(BannerAdsUtils.getAdSize(hostActivity));
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setOnPaidEventListener(new MyFileVideoCallback(this, adView, 2));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The swap is the same as in the other path: clear the container, add this
                    // AdView and make it visible only after the load succeeds.
                    binding.adView.removeAllViews();
                    binding.adView.addView(adView);
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    FirebaseEventUtils.getInstance().logShowAd(hostActivity, "admob", "admob", "banner", "banner_files");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    FirebaseEventUtils.getInstance().logUserClickAd(hostActivity, "admob", "admob", "banner", "banner_files");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    String.valueOf(loadAdError);
                    super.onAdFailedToLoad(loadAdError);
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * selectionMode is set before setTabsEnabled reads !selectionMode, so the tabs are disabled;
     * with paging also off, the pager stays on the current tab while items are checked.
     */
    public final void enterSelectionMode(int size, int totalCount) {
        selectionMode = true;
        selectionChanging = false;
        binding.vpMyFile.setPagingEnabled(false);
        tabLayoutUtil.setTabsEnabled(binding.tlMyFile, !selectionMode);
        binding.imClearCheck.setVisibility(View.VISIBLE);
        // The more button shows a delete icon while selecting, and exitSelectionMode puts back
        // ic_sort.
        binding.imgMore.setImageResource(R.drawable.ic_delete_blue);
        binding.imgSearch.setVisibility(View.GONE);
        updateSelectionCount(size, totalCount);
    }

    /**
     * This undoes every change made by enterSelectionMode, resets selectedCount to 0 and puts back
     * the plain my-files title.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        selectionChanging = false;
        binding.vpMyFile.setPagingEnabled(true);
        tabLayoutUtil.setTabsEnabled(binding.tlMyFile, !selectionMode);
        binding.imClearCheck.setVisibility(View.GONE);
        binding.imgMore.setImageResource(R.drawable.ic_sort);
        binding.imgSearch.setVisibility(View.VISIBLE);
        selectedCount = 0;
        binding.tvTitleMyFiles.setText(R.string.txt_my_files);
    }

    public final void updateSelectionCount(int size, int totalCount) {
        selectedCount = size;
        // For example, size 3 and totalCount 12 show "3/12 " followed by the items_selected text.
        binding.tvTitleMyFiles.setText(selectedCount + "/" + totalCount + " " + getString(R.string.items_selected));
    }

    /**
     * Only tab 0 shows search, choose-file and more, and the other tabs hide all three. Each call
     * also writes the index to audioSelectedCount and sets pendingCount back to 0.
     */
    public final void updateTabVisibility(int position) {
        tabIndex = position;
        MyFileMindControl.getInstance().audioSelectedCount = tabIndex;
        MyFileMindControl.getInstance().pendingCount = 0;
        if (position == 0) {
            binding.imgSearch.setVisibility(View.VISIBLE);
            binding.imgChoseFile.setVisibility(View.VISIBLE);
            binding.imgMore.setVisibility(View.VISIBLE);
        } else {
            binding.imgSearch.setVisibility(View.GONE);
            binding.imgChoseFile.setVisibility(View.GONE);
            binding.imgMore.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStart has already restored tabIndex, so this reapplies the matching icons even if
        // moving the pager reported no page change.
        updateTabVisibility(tabIndex);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The tab saved by updateTabVisibility is read from the singleton, so coming back to this
        // screen reopens the last tab.
        tabIndex = MyFileMindControl.getInstance().audioSelectedCount;
        binding.vpMyFile.setCurrentItem(tabIndex);
    }
}
