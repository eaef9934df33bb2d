/*
 * Callback passed to ApiHelper.init by Utils.initLibrary; it ignores the init outcome and hands
 * each recorded exception to a_2.D.
 */
package com.elbedex.videodownloadfree21.utils;

import com.pridedex.source1.lib.core.LibHelper;

class LibInitCallback implements LibHelper.APIServiceCallback {
    public final void initClassloader(boolean z, Exception exception) {
    }

    public LibInitCallback() {
    }

    public final void onRecordException(Exception exception) {
        androidx.media3.extractor.text.ttml.a_2.D(exception);
    }
}
