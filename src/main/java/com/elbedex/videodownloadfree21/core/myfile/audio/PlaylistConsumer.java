/*
 * Receives the playlists, read as an ArrayList, and passes them with the host activity to
 * PlaylistUtils.getFavoriteAudio, together with an AudioLoadCallback built from the same fragment
 * and list.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import com.elbedex.videodownloadfree21.utils.playlist.PlaylistUtils;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PlaylistConsumer implements Consumer {
    public final AllAudioFragment fragment;

    public PlaylistConsumer(AllAudioFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void accept(Object obj) {

        ArrayList playlists = (ArrayList) obj;
        AllAudioFragment allAudioFragment = fragment;
        PlaylistUtils.getFavoriteAudio(allAudioFragment.hostActivity, playlists, new AudioLoadCallback(allAudioFragment, playlists));
    }
}
