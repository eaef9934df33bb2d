/*
 * After a media scan finishes, stores on the given AudioEntity the media id taken from the URI the
 * scanner returned.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.FileUtils;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AudioEntity entity;

    public MediaScanCompletedListener(AudioEntity _entity) {
        entity = _entity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        long rawId = FileUtils.getIdFromUri(uri);
        // A result of -1 leaves the entity's existing id in place.
        if (rawId != -1) {
            String newIdString = String.valueOf(rawId);
            entity.setId(newIdString);
        }

    }
}
