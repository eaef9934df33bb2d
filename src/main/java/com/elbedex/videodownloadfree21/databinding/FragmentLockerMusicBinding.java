package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_locker_music.
 */
public final class FragmentLockerMusicBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imAllItems;
    public final ListEmptyViewBinding listEmptyView;
    public final LinearLayout llAllItems;
    public final androidx.recyclerview.widget.RecyclerView rvLockerMusics;

    public FragmentLockerMusicBinding(LinearLayout rootView, ImageView imAllItems, ListEmptyViewBinding listEmptyView, LinearLayout llAllItems, androidx.recyclerview.widget.RecyclerView rvLockerMusics) {
        this.rootView = rootView;
        this.imAllItems = imAllItems;
        this.listEmptyView = listEmptyView;
        this.llAllItems = llAllItems;
        this.rvLockerMusics = rvLockerMusics;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
