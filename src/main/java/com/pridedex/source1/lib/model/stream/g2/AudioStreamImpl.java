/*
 * Audio variant of StreamImpl. The average bitrate, quality label and codec are fixed at
 * construction. The itag, bitrate and the init and index byte offsets are public mutable fields
 * that stay 0 until a caller assigns them.
 */
package com.pridedex.source1.lib.model.stream.g2;

import com.pridedex.source1.lib.model.stream.details.MediaFormatImpl;

public class AudioStreamImpl extends StreamImpl {

    public final int average_bitrate;
    public final String quality;
    public final String codec;

    public int itag;
    public int bitrate;
    public int initStart;
    public int initEnd;
    public int indexStart;
    public int indexEnd;

    public AudioStreamImpl(String url, String torrentUrl, MediaFormatImpl format, long sizeInBytes, int average_bitrate, String quality, String codec){
        super(url, torrentUrl, format, sizeInBytes);
        this.average_bitrate = average_bitrate;
        this.quality = quality;
        this.codec = codec;
    }
}
