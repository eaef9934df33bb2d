/*
 * Does the background work of the video search started by GetMediaLocal.loadVideoAsync.
 * doInBackground queries MediaStore for videos whose display name contains videoId, newest added
 * first, and runOnUIThread passes the list to the stored Consumer. Each row becomes a VideoEntity
 * that holds both formatted text for display and the raw numbers. Rows whose file is missing or
 * zero-sized are left out.
 */
package com.elbedex.videodownloadfree21.core.myfile.data;

import static android.provider.MediaStore.Video.Media.DATA;
import static android.provider.MediaStore.Video.Media.DATE_ADDED;
import static android.provider.MediaStore.Video.Media.DISPLAY_NAME;
import static android.provider.MediaStore.Video.Media.DURATION;
import static android.provider.MediaStore.Video.Media.SIZE;
import static android.provider.MediaStore.Video.Media._ID;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.utils.MultiThreadJava;
import com.elbedex.videodownloadfree21.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

class VideoSearchCallback implements MultiThreadJava.ExecuteCallback<ArrayList<VideoEntity>> {
    public final Consumer callback;
    public final Context context;
    /**
     * Matched against DISPLAY_NAME with LIKE, so it is a name fragment rather than an id.
     */
    public final String videoId;

    public VideoSearchCallback(Context context, String videoId, Consumer consumer) {
        this.videoId = videoId;
        this.context = context;
        this.callback = consumer;
    }

   
    @Override
    public ArrayList<VideoEntity> doInBackground() {
        Context context = this.context;
        ArrayList<VideoEntity> resultList = new ArrayList<>();
        
        try {
            String[] projection = {
                _ID,
                DATE_ADDED,
                MediaStore.Video.Media.TITLE,
                DATA,
                DISPLAY_NAME,
                DURATION,
                SIZE
            };
            // Example: videoId "clip" matches "my clip.mp4". Unlike the audio search, the path is
            // not examined and there is no music flag filter.
            String selection = DISPLAY_NAME + " like ?";
            String[] args = {"%" + this.videoId + "%"};
            Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, selection, args,
                DATE_ADDED + " DESC"
            );
            
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column indices are resolved once before the loop, because they are the same
                    // for every row.
                    int colId = cursor.getColumnIndexOrThrow(_ID);
                    int colDisplayName = cursor.getColumnIndexOrThrow(DISPLAY_NAME);
                    int colDuration = cursor.getColumnIndexOrThrow(DURATION);
                    int colData = cursor.getColumnIndexOrThrow(DATA);
                    int colDate = cursor.getColumnIndexOrThrow(DATE_ADDED);
                    int colSize = cursor.getColumnIndexOrThrow(SIZE);
                    
                    do {
                        VideoEntity video = new VideoEntity();
                        String filePath = cursor.getString(colData);
                        long fileSize = cursor.getLong(colSize);
                        
                        // A missing file or a size below 1 skips the row; continue still reaches
                        // the moveToNext condition of the do-while.
                        if (!new File(filePath).exists() || fileSize < 1) {
                            continue;
                        }
                        
                        video.setId(cursor.getString(colId));
                        video.setTitle(cursor.getString(colDisplayName));
                        video.setPath(filePath);
                        // The query fetches no thumbnail source, so imageThumb is set empty here.
                        video.setImageThumb("");
                        // DATE_ADDED is in seconds, so it is multiplied by 1000 for Date (86,400 s
                        // becomes 86,400,000 ms). It is then formatted as month/day/year with
                        // Locale.US, so the digits do not depend on the device locale.
                        video.setVideoDate(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date(cursor.getLong(colDate) * 1000)));
                        video.setTimeVideo(Utils.formatDuration(cursor.getLong(colDuration)));
                        // Size is kept both as text from Utils.formatBytes and as the raw byte
                        // count in fileSize. Duration goes into timeVideo and videoDuration as the
                        // same formatted text.
                        video.setVideoSize(Utils.formatBytes(fileSize));
                        // timeModified keeps the raw DATE_ADDED value in seconds, not the
                        // millisecond value used for the date text.
                        video.setTimeModified(cursor.getLong(colDate));
                        video.setFileSize(fileSize);
                        video.setVideoDuration(Utils.formatDuration(cursor.getLong(colDuration)));
                        resultList.add(video);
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
    public void runOnUIThread(ArrayList<VideoEntity> vc) {
        this.callback.accept(vc);
    }
}
