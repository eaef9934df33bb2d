package com.elbedex.videodownloadfree21.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_setting_download_path; DownloadPathFragment looks the views up and builds it.
 */
public final class FragmentSettingDownloadPathBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout llBackFile;
    public final RecyclerView rvFolders;
    public final SeekBar sbStatus;
    public final TextView tvCurrentSize;
    public final TextView tvDownloadPath;
    public final TextView tvSelectFolder;
    public final TextView tvTotalSize;

    public FragmentSettingDownloadPathBinding(RelativeLayout rootView, LinearLayout llBackFile, RecyclerView rvFolders, SeekBar sbStatus, TextView tvCurrentSize, TextView tvDownloadPath, TextView tvSelectFolder, TextView tvTotalSize) {
        this.rootView = rootView;
        this.llBackFile = llBackFile;
        this.rvFolders = rvFolders;
        this.sbStatus = sbStatus;
        this.tvCurrentSize = tvCurrentSize;
        this.tvDownloadPath = tvDownloadPath;
        this.tvSelectFolder = tvSelectFolder;
        this.tvTotalSize = tvTotalSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
