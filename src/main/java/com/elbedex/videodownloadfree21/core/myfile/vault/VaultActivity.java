/*
 * Runs the vault screen: a two-tab pager of video and music fragments, a header whose four buttons
 * move between normal, selection and settings modes, and a sliding music-player panel. When the
 * stored vault password is not empty, it sets Constant.featureEnabled and starts
 * VaultPasswordActivity; when it is empty, the flag is cleared. The back key goes through
 * handleBack, which leaves selection mode first, then settings mode, and finishes only when
 * neither is active. onResume registers musicChangeListener with MainActivity's receiver and
 * rebuilds the panel when the player reports a current position.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.content.Intent;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.ActivityVaultBinding;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.service.music.OnEventMusicChange;
import com.elbedex.videodownloadfree21.utils.Constant;
import com.elbedex.videodownloadfree21.widget.TabLayoutUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class VaultActivity extends BaseActivity<ActivityVaultBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts from the same pendingCount that initViews passes to setCurrentItem, so it matches the
     * first page shown. handleBack treats 0 as the video tab and any other value as music.
     */
    public int currentTab = MyFileMindControl.getInstance().pendingCount;
    public VaultAdapter pagerAdapter;
    public TabLayoutUtil tabLayoutUtil;
    /**
     * True from enterSelectMode until exitSelectMode. handleBack checks it before settingMode.
     */
    public boolean selectMode = false;
    /**
     * Both enterSelectMode and exitSelectMode reset this to false.
     */
    public boolean selectionStarted = false;
    public boolean settingMode = false;
    /**
     * updateSelectionTitle sets this, and exitSelectMode resets it to 0.
     */
    public int selectedCount = 0;
    public VaultVideoFragment videoFragment;
    public VaultMusicFragment musicFragment;
    /**
     * handleBack removes this fragment when settingMode is true, so it must be assigned before
     * that mode is entered.
     */
    public VaultSettingFragment settingFragment;
    public final OnEventMusicChange musicChangeListener = new MusicChange();

    @Override
    public final ViewBinding createBinding() {
        return ActivityVaultBinding.inflate(getLayoutInflater());
    }


    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("VaultActivity");

        if (!preferences.getVaultPassword().isEmpty()) {
            Intent intent = new Intent(this, VaultPasswordActivity.class);
            // Constant.featureEnabled is static, so it outlives this activity. The else branch
            // clears a value left by an earlier open, and setting it before startActivity puts
            // PasswordViewActionListener in unlock mode.
            Constant.featureEnabled = true;
            startActivity(intent);
        } else {
            Constant.featureEnabled = false;
        }

        pagerAdapter = new VaultAdapter(getSupportFragmentManager());

        // The add order fixes the page indexes, video at 0 and music at 1, which is what the
        // currentTab == 0 check in handleBack relies on.
        videoFragment = new VaultVideoFragment();
        pagerAdapter.fragments.add(videoFragment);
        pagerAdapter.titles.add(getString(R.string.txt_vault_video));

        musicFragment = new VaultMusicFragment();
        pagerAdapter.fragments.add(musicFragment);
        pagerAdapter.titles.add(getString(R.string.txt_vault_music));

        binding.vpVault.setAdapter(pagerAdapter);
        binding.tlVault.setupWithViewPager(binding.vpVault);
        // There are only two pages, so a limit of 2 keeps both page views alive whichever one is
        // shown.
        binding.vpVault.setOffscreenPageLimit(2);
        // The change listener is added after this call, so the first page never reaches
        // onPageSelected. currentTab already holds the same value from its initializer.
        binding.vpVault.setCurrentItem(MyFileMindControl.getInstance().pendingCount);
        binding.vpVault.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayoutUtil = new TabLayoutUtil();
        // The integer tells VaultActionListener which of the four header buttons was pressed.
        binding.llVaultLocker.setOnClickListener(new VaultActionListener(this, 0));
        binding.imVaultChoose.setOnClickListener(new VaultActionListener(this, 1));
        binding.imVaultBack.setOnClickListener(new VaultActionListener(this, 2));
        binding.imVaultSetting.setOnClickListener(new VaultActionListener(this, 3));

    }

    /**
     * The checks run in priority order: selection mode, then settings mode, then finishing the
     * activity.
     */
    public void handleBack() {
        if (selectMode) {
            exitSelectMode();
            // Both the check flags on the items and the adapter's own selection are cleared before
            // the redraw, so no item stays ticked when selection is entered again.
            if (currentTab == 0) {
                videoFragment.selectedPositions.clear();
                for (Object item : videoFragment.items) {
                    // Only VideoEntity items carry a check flag; any other entry in the list is
                    // skipped.
                    if (item instanceof VideoEntity) {
                        ((VideoEntity) item).setCheck(false);
                    }
                }
                videoFragment.adapter.clearSelection();
                videoFragment.adapter.notifyDataSetChanged();
            } else {
                musicFragment.selectedPositions.clear();
                // The cast requires musicFragment.audioList to hold only AudioEntity, otherwise
                // the loop throws ClassCastException.
                for (AudioEntity music : (ArrayList<AudioEntity>) musicFragment.audioList) {
                    music.setCheck(false);
                }

                musicFragment.adapter.clearSelection();
                musicFragment.adapter.notifyDataSetChanged();
            }
        } else if (settingMode) {
            setSettingMode(false);
            // The fragment is removed with commit, which runs asynchronously. The title and
            // buttons are reset first through setSettingMode(false).
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(settingFragment);
            transaction.commit();
        } else {
            finish();
        }
    }

    public void setupMusicPanel(int selection, int position) {
        // Converts 60 dp to pixels for the collapsed bar. For example, density 2.0 gives 120 px,
        // and the int cast drops any fraction. onMusicControllerClosed sets the height back to 0.
        int heightPanel = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60,
                getResources().getDisplayMetrics()
        );
        binding.slidingVault.setPanelHeight(heightPanel);
        binding.musicController.setSlidingView(selection, position);
        binding.slidingVault.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previous, SlidingUpPanelLayout.PanelState current) {
                // A collapsed panel hides the full player and dragging shows it. An expanded panel
                // changes nothing.
                switch (current) {
                    case COLLAPSED:
                        binding.musicController.hidePlayer();
                        break;
                    case DRAGGING:
                        binding.musicController.showPlayer();
                        break;
                    case EXPANDED:
                    default:
                        break;
                }
            }
        });
        binding.musicController.listener = new androidx.core.view.inputmethod.a_2(this, 10);
    }


    /**
     * The first argument becomes the selected count and the second the total in the title. For
     * example, enterSelectMode(1, 12) shows "1/12" followed by the items_selected text.
     */
    public void enterSelectMode(int selectId, int count) {
        selectMode = true;
        selectionStarted = false;
        binding.vpVault.setPagingEnabled(false);
        // selectMode is already true here, so this passes false and disables the tabs while paging
        // is locked.
        tabLayoutUtil.setTabsEnabled(binding.tlVault, !selectMode);
        binding.imVaultBack.setImageResource(R.drawable.ic_close);
        binding.imVaultChoose.setImageResource(R.drawable.ic_task_list);
        binding.imVaultSetting.setImageResource(R.drawable.ic_unlock);
        updateSelectionTitle(selectId, count);
    }

    public void exitSelectMode() {
        selectMode = false;
        selectionStarted = false;
        binding.vpVault.setPagingEnabled(true);
        tabLayoutUtil.setTabsEnabled(binding.tlVault, !selectMode);
        binding.imVaultBack.setImageResource(R.drawable.ic_back);
        binding.imVaultChoose.setImageResource(R.drawable.ic_chose_file);
        binding.imVaultSetting.setImageResource(R.drawable.ic_setting);
        // Clears the count and restores the plain vault title, undoing what updateSelectionTitle
        // set.
        selectedCount = 0;
        binding.tvTitleVault.setText(R.string.txt_vault);
    }

    /**
     * Settings mode hides the choose and setting buttons but keeps back, so handleBack can leave
     * the mode.
     */
    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;

        if (settingMode) {
            binding.tvTitleVault.setText(R.string.txt_vault_setting);
            binding.imVaultChoose.setVisibility(View.GONE);
            binding.imVaultSetting.setVisibility(View.GONE);
        } else {
            binding.tvTitleVault.setText(R.string.txt_vault);
            binding.imVaultChoose.setVisibility(View.VISIBLE);
            binding.imVaultSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter named position is the total. For example, (3, 10) gives "3/10" followed by the
     * items_selected text.
     */
    public void updateSelectionTitle(int count, int position) {
        selectedCount = count;
        binding.tvTitleVault.setText(count + "/" + position + " " + getString(R.string.items_selected));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returning true consumes the key, so the default back handling never runs and
            // handleBack alone decides whether to finish.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception while attaching to the player is caught, so resuming continues without the
        // panel.
        try {
            MainActivity.musicReceiver.setMusicChangeListener(musicChangeListener);
            final int currentPosition = MusicPlayerRemote.getPosition();
            // A negative position means there is no current track, so the panel stays as it is.
            if (currentPosition >= 0) {
                // The player's current position is divided by 1000 before it is passed to the
                // panel; 95500 becomes 95.
                final int currentDuration = MusicPlayerRemote.getCurrentPosition() / 1000;
                setupMusicPanel(currentPosition, currentDuration);
                binding.musicController.updatePlayPauseIcons();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public void onMusicControllerClosed() {
        // Setting the height to 0 as well as HIDDEN keeps the panel from taking space until
        // setupMusicPanel sets 60 dp again.
        binding.slidingVault.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        binding.slidingVault.setPanelHeight(0);
    }

    /**
     * initViews fills fragments and titles in parallel, so index i of each list describes the same
     * page.
     */
    public static class VaultAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public VaultAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no adapter state.
            return null;
        }
    }

    /**
     * Passes player events on to the music controller in the sliding panel.
     */
    private final class MusicChange implements OnEventMusicChange {

        @Override
        public void onMetaChanged() {
            final int currentPosition = MusicPlayerRemote.getPosition();
            if (currentPosition >= 0) {
                // After a track change, the panel is reset to the current track with position 0.
                binding.musicController.setSlidingView(currentPosition, 0);
            }
            binding.musicController.loadAds();
        }

        @Override
        public void onQueueChanged() {
            binding.musicController.getClass();
        }

        @Override
        public void onRepeatModeChanged() {
            MusicController controller = binding.musicController;
            MusicService service = MusicPlayerRemote.service;
            // The service's repeatMode indexes repeatIcons and must stay inside that array; index
            // 0 is used while no service is bound.
            controller.binding.repeatImage.setImageResource(controller.repeatIcons[service != null ? service.repeatMode : 0]);
        }

        @Override
        public void onShuffleModeChanged() {
            MusicController controller = binding.musicController;
            MusicService service = MusicPlayerRemote.service;
            // The same lookup as for repeat, using shuffleMode into shuffleIcons, with index 0
            // while no service is bound.
            controller.binding.shuffleImage.setImageResource(controller.shuffleIcons[service != null ? service.shuffleMode : 0]);
        }

        @Override
        public void onPlayStateChanged() {
            binding.musicController.updatePlayPauseIcons();
        }

        @Override
        public void onMediaStoreChanged() {
            binding.musicController.getClass();
        }
    }
}
