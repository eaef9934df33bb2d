/*
 * Dispatches clicks for the picture-in-picture player screen. Each instance holds one
 * VideoPlayerPiP and an integer action id, and onClick switches on that id to toggle playback,
 * expand titles, hide overlay panels, request downloads, enter or leave fullscreen, or close the
 * screen. State lives in the activity's fields and the static isPlaying flag, so one class serves
 * many views. Ids 12 and 13 are created by id 11 for the buttons of the permission dialog it
 * builds, and both act on the activity's dialog field.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.content.pm.ActivityInfo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.utils.ViewUtils;

public final class PipClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick. Ids outside 0 to 14 fall to the default branch, which
     * hides the next-video panel.
     */
    public final int actionId;
    public final VideoPlayerPiP activity;

    public PipClickListener(VideoPlayerPiP videoPlayerPiP, int actionId) {
        this.actionId = actionId;
        this.activity = videoPlayerPiP;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        VideoPlayerPiP videoPlayerPiP = this.activity;
        switch (i) {
            case 0:
                // Toggles on the static isPlaying flag: a playing player is paused, otherwise
                // playback starts.
                if (VideoPlayerPiP.isPlaying) {
                    videoPlayerPiP.pausePlayback();
                    return;
                } else {
                    videoPlayerPiP.startPlayback();
                    return;
                }
            case 1:
                // Expands the portrait title from 2 to 10 lines and turns the expand icon to 180
                // degrees over 300 ms. Any line limit other than 2 collapses it back to 2 and
                // turns the icon to 0.
                if (videoPlayerPiP.binding.tvVideoName.getMaxLines() == 2) {
                    videoPlayerPiP.binding.tvVideoName.setMaxLines(10);
                    ViewUtils.rotateView(videoPlayerPiP.binding.imgExpand, 300L, 180.0f);
                    return;
                } else {
                    videoPlayerPiP.binding.tvVideoName.setMaxLines(2);
                    ViewUtils.rotateView(videoPlayerPiP.binding.imgExpand, 300L, 0.0f);
                    return;
                }
            case 2:
                // Same toggle for the landscape title and its own expand icon.
                if (videoPlayerPiP.binding.tvVideoNameLand.getMaxLines() == 2) {
                    videoPlayerPiP.binding.tvVideoNameLand.setMaxLines(10);
                    ViewUtils.rotateView(videoPlayerPiP.binding.imgExpandLand, 300L, 180.0f);
                    return;
                } else {
                    videoPlayerPiP.binding.tvVideoNameLand.setMaxLines(2);
                    ViewUtils.rotateView(videoPlayerPiP.binding.imgExpandLand, 300L, 0.0f);
                    return;
                }
            case 3:
                videoPlayerPiP.binding.playerControlPip.rlNextVideo.setVisibility(View.GONE);
                return;
            case 4:
                videoPlayerPiP.replay();
                return;
            case 5:
                videoPlayerPiP.binding.playerControlPip.rlWaitNextVideo.setVisibility(View.GONE);
                videoPlayerPiP.binding.playerControlPip.prWaitNext.setVisibility(View.INVISIBLE);
                return;
            case 6:
                // no action for this id
                return;
            case 7:
                // Ids 7 and 8 both request a download link for the loaded video, using the
                // activity's stored url, id, name and duration.
                videoPlayerPiP.requestDownloadLink(videoPlayerPiP.videoUrl, videoPlayerPiP.videoId, videoPlayerPiP.videoName, videoPlayerPiP.videoDuration);
                return;
            case 8:
                videoPlayerPiP.requestDownloadLink(videoPlayerPiP.videoUrl, videoPlayerPiP.videoId, videoPlayerPiP.videoName, videoPlayerPiP.videoDuration);
                return;
            case 9:
                // A tap on the video is ignored while the loading spinner or the next-video panel
                // is visible. Invisible controls go through showControls, while any other state,
                // including GONE, just makes them visible.
                if (videoPlayerPiP.binding.playerControlPip.prLoading.getVisibility() != View.VISIBLE && videoPlayerPiP.binding.playerControlPip.rlNextVideo.getVisibility() != View.VISIBLE) {
                    if (videoPlayerPiP.binding.playerControlPip.playerControlView.getVisibility() == View.INVISIBLE) {
                        videoPlayerPiP.showControls();
                        return;
                    } else {
                        videoPlayerPiP.binding.playerControlPip.playerControlView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            case 10:
                // The fullscreen button acts as a toggle: when already fullscreen it only exits.
                if (videoPlayerPiP.isFullscreen) {
                    videoPlayerPiP.exitFullscreen();
                    return;
                }
                videoPlayerPiP.binding.llPortrait.setVisibility(View.GONE);
                videoPlayerPiP.binding.llLand.setVisibility(View.GONE);
                videoPlayerPiP.isFullscreen = true;
                videoPlayerPiP.binding.playerControlPip.fullScreenImage.setSelected(true);
                // Hands the gesture overlay the window's root view, whose layout params it casts
                // to WindowManager.LayoutParams when changing brightness.
                videoPlayerPiP.binding.playerControlPip.bgTransVideo.setPlayerVideoView(videoPlayerPiP.binding.playerControlPip.getRoot().getRootView());
                // The comparison is strict: a 1920x1080 video locks to sensor landscape, while a
                // square or taller video locks to sensor portrait.
                if (videoPlayerPiP.videoWidth > videoPlayerPiP.videoHeight) {
                    // The sensor orientation follows the video's aspect.
                    videoPlayerPiP.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    videoPlayerPiP.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(videoPlayerPiP.getWindow(), videoPlayerPiP.getWindow().getDecorView());
                // System bars are hidden but can be swiped back in temporarily.
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                videoPlayerPiP.getWindow().setFlags(1024, 1024);
                return;
            case 11:
                // Close button: fullscreen is left first, so a second press is needed to actually
                // close.
                if (videoPlayerPiP.isFullscreen) {
                    videoPlayerPiP.exitFullscreen();
                    return;
                }
                if (VideoPlayerPiP.isPlaying) {
                    // Picture-in-picture is offered only while playing and while the stored
                    // KEY_002 flag is true, which is its default when absent. In every other case
                    // the task is finished and removed.
                    if (videoPlayerPiP.preferences.sharedPreferences.getBoolean("KEY_002", true)) {
                        if (videoPlayerPiP.isPipAllowed()) {
                            videoPlayerPiP.enterPip();
                            return;
                        }
                        // When PiP is not allowed, a dialog asks for permission. Its cancel button
                        // gets id 12 and its allow button gets id 13.
                        videoPlayerPiP.dialog = new Dialog(videoPlayerPiP, R.style.AlertDialogTheme);
                        videoPlayerPiP.dialog.setContentView(R.layout.dialog_permission_pip);
                        videoPlayerPiP.dialog.findViewById(R.id.tv_cancel).setOnClickListener(new PipClickListener(videoPlayerPiP, 12));
                        videoPlayerPiP.dialog.findViewById(R.id.tv_allow).setOnClickListener(new PipClickListener(videoPlayerPiP, 13));
                        videoPlayerPiP.dialog.show();
                        return;
                    }
                }
                videoPlayerPiP.finishAndRemoveTask();
                return;
            case 12:
                Dialog dialog = videoPlayerPiP.dialog;
                if (dialog != null && dialog.isShowing()) {
                    videoPlayerPiP.dialog.dismiss();
                    return;
                }
                return;
            case 13:
                // Records that PiP was requested and dismisses the dialog. It then opens the
                // system picture-in-picture settings page for this app's package.
                videoPlayerPiP.shouldEnterPip = true;
                Dialog dialog2 = videoPlayerPiP.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    videoPlayerPiP.dialog.dismiss();
                }
                Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", videoPlayerPiP.getPackageName(), null));
                videoPlayerPiP.startActivity(intent);
                return;
            case 14:
                // Fetches the link again from the stored video and thumbnail urls.
                videoPlayerPiP.fetchLink(videoPlayerPiP.videoUrl, videoPlayerPiP.thumbUrl);
                return;
            default:
                // Any exception from hiding the panel is handed to a_2.D instead of leaving the
                // click handler.
                try {
                    videoPlayerPiP.binding.playerControlPip.rlNextVideo.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                    return;
                }
        }
    }
}
