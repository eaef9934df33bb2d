package com.elbedex.videodownloadfree21.core.myfile.folder;

import com.elbedex.videodownloadfree21.base.BaseFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Callback that receives a folder's item list and passes it on to the matching fragment. ope 0
 * expects an AudioFolderFragment and any other value a VideoFolderFragment. A fragment of the
 * wrong type fails with ClassCastException.
 */
public final class FolderDataUpdater implements Function1 {
    public final int ope;
    public final BaseFragment other;

    public FolderDataUpdater(BaseFragment baseFragment, int i2) {
        this.ope = i2;
        this.other = baseFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
        switch (this.ope) {
            case 0:
                AudioFolderFragment audioFolderFragment = (AudioFolderFragment) this.other;
                ArrayList arrayList = (ArrayList) obj;
                DefaultScheduler defaultScheduler = Dispatchers.a;
                // The update block is scheduled in a scope built on MainDispatcherLoader, so the
                // fragment handles the list on the main thread. invoke itself only returns Unit.
                BuildersKt.c(CoroutineScopeKt.a(MainDispatcherLoader.a), null, null, new AudioFolderFragment$updateData$1$1$1(audioFolderFragment, arrayList, null), 3);
                return unit;
            default:
                VideoFolderFragment videoFolderFragment = (VideoFolderFragment) this.other;
                ArrayList arrayList2 = (ArrayList) obj;
                DefaultScheduler defaultScheduler2 = Dispatchers.a;
                BuildersKt.c(CoroutineScopeKt.a(MainDispatcherLoader.a), null, null, new VideoFolderFragment$updateData$1$1$1(videoFolderFragment, arrayList2, null), 3);
                return unit;
        }
    }
}
