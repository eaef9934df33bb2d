/*
 * Resolves the Mp3 folder inside the same Download/DownloadVideos folder that FileUtils uses. It
 * also strips a file's last extension.
 */
package com.elbedex.videodownloadfree21.utils;

import android.os.Environment;

import java.io.File;

public final class FilenameUtils {
    public static String getMp3Directory() {
        return Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator +
                "DownloadVideos" + File.separator + "Mp3";
    }

    /**
     * Removes only the final extension, so "clip.final.mp4" gives "clip.final". A name with no
     * dot, or whose first dot is at index 0 such as ".nomedia", is returned whole.
     */
    public static String getBaseName(File file) {
        return file.getName().indexOf(".") > 0 ? file.getName().substring(0,
                file.getName().lastIndexOf(".")) : file.getName();
    }
}
