/*
 * Base description of one stream: the source and torrent URLs, the media format and the byte size,
 * plus a readable size text that Utils.formatBytes computes once in the constructor.
 */
package com.pridedex.source1.lib.model.stream.g2;

import com.pridedex.source1.common.util.Utils;
import com.pridedex.source1.lib.model.stream.details.MediaFormatImpl;

public class StreamImpl {


    public final String url;
    public final String torrentUrl;
    public final MediaFormatImpl mediaFormat;
    public final long sizeInBytes;
    public final String sizeInText;

    public StreamImpl(String url, String torrentUrl, MediaFormatImpl mediaFormat, long sizeInBytes){
        this.url = url;
        this.torrentUrl = torrentUrl;
        this.mediaFormat = mediaFormat;
        this.sizeInBytes = sizeInBytes;
        sizeInText = Utils.formatBytes(sizeInBytes);
    }

    /**
     * Throws NullPointerException if the object was built with a null mediaFormat.
     */
    public int getFormatId(){
        return mediaFormat.id;
    }
}
