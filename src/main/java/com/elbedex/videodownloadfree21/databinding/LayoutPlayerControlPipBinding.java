package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import com.elbedex.videodownloadfree21.service.player.TransView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for the online player's video area and its controls, included in activity_player_pip.
 */
public final class LayoutPlayerControlPipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ImageView imgThumbVideo;

    @NonNull
    public final TransView bgTransVideo;

    @NonNull
    public final RelativeLayout playerControlView;

    @NonNull
    public final ImageView hidePlayerBtn;

    @NonNull
    public final ImageView playPauseBtn;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final TextView currentTimeTv;

    @NonNull
    public final SeekBar seekbarFullscreen;

    @NonNull
    public final TextView totalTimeTv;

    @NonNull
    public final ImageView fullScreenImage;

    @NonNull
    public final ProgressBar prLoading;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final RelativeLayout rlNextVideo;

    @NonNull
    public final View bgNextView;

    @NonNull
    public final ImageView imgRepeatVideo;

    @NonNull
    public final RelativeLayout rlWaitNextVideo;

    @NonNull
    public final ProgressBar prWaitNext;

    @NonNull
    public final TextView txtCancelNext;

    public LayoutPlayerControlPipBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView, @NonNull ImageView imgThumbVideo, @NonNull TransView bgTransVideo, @NonNull RelativeLayout playerControlView, @NonNull ImageView hidePlayerBtn, @NonNull ImageView playPauseBtn, @NonNull ImageView nextBtn, @NonNull TextView currentTimeTv, @NonNull SeekBar seekbarFullscreen, @NonNull TextView totalTimeTv, @NonNull ImageView fullScreenImage, @NonNull ProgressBar prLoading, @NonNull LinearLayout llError, @NonNull TextView btnRetry, @NonNull RelativeLayout rlNextVideo, @NonNull View bgNextView, @NonNull ImageView imgRepeatVideo, @NonNull RelativeLayout rlWaitNextVideo, @NonNull ProgressBar prWaitNext, @NonNull TextView txtCancelNext) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.imgThumbVideo = imgThumbVideo;
        this.bgTransVideo = bgTransVideo;
        this.playerControlView = playerControlView;
        this.hidePlayerBtn = hidePlayerBtn;
        this.playPauseBtn = playPauseBtn;
        this.nextBtn = nextBtn;
        this.currentTimeTv = currentTimeTv;
        this.seekbarFullscreen = seekbarFullscreen;
        this.totalTimeTv = totalTimeTv;
        this.fullScreenImage = fullScreenImage;
        this.prLoading = prLoading;
        this.llError = llError;
        this.btnRetry = btnRetry;
        this.rlNextVideo = rlNextVideo;
        this.bgNextView = bgNextView;
        this.imgRepeatVideo = imgRepeatVideo;
        this.rlWaitNextVideo = rlWaitNextVideo;
        this.prWaitNext = prWaitNext;
        this.txtCancelNext = txtCancelNext;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPlayerControlPipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutPlayerControlPipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_player_control_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerControlPipBinding bind(@NonNull View root) {
        return new LayoutPlayerControlPipBinding((RelativeLayout) root,
                root.findViewById(R.id.player_view),
                root.findViewById(R.id.img_thumb_video),
                root.findViewById(R.id.bg_trans_video),
                root.findViewById(R.id.player_control_view),
                root.findViewById(R.id.hide_player_btn),
                root.findViewById(R.id.play_pause_btn),
                root.findViewById(R.id.next_btn),
                root.findViewById(R.id.current_time_tv),
                root.findViewById(R.id.seekbar_fullscreen),
                root.findViewById(R.id.total_time_tv),
                root.findViewById(R.id.full_screen_image),
                root.findViewById(R.id.pr_loading),
                root.findViewById(R.id.ll_error),
                root.findViewById(R.id.btn_retry),
                root.findViewById(R.id.rl_next_video),
                root.findViewById(R.id.bg_next_view),
                root.findViewById(R.id.img_repeat_video),
                root.findViewById(R.id.rl_wait_next_video),
                root.findViewById(R.id.pr_wait_next),
                root.findViewById(R.id.txt_cancel_next));
    }
}
