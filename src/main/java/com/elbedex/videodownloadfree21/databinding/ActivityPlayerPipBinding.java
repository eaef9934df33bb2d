package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for the online player with picture-in-picture: the player area, then the title, download button and related list in a portrait and a landscape arrangement.
 */
public final class ActivityPlayerPipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LayoutPlayerControlPipBinding playerControlPip;

    @NonNull
    public final LinearLayout llPortrait;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final ImageView imgDownload;

    @NonNull
    public final RecyclerView rvRelativeVideo;

    @NonNull
    public final LinearLayout llLand;

    @NonNull
    public final LinearLayout llInfoLand;

    @NonNull
    public final LinearLayout llTitleLand;

    @NonNull
    public final TextView tvVideoNameLand;

    @NonNull
    public final ImageView imgExpandLand;

    @NonNull
    public final ImageView imgDownloadLand;

    @NonNull
    public final RecyclerView rvRelativeVideoLand;

    public ActivityPlayerPipBinding(@NonNull LinearLayout rootView, @NonNull LayoutPlayerControlPipBinding playerControlPip, @NonNull LinearLayout llPortrait, @NonNull LinearLayout llInfo, @NonNull LinearLayout llTitle, @NonNull TextView tvVideoName, @NonNull ImageView imgExpand, @NonNull ImageView imgDownload, @NonNull RecyclerView rvRelativeVideo, @NonNull LinearLayout llLand, @NonNull LinearLayout llInfoLand, @NonNull LinearLayout llTitleLand, @NonNull TextView tvVideoNameLand, @NonNull ImageView imgExpandLand, @NonNull ImageView imgDownloadLand, @NonNull RecyclerView rvRelativeVideoLand) {
        this.rootView = rootView;
        this.playerControlPip = playerControlPip;
        this.llPortrait = llPortrait;
        this.llInfo = llInfo;
        this.llTitle = llTitle;
        this.tvVideoName = tvVideoName;
        this.imgExpand = imgExpand;
        this.imgDownload = imgDownload;
        this.rvRelativeVideo = rvRelativeVideo;
        this.llLand = llLand;
        this.llInfoLand = llInfoLand;
        this.llTitleLand = llTitleLand;
        this.tvVideoNameLand = tvVideoNameLand;
        this.imgExpandLand = imgExpandLand;
        this.imgDownloadLand = imgDownloadLand;
        this.rvRelativeVideoLand = rvRelativeVideoLand;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPlayerPipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityPlayerPipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_player_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerPipBinding bind(@NonNull View root) {
        return new ActivityPlayerPipBinding((LinearLayout) root,
                LayoutPlayerControlPipBinding.bind(root.findViewById(R.id.player_control_pip)),
                root.findViewById(R.id.ll_portrait),
                root.findViewById(R.id.ll_info),
                root.findViewById(R.id.ll_title),
                root.findViewById(R.id.tv_video_name),
                root.findViewById(R.id.img_expand),
                root.findViewById(R.id.img_download),
                root.findViewById(R.id.rv_relative_video),
                root.findViewById(R.id.ll_land),
                root.findViewById(R.id.ll_info_land),
                root.findViewById(R.id.ll_title_land),
                root.findViewById(R.id.tv_video_name_land),
                root.findViewById(R.id.img_expand_land),
                root.findViewById(R.id.img_download_land),
                root.findViewById(R.id.rv_relative_video_land));
    }
}
