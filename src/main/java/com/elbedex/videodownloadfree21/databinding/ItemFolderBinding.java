package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_folder; FolderAdapter looks the views up and builds it.
 */
public final class ItemFolderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView tvFolder;
    public final View v1;

    public ItemFolderBinding(RelativeLayout rootView, TextView tvFolder, View v1) {
        this.rootView = rootView;
        this.tvFolder = tvFolder;
        this.v1 = v1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
