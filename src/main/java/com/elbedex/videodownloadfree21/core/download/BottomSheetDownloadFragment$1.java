package com.elbedex.videodownloadfree21.core.download;

import com.google.gson.reflect.TypeToken;
import com.pridedex.source1.common.model.Video;

// Class BottomSheetDownloadFragment$1 TypeToken
class BottomSheetDownloadFragment$1 extends TypeToken<Video> {

    /**
     * Gives Gson the Video type for reading the "VIDEO" argument.
     */
    public BottomSheetDownloadFragment$1() {
    }
}
