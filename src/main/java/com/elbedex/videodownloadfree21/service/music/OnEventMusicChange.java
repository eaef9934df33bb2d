package com.elbedex.videodownloadfree21.service.music;

/**
 * One callback per music broadcast that the screens' receivers pass on.
 */
public interface OnEventMusicChange {
    void onMetaChanged();

    void onQueueChanged();

    void onRepeatModeChanged();

    void onShuffleModeChanged();

    void onPlayStateChanged();

    void onMediaStoreChanged();
}
