package com.elbedex.videodownloadfree21.service.player.newpipe.resolver;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.elbedex.videodownloadfree21.service.player.newpipe.helper.PlayerDataSource;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;

import java.util.ArrayList;

/**
 * Turns a video's streams into what the player plays: the stream the quality resolver picks
 * among the video streams and the video-only ones, merged with its audio stream when it has one.
 */
public final class VideoPlaybackResolver {

    public interface QualityResolver {
        int getDefaultResolutionIndex(ArrayList<VideoStreamImpl> videos);
    }

    private final PlayerDataSource dataSource;
    private final QualityResolver qualityResolver;

    public VideoPlaybackResolver(Context context, PlayerDataSource dataSource, QualityResolver qualityResolver) {
        this.dataSource = dataSource;
        this.qualityResolver = qualityResolver;
    }

    /** Null when the info has no video stream. */
    public MediaSource resolve(StreamInfoImpl info) {
        ArrayList<VideoStreamImpl> videos = new ArrayList<>(info.getVideoStreams());
        videos.addAll(info.getVideoOnlyStreams());
        int index = qualityResolver.getDefaultResolutionIndex(videos);
        if (index < 0) return null;
        VideoStreamImpl video = videos.get(index);
        ProgressiveMediaSource.Factory factory = dataSource.getExtractorMediaSourceFactory();
        MediaSource source = factory.createMediaSource(MediaItem.fromUri(video.url));
        if (video.secondary == null) return source;
        return new MergingMediaSource(source, factory.createMediaSource(MediaItem.fromUri(video.secondary.url)));
    }
}
