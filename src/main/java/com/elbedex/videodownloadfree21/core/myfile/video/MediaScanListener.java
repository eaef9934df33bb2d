/*
 * Receives the media scanner's completion callback for one video. It stores the id that
 * FileUtils.getIdFromUri extracts from the returned Uri into the given VideoEntity, and leaves the
 * id unchanged when the result is -1.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.FileUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoEntity entity;

    public MediaScanListener(VideoEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onScanCompleted(String file, Uri uri) {
        var id = FileUtils.getIdFromUri(uri);
        if (id != -1) {
            entity.setId(String.valueOf(id));
        }
    }
}
