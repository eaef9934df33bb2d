/*
 * Runs a MediaStore audio search off the UI thread and hands the matching tracks to a Consumer on
 * the UI thread, following the two-step ExecuteCallback contract that MultiThreadJava drives.
 * doInBackground builds the list and runOnUIThread delivers it. A row matches when its file path
 * contains audioId and it is flagged as music; rows come newest _id first, and rows whose file is
 * missing or empty are skipped.
 */
package com.elbedex.videodownloadfree21.core.myfile.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.elbedex.videodownloadfree21.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;

class AudioSearchCallback implements MultiThreadJava.ExecuteCallback<ArrayList<AudioEntity>> {
    /**
     * Untyped Consumer that receives the finished list; it is only called from runOnUIThread.
     */
    public final Consumer callback;
    public final Context context;
    /**
     * Text searched for inside each file path, not compared for an exact id.
     */
    public final String audioId;

    public AudioSearchCallback(Context context, String audioId, Consumer consumer) {
        this.audioId = audioId;
        this.context = context;
        this.callback = consumer;
    }

    @Override
    public ArrayList<AudioEntity> doInBackground() {
        Context ctx = this.context;
        ArrayList<AudioEntity> resultList = new ArrayList();
        try {
            String[] projection = {"_id", "artist", "_display_name", "_data", "duration", "album", "album_id", "_size", "date_added"};
            // With % on both sides, LIKE matches audioId anywhere in _data. For audioId "song", a
            // path ending in "/my_song.mp3" matches, and any % or _ inside audioId also acts as a
            // wildcard.
            String selection = "_data like ? and is_music != 0";
            String[] selectionArgs = new String[]{"%" + this.audioId + "%"};
            Cursor cursor = ctx.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "_id DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        AudioEntity entity;
                        // Column indices are looked up again on every row; the cursor's columns do
                        // not change, so each lookup gives the same values.
                        int colId = cursor.getColumnIndexOrThrow("_id");
                        int colDisplayName = cursor.getColumnIndexOrThrow("_display_name");
                        int colArtist = cursor.getColumnIndexOrThrow("artist");
                        int colData = cursor.getColumnIndexOrThrow("_data");
                        int colDuration = cursor.getColumnIndexOrThrow("duration");
                        int colSize = cursor.getColumnIndexOrThrow("_size");
                        int colDate = cursor.getColumnIndexOrThrow("date_added");
                        int colAlbumId = cursor.getColumnIndexOrThrow("album_id");
                        int colAlbum = cursor.getColumnIndexOrThrow("album");
                        entity = new AudioEntity();
                        String filePath = cursor.getString(colData);
                        long fileSize = cursor.getLong(colSize);
                        // A row whose file is gone from disk or has size 0 is dropped. Inside a
                        // do-while, continue jumps to the moveToNext condition, so the loop still
                        // advances.
                        if (!new File(filePath).exists() || fileSize < 1) {
                            continue;
                        } else {
                            entity.setId(cursor.getString(colId));
                            entity.setPath(filePath);
                            entity.setTitle(cursor.getString(colDisplayName));
                            entity.setArtist(cursor.getString(colArtist));
                            // The album id, not an image path, is what gets stored as the
                            // thumbnail value.
                            entity.setImageThumb(cursor.getString(colAlbumId));
                            // Duration is kept twice: as formatted text from Utils.formatDuration
                            // and as the raw number in timeCount.
                            entity.setTimeSong(Utils.formatDuration(cursor.getLong(colDuration)));
                            entity.setTimeCount(cursor.getLong(colDuration));
                            entity.setFileSize(fileSize);
                            entity.setTimeModified(cursor.getLong(colDate));
                            entity.setAlbumName(cursor.getString(colAlbum));
                            resultList.add(entity);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        // Rows built before any exception are still returned; an empty list means no match or a
        // failed query.
        return resultList;
    }

    @Override
    public void runOnUIThread(ArrayList<AudioEntity> ac) {
        // Delivers the list to the consumer unchanged.
        this.callback.accept(ac);
    }
}
