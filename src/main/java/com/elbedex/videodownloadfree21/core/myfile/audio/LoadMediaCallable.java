/*
 * A Callable that returns GetMediaLocal.findAudioPath for the stored path, using the host
 * activity's content resolver; the lookup runs on whichever thread invokes call.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;

import java.util.concurrent.Callable;

public final class LoadMediaCallable implements Callable {
    public final AllAudioFragment fragment;
    public final String path;

    public LoadMediaCallable(AllAudioFragment _fragment, String _path) {
        fragment = _fragment;
        path = _path;
    }


    @Override
    public final Object call() {
        return GetMediaLocal.findAudioPath(fragment.hostActivity.getContentResolver(), path);
    }
}
