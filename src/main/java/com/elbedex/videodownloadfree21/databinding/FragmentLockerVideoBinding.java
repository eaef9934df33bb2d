package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_locker_video.
 */
public final class FragmentLockerVideoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imAllItems;
    public final ListEmptyViewBinding listEmptyView;
    public final LinearLayout llAllItems;
    public final androidx.recyclerview.widget.RecyclerView rvLockerVideos;

    public FragmentLockerVideoBinding(LinearLayout rootView, ImageView imAllItems, ListEmptyViewBinding listEmptyView, LinearLayout llAllItems, androidx.recyclerview.widget.RecyclerView rvLockerVideos) {
        this.rootView = rootView;
        this.imAllItems = imAllItems;
        this.listEmptyView = listEmptyView;
        this.llAllItems = llAllItems;
        this.rvLockerVideos = rvLockerVideos;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
