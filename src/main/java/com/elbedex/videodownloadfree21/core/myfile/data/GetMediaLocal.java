/*
 * Looks up local media through MediaStore in two ways: asynchronous substring searches that return
 * entity lists through a Consumer, and synchronous lookups of one file path by exact row id. The
 * async methods only wrap AudioSearchCallback or VideoSearchCallback in
 * MultiThreadJava.executeInBackground, so the query runs away from the caller. The path lookups
 * run on the caller's thread. They return an empty string when the id is not found, the path is
 * blank or the query throws.
 */
package com.elbedex.videodownloadfree21.core.myfile.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.utils.MultiThreadJava;

public class GetMediaLocal {

    /**
     * Returns at once; the callback later gets a list of AudioEntity whose path contains audioId.
     */
    public static void loadAudioAsync(Context context, String audioId, java.util.function.Consumer callback) {
        MultiThreadJava.executeInBackground(new AudioSearchCallback(context, audioId, callback));
    }

    /**
     * Gives an empty string unless a row with exactly this _ID has a path containing at least one
     * non-whitespace character.
     */
    public static String findAudioPath(ContentResolver cr, String audioId) {
        String audioPath = "";
        try {
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
            };

            // Equality on the _ID key leaves at most one row, so the DESC sort and the loop only
            // matter for taking the first usable path.
            String selection = MediaStore.Audio.Media._ID + " = ?";
            String[] selectionArgs = new String[]{audioId};

            Cursor cursor = cr.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Video.Media._ID + " DESC"
            );

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String tempPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                        // take the first path that is not blank
                        if (tempPath != null) {
                            // Walks the path one code point at a time and accepts it at the first
                            // non-whitespace one. "  " is rejected, while " /a.mp3" is kept whole,
                            // leading space included.
                            for (int i = 0; i < tempPath.length(); i += Character.charCount(tempPath.codePointAt(i))) {
                                if (!Character.isWhitespace(tempPath.codePointAt(i))) {
                                    audioPath = tempPath;
                                    break;
                                }
                            }
                        }
                        // Stops at the first accepted path; a blank row lets the loop move on to
                        // the next.
                        if (!audioPath.isEmpty())
                            break;

                    } while (cursor.moveToNext());
                }
                // Closed once the rows have been read, on the normal path.
                cursor.close();
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        return audioPath;
    }

    /**
     * Returns at once; the callback later gets a list of VideoEntity whose display name contains
     * videoId.
     */
    public static void loadVideoAsync(Context context, String videoId, java.util.function.Consumer callback) {
        MultiThreadJava.executeInBackground(new VideoSearchCallback(context, videoId, callback));
    }

    /**
     * Same exact-id lookup as findAudioPath, run against the video table.
     */
    public static String findVideoPath(ContentResolver cr, String videoId) {
        String videoPath = "";
        try {
            String[] projection = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
            };

            String selection = MediaStore.Video.Media._ID + " = ?";
            String[] selectionArgs = new String[]{videoId};

            Cursor cursor = cr.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    MediaStore.Video.Media._ID + " DESC"
            );

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // MediaStore.Audio.Media.DATA and MediaStore.Video.Media.DATA both name
                        // the "_data" column, so this reads the video row's path.
                        String tempPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                        // take the first path that is not blank
                        if (tempPath != null) {
                            for (int i = 0; i < tempPath.length(); i += Character.charCount(tempPath.codePointAt(i))) {
                                if (!Character.isWhitespace(tempPath.codePointAt(i))) {
                                    videoPath = tempPath;
                                    break;
                                }
                            }
                        }
                        if (!videoPath.isEmpty())
                            break;

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        return videoPath;
    }
}
