/*
 * Drives the back and play buttons of the video playlist screen, with each listener bound to one
 * VideoPlaylistActivity and a fixed `ope`.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;

/**
 * ope 0 goes back; any other value plays the first entry of videoList.
 */
public final class VideoPlaylistClickListener implements View.OnClickListener {
    public final int ope;
    public final VideoPlaylistActivity other;

    public VideoPlaylistClickListener(VideoPlaylistActivity videoPlaylistActivity, int i2) {
        this.ope = i2;
        this.other = videoPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.ope;
        VideoPlaylistActivity videoPlaylistActivity = this.other;
        switch (i2) {
            case 0:
                int i3 = VideoPlaylistActivity.DEFAULT_LIST_TYPE;
                videoPlaylistActivity.onBackPressed();
                return;
            default:
                // Only the first entry is handed to onPlay. The cast to VideoEntity throws
                // ClassCastException if that entry is of another type.
                videoPlaylistActivity.onPlay((VideoEntity) videoPlaylistActivity.videoList.get(0));
                return;
        }
    }
}
