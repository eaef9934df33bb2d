package com.pridedex.source1.lib.model.stream.details;

public class MediaFormatImpl {
    public final int id;
    /** e.g. "MPEG-4", "WebM", "WebM Opus", "m4a". */
    public final String name;
    /** The file extension, e.g. "mp4". */
    public final String suffix;

    public MediaFormatImpl(int id, String name, String suffix) {
        this.id = id;
        this.name = name;
        this.suffix = suffix;
    }
}
