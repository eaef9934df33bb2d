/*
 * Adapts the player activity to three callback interfaces. A seek request from the gesture overlay
 * moves playback, a clicked search result starts a download-link request for that video, and a
 * failed connectivity check shows a no-internet dialog.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.view.View;

import com.elbedex.videodownloadfree21.core.search.adapter.OnClickAllSearch;
import com.elbedex.videodownloadfree21.service.player.listener.OnChangeProgress;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.pridedex.source1.common.model.Video;

public final class PipCallbacks implements OnClickAllSearch, NetworkUtils.Listener, OnChangeProgress {
    public final VideoPlayerPiP activity;

    public PipCallbacks(VideoPlayerPiP videoPlayerPiP) {
        this.activity = videoPlayerPiP;
    }

    @Override
    public void onProgressChanged(int position) {
        // Does nothing while the shared static player is null. Otherwise it shows the loading
        // spinner, then seeks to the given millisecond position in window 0.
        if (VideoPlayerPiP.exoPlayer != null) {
            this.activity.binding.playerControlPip.prLoading.setVisibility(View.VISIBLE);
            VideoPlayerPiP.exoPlayer.seekTo(0, position);
        }
    }

    @Override
    public void onVideoClick(Video video) {
        VideoPlayerPiP videoPlayerPiP = this.activity;
        // The duration is passed as text because requestDownloadLink takes a string for it.
        videoPlayerPiP.requestDownloadLink(video.url, video.id, video.name, String.valueOf(video.duration));
    }

    @Override
    public void onFinish(boolean connected) {
        VideoPlayerPiP videoPlayerPiP = this.activity;
        if (!connected) {
            // Skipped once the activity is finishing, so no dialog is attached to a window that is
            // going away.
            if (!videoPlayerPiP.isFinishing()) {
                Utils.showNoInternetDialog(videoPlayerPiP);
            }
        }
    }
}
