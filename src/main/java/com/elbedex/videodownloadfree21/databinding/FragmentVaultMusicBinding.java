package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_vault_music.
 */
public final class FragmentVaultMusicBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ListEmptyViewBinding listEmptyView;
    public final androidx.recyclerview.widget.RecyclerView rcMyFileMusic;

    public FragmentVaultMusicBinding(LinearLayout rootView, ListEmptyViewBinding listEmptyView, androidx.recyclerview.widget.RecyclerView rcMyFileMusic) {
        this.rootView = rootView;
        this.listEmptyView = listEmptyView;
        this.rcMyFileMusic = rcMyFileMusic;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
