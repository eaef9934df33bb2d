/*
 * Passes a sort menu choice to VideoFragment.allVideosFragment, which is the only tab this
 * callback re-sorts.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.elbedex.videodownloadfree21.R;

/**
 * Maps sort menu items to sortItems codes: newest is 0, A to Z is 1, Z to A is 2.
 */
class VideoSortMenuCallback implements MenuBuilder.Callback {
    /**
     * The fragment is read on each selection, so a tab fragment created after this callback still
     * receives the sort.
     */
    public final VideoFragment fragment;

    public VideoSortMenuCallback(VideoFragment videoFragment) {
        super();
        this.fragment = videoFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        int modifiedId = menuItem.getItemId();
        if (modifiedId == R.id.mnu_sort_newest) {
            AllVideosFragment allVideosFragment = this.fragment.allVideosFragment;
            // When the fragment is missing, the method still returns true, so the choice is
            // consumed without any sorting.
            if (allVideosFragment != null) {
                allVideosFragment.sortItems(0);
            }
            return true;
        } else if (modifiedId == R.id.mnu_sort_a_z) {
            AllVideosFragment allVideosFragment2 = this.fragment.allVideosFragment;
            if (allVideosFragment2 != null) {
                allVideosFragment2.sortItems(1);
            }
            return true;
        } else if (modifiedId == R.id.mnu_sort_z_a) {
            AllVideosFragment allVideosFragment = this.fragment.allVideosFragment;
            if (allVideosFragment != null) {
                allVideosFragment.sortItems(2);
            }
            return true;
        }
        // Unrecognized item ids return false, so this callback reports the selection as not
        // handled.
        return false;
    }

    /**
     * Menu mode changes need no action here.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
