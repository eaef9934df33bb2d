package com.pridedex.source1.common.model;

import com.pridedex.source1.common.util.Utils;

/**
 * One downloadable file of a Video. For audio, resolution holds the bitrate as text. secondary is
 * the audio track to merge with a video-only stream, or null.
 */
public class Stream {
    public final String format;
    public final String url;
    public final String resolution;
    public final long sizeInBytes;
    public final String sizeText;
    public final Stream secondary;

    public Stream(String format, String url, String resolution, long sizeInBytes, Stream secondary) {
        this.format = format;
        this.url = url;
        this.resolution = resolution;
        this.sizeInBytes = sizeInBytes;
        this.sizeText = Utils.formatBytes(sizeInBytes);
        this.secondary = secondary;
    }
}
