/*
 * Feeds the pager from two parallel lists that the activity fills: fragments gives the page for
 * each index and titles gives the tab label at the same index.
 */
package com.elbedex.videodownloadfree21.core.videotomp3;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ViewPager2Adapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public ViewPager2Adapter(@NonNull VideoToMp3Activity videoToMp3Activity) {
        super(videoToMp3Activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so position must be below
        // fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
