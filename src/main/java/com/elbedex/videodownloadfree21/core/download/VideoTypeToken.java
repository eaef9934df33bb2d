package com.elbedex.videodownloadfree21.core.download;

import com.google.gson.reflect.TypeToken;
import com.pridedex.source1.common.model.Video;

// The Video type for Gson
class VideoTypeToken extends TypeToken<Video> {

    /**
     * Gives Gson the Video type for reading the "VIDEO" argument.
     */
    public VideoTypeToken() {
    }
}
