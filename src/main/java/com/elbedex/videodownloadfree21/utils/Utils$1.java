package com.elbedex.videodownloadfree21.utils;

import com.pridedex.source1.lib.core.LibHelper;

class Utils$1 implements LibHelper.APIServiceCallback {
    public final void initClassloader(boolean z, Exception exception) {
    }

    public Utils$1() {
    }

    public final void onRecordException(Exception exception) {
        androidx.media3.extractor.text.ttml.a_2.D(exception);
    }
}
