/*
 * Confirms deletion of the current playlist from a dialog button. `ope` 0 treats the bound
 * activity as AudioPlaylistActivity and calls deletePlaylistAndFinish. Any other value treats it
 * as VideoPlaylistActivity and calls deleteCurrentPlaylist. Both run as suspending calls in a new
 * coroutine on the IO dispatcher.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.content.DialogInterface;

import com.elbedex.videodownloadfree21.base.BaseActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PlaylistConfirmListener implements DialogInterface.OnClickListener {
    public final int ope;
    public final BaseActivity other;

    public PlaylistConfirmListener(BaseActivity baseActivity, int i2) {
        this.ope = i2;
        this.other = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i3 = this.ope;
        BaseActivity baseActivity = this.other;
        switch (i3) {
            case 0:
                // The cast throws ClassCastException if `other` is not an AudioPlaylistActivity
                // when `ope` is 0.
                AudioPlaylistActivity audioPlaylistActivity = (AudioPlaylistActivity) baseActivity;
                int i4 = AudioPlaylistActivity.DEFAULT_INDEX;
                // launch returns right away, so the dialog is dismissed on the next line while the
                // deletion may still be running.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DeletePlaylistAndFinishKt.deletePlaylistAndFinish(audioPlaylistActivity, cont));
                dialogInterface.dismiss();
                return;
            default:
                VideoPlaylistActivity videoPlaylistActivity = (VideoPlaylistActivity) baseActivity;
                int i5 = VideoPlaylistActivity.DEFAULT_LIST_TYPE;
                // The video branch runs in the same order: deletion starts in the background
                // first, then the dialog closes.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DeleteCurrentPlaylistKt.deleteCurrentPlaylist(videoPlaylistActivity, cont));
                dialogInterface.dismiss();
                return;
        }
    }
}
