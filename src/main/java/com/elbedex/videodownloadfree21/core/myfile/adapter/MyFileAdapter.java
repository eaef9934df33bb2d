/*
 * Serves pager pages from two parallel lists filled by addFragment, with each fragment and its tab
 * title at the same index. The page count is the number of fragments, and each position returns
 * the stored fragment instance.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elbedex.videodownloadfree21.base.BaseFragment;

import java.util.ArrayList;

public class MyFileAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titleList = new ArrayList<>();

    public MyFileAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Adding to both lists together keeps them the same length, so getPageTitle finds a title for
     * every page position.
     */
    public void addFragment(BaseFragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    /**
     * Returning null means the adapter gives the pager no saved page state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
