/*
 * Passes a delivered playlist list to a folder fragment. It is a Function1 that takes an
 * ArrayList. The constructor binds a fragment and an `ope` selector that picks which kind of
 * fragment gets the list. invoke only starts a coroutine on the main dispatcher and returns Unit
 * at once, so the fragment receives the list later.
 */
package com.elbedex.videodownloadfree21.core.myfile.folder;

import com.elbedex.videodownloadfree21.base.BaseFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FolderDataUpdater implements Function1<ArrayList, Unit> {
    /**
     * Picks the branch in invoke. 0 treats `other` as an AudioFolderFragment and any other value
     * treats it as a VideoFolderFragment. The cast throws ClassCastException if `other` does not
     * match the chosen type.
     */
    public final int ope;
    public final BaseFragment other;

    public FolderDataUpdater(BaseFragment baseFragment, int i2) {
        this.ope = i2;
        this.other = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ArrayList obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.ope) {
            case 0:
                AudioFolderFragment audioFolderFragment = (AudioFolderFragment) this.other;
                ArrayList arrayList = obj;
                // The update block is scheduled in a scope on the main dispatcher, so the
                // fragment handles the list on the main thread. invoke itself only returns Unit.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> {
                    audioFolderFragment.refreshPlaylists(arrayList);
                    return unit;
                });
                return unit;
            // Every `ope` other than 0 lands here, so the video path is the fallback. The list
            // goes to the fragment's adapter through setPlaylists rather than to a fragment
            // method.
            default:
                VideoFolderFragment videoFolderFragment = (VideoFolderFragment) this.other;
                ArrayList arrayList2 = obj;
                // This uses the same main-dispatcher launch as the audio branch, so the adapter is
                // also updated on the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, cont) -> {
                    videoFolderFragment.getAdapter().setPlaylists(arrayList2);
                    return unit;
                });
                return unit;
        }
    }
}
