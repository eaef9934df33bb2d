package com.pridedex.source1.lib.core;

import java.lang.reflect.Method;

/**
 * Gets the audio link of one video from the loaded library.
 */
public class GetAudioLinkAsync extends GetVideoLinkAsync {
    public GetAudioLinkAsync(String url, GetAudioLinkCallback callback) {
        super(url, callback);
    }

    @Override
    Method extractorMethod() {
        return LibService.get().ExtractorHelper_getAudioLink;
    }

    public interface GetAudioLinkCallback extends GetVideoLinkCallback {
    }
}
