/*
 * Handles the two buttons of the add-audio screen. `ope` 0 saves the selection to the playlist in
 * a background coroutine, and any other value closes the screen with finish.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AudioAddClickListener implements View.OnClickListener {
    public final int ope;
    public final AddAudioToPlaylistActivity other;

    public AudioAddClickListener(AddAudioToPlaylistActivity addAudioToPlaylistActivity, int i2) {
        this.ope = i2;
        this.other = addAudioToPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.ope;
        AddAudioToPlaylistActivity addAudioToPlaylistActivity = this.other;
        switch (i2) {
            case 0:
                // A tap with no audio selected does nothing. Otherwise savePlaylist runs on the IO
                // dispatcher and onClick returns before it ends.
                if (addAudioToPlaylistActivity.audioAdapter.selectedAudios.size() > 0) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> addAudioToPlaylistActivity.savePlaylist(cont));
                }
                return;
            default:
                int i3 = AddAudioToPlaylistActivity.DEFAULT_VALUE;
                addAudioToPlaylistActivity.finish();
                return;
        }
    }
}
