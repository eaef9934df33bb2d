package com.pridedex.source1.common.model;

import com.pridedex.source1.common.util.Utils;

import java.util.ArrayList;

/**
 * One video of a source, as search and get-link hand it to the screens. Search results carry empty
 * stream lists; get-link fills them.
 */
public class Video {
    public final String host;
    public final String id;
    public final String url;
    public final String name;
    public final String thumbnail;
    /** In seconds. */
    public final int duration;
    public final String durationText;
    public final String description;
    public final String uploadDate;
    public final String uploaderId;
    public final String uploaderUrl;
    public final String uploaderName;
    public final long viewCount;
    public final boolean isAllowDownload;
    /** The licence that blocks the download, "" when it is allowed. */
    public final String copyright;
    public final ArrayList<Stream> videoStreams;
    public final ArrayList<Stream> audioStreams;

    public Video(String host, String id, String url, String name, String thumbnail, int duration, String description,
                 String uploadDate, String uploaderId, String uploaderUrl, String uploaderName, long viewCount,
                 boolean isAllowDownload, String copyright, ArrayList<Stream> videoStreams, ArrayList<Stream> audioStreams) {
        this.host = host;
        this.id = id;
        this.url = url;
        this.name = name;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.durationText = Utils.milliSecondsToTimer(duration * 1000L);
        this.description = description;
        this.uploadDate = uploadDate;
        this.uploaderId = uploaderId;
        this.uploaderUrl = uploaderUrl;
        this.uploaderName = uploaderName;
        this.viewCount = viewCount;
        this.isAllowDownload = isAllowDownload;
        this.copyright = copyright;
        this.videoStreams = videoStreams;
        this.audioStreams = audioStreams;
    }
}
