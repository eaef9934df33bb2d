/*
 * Hosts a video page and a music page in a tabbed ViewPager and shows a running count of checked
 * entries on the lock label. Fragments report check changes through updateLockCount. The lock row
 * and the back icon share LockerConfirmClickListener, told apart by an int. On destroy, both
 * fragments clear their check flags.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityLockerBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class LockerActivity extends BaseActivity<ActivityLockerBinding> {
    /**
     * Builds the binding by hand, looking up each required view in turn. id always holds the view
     * being checked, so the first missing one is named in the exception.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_locker, null, false);
        int id = R.id.im_vault_back;
        ImageView imVaultBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imVaultBack != null) {
            id = R.id.ll_lock_vault;
            LinearLayout llLockVault = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llLockVault != null) {
                id = R.id.ll_toolbar;
                // The toolbar and title views are checked for presence but not kept in the
                // binding.
                if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.tl_locker;
                    TabLayout tlLocker = (TabLayout) ViewBindings.findChildViewById(view, id);
                    if (tlLocker != null) {
                        id = R.id.tv_lock_vault;
                        TextView tvLockVault = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvLockVault != null) {
                            id = R.id.tv_title_vault;
                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.v_1;
                                View v1 = ViewBindings.findChildViewById(view, id);
                                if (v1 != null) {
                                    id = R.id.vp_locker;
                                    ViewPager vpLocker = (ViewPager) ViewBindings.findChildViewById(view, id);
                                    if (vpLocker != null) {
                                        return new ActivityLockerBinding((RelativeLayout) view, imVaultBack, llLockVault,
                                                tlLocker, tvLockVault, v1, vpLocker);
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

    public static final int DEFAULT_PAGE = 0;
    public LockerAdapter pagerAdapter;
    /**
     * Running sum of the deltas passed to updateLockCount; zero means nothing is checked.
     */
    public int checkedCount = 0;
    public LockerVideoFragment videoFragment;
    public LockerMusicFragment musicFragment;

    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("LockerActivity");
        // Pages are added in order, so the video fragment is at position 0 and the music fragment
        // at position 1, each titled from a string resource.
        this.pagerAdapter = new LockerAdapter(getSupportFragmentManager());
        videoFragment = new LockerVideoFragment();
        this.pagerAdapter.addFragment(this.videoFragment, getString(R.string.txt_vault_video));
        musicFragment = new LockerMusicFragment();
        // With exactly two pages, the offscreen limit of 2 set below keeps both fragments alive
        // while switching tabs.
        this.pagerAdapter.addFragment(this.musicFragment, getString(R.string.txt_vault_music));
        (this.binding).vpLocker.setAdapter(this.pagerAdapter);
        (this.binding).tlLocker.setupWithViewPager((this.binding).vpLocker);
        (this.binding).vpLocker.setOffscreenPageLimit(2);
        (this.binding).llLockVault.setOnClickListener(new LockerConfirmClickListener(this, 0));
        (this.binding).imVaultBack.setOnClickListener(new LockerConfirmClickListener(this, 1));
    }

    /**
     * count is a change, not a total. From 0, +1 gives 1 and the single-file label; another +1
     * gives 2 and the n-files format filled with 2; then −2 returns to 0, restoring the plain lock
     * label and the custom_ll_locker background.
     */
    public final void updateLockCount(int count) {
        this.checkedCount += count;
        if (this.checkedCount == 0) {
            (this.binding).tvLockVault.setText(getString(R.string.txt_lock));
            (this.binding).tvLockVault.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_ll_locker));
            return;
        }
        // Both non-zero branches share the custom_border_textview4 background that is set after
        // the if/else.
        if (this.checkedCount == 1) {
            (this.binding).tvLockVault.setText(getString(R.string.txt_lock_1_file));
        } else {
            (this.binding).tvLockVault.setText(String.format(getString(R.string.txt_lock_n_files), Integer.valueOf(this.checkedCount)));
        }

        (this.binding).tvLockVault.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_border_textview4));
    }

    @Override
    public final void onDestroy() {
        // The fragments' entities are shared with the cached lists in MyFileMindControl, so
        // clearing here keeps check marks from outliving this screen.
        super.onDestroy();
        videoFragment.onClearAll();
        musicFragment.onClearAll();
    }

    /**
     * Keeps fragments and titles in two lists that addFragment appends to together, so index i of
     * each belongs to the same page. An index at or past getCount throws IndexOutOfBoundsException
     * from the list.
     */
    public static class LockerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public LockerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return (CharSequence) this.titles.get(i);
        }
    }
}
