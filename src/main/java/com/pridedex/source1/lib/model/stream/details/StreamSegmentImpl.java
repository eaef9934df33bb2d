/*
 * Describes a segment of a stream by its title and start second. The optional channel name, URL
 * and preview URL start as null and are filled in through setters. url is public, and it can also
 * be read and written through getUrl and setUrl.
 */
package com.pridedex.source1.lib.model.stream.details;

import javax.annotation.Nullable;

/**
 * A titled segment of a stream that starts at a given second.
 */
public class StreamSegmentImpl {

    private String channelName; // can be null
    @Nullable
    public String url;
    @Nullable
    private String previewUrl = null;
    private String title;
    /**
     * Offset in seconds from the start of the stream, for example 90 for a segment that begins at
     * 1:30.
     */
    private int startTimeSeconds;

    /**
     * Only the title and start time are required; every other field stays null until its setter
     * runs.
     */
    public StreamSegmentImpl(String title,
                             int startTimeSeconds) {
        this.title = title;
        this.startTimeSeconds = startTimeSeconds;
    }



    @Nullable
    public String getChannelName() {
        return channelName;
    }

    @Nullable
    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setChannelName(@Nullable String channelName) {
        this.channelName = channelName;
    }

    public void setPreviewUrl(@Nullable String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setStartTimeSeconds(int startTimeSeconds) {
        this.startTimeSeconds = startTimeSeconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
