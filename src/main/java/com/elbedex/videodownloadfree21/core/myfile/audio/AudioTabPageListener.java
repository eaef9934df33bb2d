/*
 * Passes each page selection from the view pager to AudioFragment.updateTabState and ignores the
 * scroll callbacks, so toolbar state follows the tab.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import androidx.viewpager.widget.ViewPager;

class AudioTabPageListener implements ViewPager.OnPageChangeListener {
    public final AudioFragment fragment;

    public AudioTabPageListener(AudioFragment audioFragment) {
        this.fragment = audioFragment;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        this.fragment.updateTabState(i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
