/*
 * Turns sort menu choices into AllAudioFragment.sortList codes: newest 0, A to Z 1, Z to A 2.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.elbedex.videodownloadfree21.R;

class AudioSortMenuCallback implements MenuBuilder.Callback {
    public final AudioFragment fragment;

    public AudioSortMenuCallback(AudioFragment audioFragment) {
        this.fragment = audioFragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.mnu_sort_newest) {
            if (this.fragment.allAudioFragment != null) {
                this.fragment.allAudioFragment.sortList(0);
            }
            return true;
        } else if (itemId == R.id.mnu_sort_a_z) {
            if (this.fragment.allAudioFragment != null) {
                this.fragment.allAudioFragment.sortList(1);
            }
            return true;
        } else if (itemId != R.id.mnu_sort_z_a) {
            return false;
        } else {
            if (this.fragment.allAudioFragment != null) {
                this.fragment.allAudioFragment.sortList(2);
            }
            return true;
        }
    }

    /**
     * Mode changes need no action.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
