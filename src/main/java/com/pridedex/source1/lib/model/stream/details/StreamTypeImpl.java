/*
 * Lists the kinds of stream an item can be: video, audio, their live forms, or a file, with NONE
 * as the choice when no kind is given.
 */
package com.pridedex.source1.lib.model.stream.details;

public enum StreamTypeImpl {
    NONE,
    VIDEO_STREAM,
    AUDIO_STREAM,
    LIVE_STREAM,
    AUDIO_LIVE_STREAM,
    FILE,
}
