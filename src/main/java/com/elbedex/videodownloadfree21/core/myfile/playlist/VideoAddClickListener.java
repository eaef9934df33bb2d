/*
 * Handles the two buttons of the add-video screen. `ope` 0 adds the chosen videos to the playlist
 * in a background coroutine, and any other value closes the screen with finish.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class VideoAddClickListener implements View.OnClickListener {
    public final int ope;
    public final AddVideoToPlaylistActivity other;

    public VideoAddClickListener(AddVideoToPlaylistActivity addVideoToPlaylistActivity, int i2) {
        this.ope = i2;
        this.other = addVideoToPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.ope;
        AddVideoToPlaylistActivity addVideoToPlaylistActivity = this.other;
        switch (i2) {
            case 0:
                // A tap with no video selected does nothing. Otherwise addSelectedVideosToPlaylist
                // runs on the IO dispatcher and onClick returns without waiting for it.
                if (addVideoToPlaylistActivity.adapter.selectedVideos.size() > 0) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> addVideoToPlaylistActivity.addSelectedVideosToPlaylist(cont));
                }
                return;
            default:
                int i3 = AddVideoToPlaylistActivity.defaultPosition;
                addVideoToPlaylistActivity.finish();
                return;
        }
    }
}
