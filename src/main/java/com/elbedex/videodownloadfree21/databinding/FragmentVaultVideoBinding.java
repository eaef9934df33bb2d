package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_vault_video.
 */
public final class FragmentVaultVideoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ListEmptyViewBinding listEmptyView;
    public final androidx.recyclerview.widget.RecyclerView rcMyFileVideo;

    public FragmentVaultVideoBinding(LinearLayout rootView, ListEmptyViewBinding listEmptyView, androidx.recyclerview.widget.RecyclerView rcMyFileVideo) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.rcMyFileVideo = rcMyFileVideo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
