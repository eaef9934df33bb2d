package com.pridedex.source1.common.model;

/**
 * The video container formats a stream can come in, with the ids the source's streams carry
 * (MediaFormatImpl.id) and the names the format preference stores.
 */
public enum MediaFormat {
    MPEG_4(0x0, "MPEG-4", "mp4"),
    v3GPP(0x10, "3GPP", "3gp"),
    WEBM(0x20, "WebM", "webm");

    public final int id;
    public final String name;
    public final String suffix;

    MediaFormat(int id, String name, String suffix) {
        this.id = id;
        this.name = name;
        this.suffix = suffix;
    }
}
