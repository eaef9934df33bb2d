/*
 * Works on media files in shared storage. It builds the download folder path, turns clock-style
 * durations into milliseconds, and copies files by streaming them. Audio and video are moved by
 * copying the file and then deleting the source, along with the source's MediaStore row. Paths
 * containing ".audio" or ".video" skip the MediaStore and media-scanner steps. Most failures are
 * caught, passed to a_2.D, and turned into false, 0 or -1. It also serializes search history into
 * an app-private file.
 */
package com.elbedex.videodownloadfree21.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.extractor.text.ttml.a_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;

public class FileUtils {

    /** Where downloads handed over from the browser are saved: Download/DownloadVideos. */
    public static String getDefaultDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "DownloadVideos";
    }

    /**
     * Accepts "mm:ss" or "hh:mm:ss" and returns milliseconds. For example, "1:02:03" gives 3600000
     * + 120000 + 3000 = 3723000 and "4:05" gives 245000. Any other number of fields, or a
     * non-numeric part, returns 0.
     */
    public static int parseTime(String time) {
        try {
            String[] times = time.split(":");
            if (times.length == 2) {
                return Integer.parseInt(times[0]) * 60000 + Integer.parseInt(times[1]) * 1000;
            } else if (times.length == 3) {
                return Integer.parseInt(times[0]) * 60000 * 60 + Integer.parseInt(times[1]) * 60000 + Integer.parseInt(times[2]) * 1000;
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        return 0;
    }

    /**
     * Refuses when the source is missing or the destination already exists, so it never
     * overwrites. It returns true only after every byte has been written and the streams are
     * closed.
     */
    public static boolean copyFile(File currentFile, File destination) {
        if (!currentFile.exists() || destination.exists()) {
            return false;
        }
        try {
            FileInputStream fileInput = new FileInputStream(currentFile);
            FileOutputStream fileOutput = new FileOutputStream(destination);
            byte[] bufferData = new byte[1024 * 2];
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(fileOutput);
            InputStream maxLength = new BufferedInputStream(fileInput);
            int limit;
            // Reads up to 2048 bytes at a time and writes only the count actually read. A return
            // of -1 at end of stream ends the loop.
            while ((limit = maxLength.read(bufferData)) > 0) {
                bufferedOutput.write(bufferData, 0, limit);
            }
            // Closing the buffered output flushes its last partial buffer. Without this, the tail
            // of the file would be lost.
            bufferedOutput.close();
            fileInput.close();
            fileOutput.close();
            return true;
        } catch (Exception e) {
            a_2.D(e);
        }
        return false;
    }

    /**
     * The return value reflects only the file deletion. The MediaStore row is removed whether or
     * not the file existed, so a missing file still returns false after its row is deleted.
     */
    public static boolean deleteAudioFile(Context context, String id, File file) {
        try {
            boolean isDeleted = file.exists() ? file.delete() : false;
            // Paths containing ".audio" have no MediaStore entry to remove. Any other path must
            // come with a numeric id, or the parse throws and false is returned.
            if (!file.getPath().contains(".audio")) {
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
                context.getContentResolver().delete(contentUri, null, null);

            }
            return isDeleted;
        } catch (Exception e) {
            a_2.D(e);
        }
        return false;
    }

    /**
     * Unlike deleteAudioFile there is no catch here. A non-numeric id throws NumberFormatException
     * to the caller, although moveVideoFile catches it.
     */
    public static boolean deleteVideoFile(Context context, String id, File file) {
        boolean isDeleted = file.exists() ? file.delete() : false;
        if (!file.getPath().contains(".video")) {
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
            context.getContentResolver().delete(contentUri, null, null);
        }
        return isDeleted;
    }

    public static long getIdFromUri(Uri uri) {
        if (uri == null) return -1;
        String[] paths = uri.toString().split("/");
        try {
            return Long.parseLong(paths[paths.length - 1]);
        } catch (Exception e) {
            a_2.D(e);
        }
        return -1;
    }

    /**
     * A move is a copy followed by a delete. The source is removed only after the copy succeeds.
     * Scan broadcasts go out once the copy is made, and only for paths without ".audio".
     */
    public static boolean moveAudioFile(FragmentActivity activity, File currentFile, File destination, String id) {
        try {
            if (copyFile(currentFile, destination)) {
                if (!destination.getPath().contains(".audio")) {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination.getAbsoluteFile())));
                }
                // The copy already exists at this point. A false result here means only that the
                // source or its row could not be removed, not that the move failed entirely.
                return deleteAudioFile(activity, id, currentFile);
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        return false;
    }

    /**
     * Same copy-scan-delete sequence as moveAudioFile, with ".video" as the marker that skips the
     * scanner broadcasts and the MediaStore deletion.
     */
    public static boolean moveVideoFile(FragmentActivity activity, File currentFile, File destination, String id) {
        try {
            if (copyFile(currentFile, destination)) {
                if (!destination.getPath().contains(".video")) {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination.getAbsoluteFile())));
                }
                return deleteVideoFile(activity, id, currentFile);
            }
        } catch (Exception e) {
            a_2.D(e);
        }
        return false;
    }

    /**
     * MODE_PRIVATE replaces any earlier contents of "KEY_SEARCH_HISTORY" each call. The history
     * object must be Serializable, otherwise writeObject throws and the failure goes only to
     * a_2.D.
     */
    public static void saveSearchHistory(Context context, Object history) {
        try {
            ObjectOutputStream out;
            FileOutputStream fileOutput = context.openFileOutput("KEY_SEARCH_HISTORY", Context.MODE_PRIVATE);
            out = new ObjectOutputStream(fileOutput);
            out.writeObject(history);
            fileOutput.flush();
            out.close();
        } catch (Exception e) {
            a_2.D(e);
        }
    }
}
