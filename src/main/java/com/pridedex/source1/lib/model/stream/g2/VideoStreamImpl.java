package com.pridedex.source1.lib.model.stream.g2;

import com.pridedex.source1.lib.model.stream.details.MediaFormatImpl;

public class VideoStreamImpl extends StreamImpl {
    /** e.g. "720p" or "1080p60". */
    public final String resolution;
    /** The audio track to merge with a video-only stream, or null. */
    public final AudioStreamImpl secondary;

    public VideoStreamImpl(String url, String torrentUrl, MediaFormatImpl format, long sizeInBytes, String resolution, AudioStreamImpl secondary) {
        super(url, torrentUrl, format, sizeInBytes);
        this.resolution = resolution;
        this.secondary = secondary;
    }
}
