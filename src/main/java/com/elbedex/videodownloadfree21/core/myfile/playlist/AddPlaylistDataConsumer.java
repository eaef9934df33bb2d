/*
 * Starts loading playlist entries for one of the two add-to-playlist screens when a list is handed
 * in through Consumer. `ope` 0 sends the list to AddAudioToPlaylistActivity.loadPlaylistAudios,
 * and any other value sends it to AddVideoToPlaylistActivity.loadPlaylistVideos. Each call runs as
 * a suspending function in a new coroutine on the IO dispatcher, so accept returns before loading
 * finishes.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import com.elbedex.videodownloadfree21.base.BaseActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AddPlaylistDataConsumer implements Consumer {
    public final int ope;
    public final BaseActivity other;

    public AddPlaylistDataConsumer(BaseActivity baseActivity, int i2) {
        this.ope = i2;
        this.other = baseActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i2 = this.ope;
        BaseActivity baseActivity = this.other;
        switch (i2) {
            case 0:
                AddAudioToPlaylistActivity addAudioToPlaylistActivity = (AddAudioToPlaylistActivity) baseActivity;
                // The raw Object is cast to ArrayList. A value of any other type throws
                // ClassCastException before a coroutine starts.
                ArrayList arrayList = (ArrayList) obj;
                int i3 = AddAudioToPlaylistActivity.DEFAULT_VALUE;
                // The lambda's continuation is passed on so that loadPlaylistAudios can suspend
                // inside this coroutine. Its return value becomes the lambda's result.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> addAudioToPlaylistActivity.loadPlaylistAudios(arrayList, cont));
                return;
            default:
                AddVideoToPlaylistActivity addVideoToPlaylistActivity = (AddVideoToPlaylistActivity) baseActivity;
                ArrayList arrayList2 = (ArrayList) obj;
                int i4 = AddVideoToPlaylistActivity.defaultPosition;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> addVideoToPlaylistActivity.loadPlaylistVideos(arrayList2, cont));
                return;
        }
    }
}
