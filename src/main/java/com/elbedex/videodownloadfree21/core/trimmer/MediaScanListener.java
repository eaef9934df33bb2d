/*
 * Receives media scanner completion callbacks; on completion it only reads the current trimmer
 * activity reference.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        TrimmerActivity activity = TrimmerActivity.instance;
    }
}
