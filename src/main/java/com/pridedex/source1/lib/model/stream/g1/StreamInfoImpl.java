package com.pridedex.source1.lib.model.stream.g1;

import com.pridedex.source1.lib.model.stream.g2.AudioStreamImpl;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;

import java.util.List;

/**
 * One video's details and streams as the loaded library's getLink gives them (read from its JSON).
 * duration is in seconds.
 */
public class StreamInfoImpl extends InfoImpl {
    public final String thumbnailUrl;
    public final long duration;
    public final String textualUploadDate;
    public final String uploaderId;
    public final String uploaderUrl;
    public final String uploaderName;
    private final List<VideoStreamImpl> videoStreams;
    private final List<VideoStreamImpl> videoOnlyStreams;
    private final List<AudioStreamImpl> audioStreams;

    public StreamInfoImpl(int serviceId, String id, String url, String name, String description, String thumbnailUrl,
                          long duration, String textualUploadDate, String uploaderId, String uploaderUrl, String uploaderName,
                          List<VideoStreamImpl> videoStreams, List<VideoStreamImpl> videoOnlyStreams, List<AudioStreamImpl> audioStreams) {
        super(serviceId, id, url, name, description);
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.textualUploadDate = textualUploadDate;
        this.uploaderId = uploaderId;
        this.uploaderUrl = uploaderUrl;
        this.uploaderName = uploaderName;
        this.videoStreams = videoStreams;
        this.videoOnlyStreams = videoOnlyStreams;
        this.audioStreams = audioStreams;
    }

    /** Streams with video and audio together. */
    public List<VideoStreamImpl> getVideoStreams() {
        return videoStreams;
    }

    public List<VideoStreamImpl> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public List<AudioStreamImpl> getAudioStreams() {
        return audioStreams;
    }
}
