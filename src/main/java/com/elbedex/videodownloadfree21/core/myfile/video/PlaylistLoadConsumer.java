/*
 * Casts the loaded video list to an ArrayList and hands it to PlaylistUtils.getFavoriteVideo,
 * together with a PlaylistLoadedTask bound to the same fragment and list, so processing continues
 * when that task is invoked.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import com.elbedex.videodownloadfree21.utils.playlist.PlaylistUtils;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PlaylistLoadConsumer implements Consumer {
    public final AllVideosFragment fragment;

    public PlaylistLoadConsumer(AllVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        var videoEntities = (ArrayList) o;
        PlaylistUtils.getFavoriteVideo(fragment.hostActivity, videoEntities, new PlaylistLoadedTask(fragment, videoEntities));
    }
}
