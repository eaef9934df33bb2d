/*
 * Hosts the audio part of the file screens: a view pager with three child pages tied to a tab
 * layout, a toolbar that switches into a selection mode, and one banner slot. initViews builds the
 * pager and wires every listener, and AudioTabPageListener then feeds page changes into
 * updateTabState. updateTabState stores the tab index in the MyFileMindControl singleton, so
 * onStart can restore the same page later. enterSelectionMode and exitSelectionMode lock or unlock
 * paging and tabs and swap toolbar icons. loadBannerAd picks TopOn or AdMob from the fetched
 * config and leaves the placing of the banner to the listener classes.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileAdapter;
import com.elbedex.videodownloadfree21.core.myfile.folder.AudioFolderFragment;
import com.elbedex.videodownloadfree21.core.myfile.playlist.AudioPlaylistFragment;
import com.elbedex.videodownloadfree21.core.myfile.searchlocal.SearchAudioLocalFragment;
import com.elbedex.videodownloadfree21.databinding.FragmentAudioBinding;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ads.BannerAdsUtils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.widget.TabLayoutUtil;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarLayoutState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.thinkup.banner.api.TUBannerView;

import java.util.HashMap;

@SuppressLint("RestrictedApi")
public class AudioFragment extends BaseFragment<FragmentAudioBinding>  {
    /**
     * Index of the visible page: 0 all audio, 1 playlists, 2 folders, following the order
     * initViews adds them.
     */
    public int currentTab;
    public TabLayoutUtil tabLayoutUtil;

    public SearchAudioLocalFragment searchFragment = null;
    /**
     * Starts as EXPANDED and is overwritten by AudioAppBarListener on each offset change.
     */
    public AppBarLayoutState appBarState = AppBarLayoutState.EXPANDED;
    public MyFileAdapter pagerAdapter;
    public AllAudioFragment allAudioFragment;
    public AudioPlaylistFragment playlistFragment;
    public AudioFolderFragment folderFragment;
    /**
     * True only between enterSelectionMode and exitSelectionMode; both reset selectionLocked to
     * false.
     */
    public boolean selectionMode = false;
    public boolean selectionLocked = false;
    /**
     * Holds the last current value given to updateSelectionCount and goes back to 0 on exit.
     */
    public int selectedCount = 0;
    /**
     * Set in initViews; loadBannerAd requests nothing while it is null.
     */
    public ConfigEntity adConfig;
    @Override
    public final FragmentAudioBinding createBinding() {
        return FragmentAudioBinding.inflate(getLayoutInflater());
    }


    @Override
    public final void initViews() {
        try {
            // The config is fetched before anything else so it is ready by the time the list
            // loader calls loadBannerAd.
            adConfig = ConfigUtils.fetchConfig(hostActivity);
            pagerAdapter = new MyFileAdapter(getChildFragmentManager());
            // Pages are created only when their field is null, so running initViews again reuses
            // the existing page instances.
            if (allAudioFragment == null) {
                allAudioFragment = AllAudioFragment.newInstance("", true);
            }
            pagerAdapter.addFragment(allAudioFragment, getString(R.string.txt_audio));
            if (playlistFragment == null) {
                playlistFragment = new AudioPlaylistFragment();
            }
            pagerAdapter.addFragment(playlistFragment, getString(R.string.txt_playlists));
            if (folderFragment == null) {
                folderFragment = new AudioFolderFragment();
            }
            pagerAdapter.addFragment(folderFragment, getString(R.string.folder));
            binding.vpMyFile.setAdapter(pagerAdapter);
            // This runs after setAdapter, so the tabs are built from the adapter's three pages and
            // titles.
            binding.tlMyFile.setupWithViewPager(binding.vpMyFile);
            // A limit of 2 keeps all three pages alive, because from any page the other two are at
            // most two positions away, for example page 0 to page 2.
            binding.vpMyFile.setOffscreenPageLimit(2);
            // Every page selection reaches updateTabState through this listener.
            binding.vpMyFile.addOnPageChangeListener(new AudioTabPageListener(this));
            tabLayoutUtil = new TabLayoutUtil();
            setClickListeners();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final void setClickListeners() {
        // Each toolbar view gets its own AudioToolbarClickListener, and the instances differ only
        // in the integer code passed in.
        binding.imClearCheck.setOnClickListener(new AudioToolbarClickListener(this,4));
        binding.imgMore.setOnClickListener(new AudioToolbarClickListener(this,0));
        binding.imgLock.setOnClickListener(new AudioToolbarClickListener(this,2));
        binding.imgChoseFile.setOnClickListener(new AudioToolbarClickListener(this,3));
        binding.imgSearch.setOnClickListener(new AudioToolbarClickListener(this,1));
        // Offset changes go to AudioAppBarListener, which keeps appBarState current.
        binding.appBar.addOnOffsetChangedListener(new AudioAppBarListener(this));
    }

    /**
     * Needs initViews to have set tabLayoutUtil. selectionMode is set first so that !selectionMode
     * passes false and the tabs are disabled. current and total go to updateSelectionCount
     * unchanged.
     */
    public final void enterSelectionMode(int current, int total) {
        selectionMode = true;
        selectionLocked = false;
        // Disable ViewPager swipe
        binding.vpMyFile.setPagingEnabled(false);
        // Disable tabs
        tabLayoutUtil.setTabsEnabled(binding.tlMyFile, !selectionMode);
        // Show clear-check button
        binding.imClearCheck.setVisibility(View.VISIBLE);
        // Sort button turns into delete
        binding.imgMore.setImageResource(R.drawable.ic_delete_blue);
        // Hide search
        binding.imgSearch.setVisibility(View.GONE);
        // Update count
        updateSelectionCount(current, total);
    }

    /**
     * Returns early while VideoPlayerPiP.instance or PlayerActivity.w0 is set, or while the
     * fragment is detached. It then needs encryptedPrefs enabled and adConfig.enable true;
     * showBannerPro true picks TopOn and false picks AdMob. The new view is only attached to the
     * container once its listener reports a load.
     */
    public final void loadBannerAd() {
        if (VideoPlayerPiP.instance != null || PlayerActivity.w0 != null) return;
        if (hostActivity == null || !isAdded()) return;
        // With encryptedPrefs disabled, neither network is asked for a banner.
        if (this.encryptedPrefs.isEnabled()) {
            if (adConfig != null && adConfig.showBannerPro && adConfig.enable) {
                TUBannerView bannerView = new TUBannerView(hostActivity);
                bannerView.setPlacementId("YOUR_TOPON_BANNER_PLACEMENT_ID");
                // The banner spans the full screen width in pixels, with -2 (WRAP_CONTENT) as its
                // height; on a 1080-pixel-wide screen the params are (1080, -2), and the same pair
                // goes into the local extras.
                int sw = getResources().getDisplayMetrics().widthPixels;
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(sw, -2));
                HashMap<String, Object> s = new HashMap<>();
                s.put("key_width", sw);
                s.put("key_height", -2);
                bannerView.setLocalExtra(s);
                bannerView.setBannerAdListener(new AudioTopOnBannerListener(this, bannerView));
                bannerView.loadAd();
            } else if (adConfig != null && !adConfig.showBannerPro && adConfig.enable) {
                AdView mAdView = new AdView(hostActivity);
                mAdView.setAdSize(BannerAdsUtils.getAdSize(hostActivity));
                mAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
                // Revenue is logged only while the fragment is still attached, using the response
                // info the view holds when the event fires.
                mAdView.setOnPaidEventListener(adValue -> {
                    if (isAdded()) {
                        FirebaseEventUtils.getInstance().logAdRevenue(hostActivity, adValue, mAdView.getResponseInfo(), "banner", "banner_files");
                    }
                });
                mAdView.setAdListener(new AudioAdMobBannerListener(this, mAdView));
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
    }

    /**
     * Clears the flags first, so the tab call below receives true. It then restores the sort icon
     * and search, resets the count to 0 and puts back the default title.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        selectionLocked = false;
        // ── Re-enable ─────────────────────────────────────────────────────────
        binding.vpMyFile.setPagingEnabled(true);
        // !selectionMode is true here because of the assignment above.
        tabLayoutUtil.setTabsEnabled(binding.tlMyFile, !selectionMode);
        binding.imClearCheck.setVisibility(View.GONE);
        binding.imgMore.setImageResource(R.drawable.ic_sort);
        binding.imgSearch.setVisibility(View.VISIBLE);

        selectedCount = 0;
        binding.tvTitleMyFiles.setText(R.string.txt_my_files);
    }

    /**
     * For example, current 3 and total 10 give "3/10 " followed by the items_selected string.
     */
    public final void updateSelectionCount(int current, int total) {
        selectedCount = current;
        String text = current + "/" + total + " " + getString(R.string.items_selected);
        binding.tvTitleMyFiles.setText(text);
    }

    /**
     * Runs on every page selection and on resume. It stores the tab index in
     * MyFileMindControl.videoSelectedCount, sets pendingCount to 1 each time, and shows or hides
     * three toolbar buttons by position.
     */
    public final void updateTabState(int position) {
        currentTab = position;
        MyFileMindControl myFileMindControl = MyFileMindControl.getInstance();
        myFileMindControl.videoSelectedCount = currentTab;
        myFileMindControl.pendingCount = 1;
        // Toolbar actions are shown only on the first tab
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

    
    /**
     * Reapplies the toolbar visibility for the current tab, because the page listener only fires
     * when the page actually changes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateTabState(currentTab);
    }

    /**
     * Restores the tab saved in the singleton. If it differs from the shown page, setCurrentItem
     * fires onPageSelected and so updateTabState. Because onStart runs before onResume, onResume
     * then works with the restored index.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.currentTab = MyFileMindControl.getInstance().videoSelectedCount;
        this.binding.vpMyFile.setCurrentItem(this.currentTab);
    }
}
