/*
 * Receives the list that GetMediaLocal's async loaders deliver and opens a playlist bottom sheet
 * for its first entry. DownloadActionListener builds it with mode 0 for ".mp4" and ".webm" paths
 * and mode 1 for any other path. The mode decides both the element cast and which sheet is shown.
 * An empty list shows nothing, and only the entry at index 0 is used when more arrive.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.AudioPlaylistBottomSheet;
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class PlaylistResultConsumer implements Consumer {

    // 0: result holds videos, otherwise audio
    public final int mediaType;
    public final DownloadingFragment.DownloadServiceConnection connection;

    public PlaylistResultConsumer(final DownloadingFragment.DownloadServiceConnection connection, int mediaType) {
        this.mediaType = mediaType;
        this.connection = connection;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mediaType;
        // A raw cast: a result that is not an ArrayList throws ClassCastException, and a null
        // result throws NullPointerException at isEmpty.
        final ArrayList result = (ArrayList) obj;
        switch (i) {
            case 0:
                if (!result.isEmpty()) {
                    VideoEntity video = (VideoEntity) result.get(0);
                    VideoPlaylistBottomSheet sheet = new VideoPlaylistBottomSheet(video, null);
                    // The sheet is shown on the downloading fragment's child fragment manager
                    // under a fixed tag, with null as its second argument.
                    sheet.show(connection.fragment.getChildFragmentManager(), "MyAppVideoPlaylistBottomSheet");
                }
                break;
            default:
                if (!result.isEmpty()) {
                    AudioEntity audio = (AudioEntity) result.get(0);
                    AudioPlaylistBottomSheet sheet = new AudioPlaylistBottomSheet(audio, null);
                    // The audio sheet is shown under its own tag, so it does not share the video
                    // sheet's tag.
                    sheet.show(connection.fragment.getChildFragmentManager(), "MyAppAudioPlaylistBottomSheet");
                }
                break;
        }
    }

}
