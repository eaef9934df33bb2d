/*
 * Holds one download's state on top of the VideoItem data it extends: the byte offset reached out
 * of totalLength, the start time, error and pause flags, and references to a DownloadTask or
 * PlaylistDownloader. Callers update it through its setters as a download runs. An item's identity
 * is its name plus URL, because equals, hashCode and compareTo all use both. Two items with the
 * same name and URL therefore count as one in sets and sorted collections.
 */
package com.dormevia.downloadvideobrowserfree.download;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.dormevia.downloadvideobrowserfree.download.m3u8download.crypto.PlaylistDownloader;
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem;

import java.io.Serializable;
import java.math.BigInteger;

public class DownloadItem extends VideoItem implements Comparable, Serializable {
    private int ID;
    private long currentOffset;
    private long totalLength;
    /**
     * Stays 0 until setTimeStart is called, so 0 means no start time has been recorded.
     */
    private long timeStart = 0;
    /**
     * isPaused starts true, so a new item reads as paused until setPaused(false) is called.
     * isError starts false and changes only through markError.
     */
    private boolean isError, isPaused = true, isCheck, isPrivateFolder, isClickDialog;
    private int isFinish;
    /**
     * Starts as the empty string, so a new item reports "" for its content size instead of null.
     */
    private @NonNull
    String mContentSize = "";
    /**
     * Must be set through setUrl before equals, hashCode or compareTo is called. All three call
     * methods on mUrl and throw NullPointerException while it is still null.
     */
    private @NonNull
    String mUrl;
    private BigInteger time;
    private @NonNull
    DownloadTask downloadTask;
    private PlaylistDownloader playlistDownloader;

    public DownloadItem() {
        super();
    }

    public final long getCurrentOffset() {
        return currentOffset;
    }

    public final DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public final int getID() {
        return ID;
    }

    public final PlaylistDownloader getPlaylistDownloader() {
        return playlistDownloader;
    }

    public final long getTimeStart() {
        return timeStart;
    }


    public final long getTotalLength() {
        return totalLength;
    }

    public final String getContentSize() {
        return mContentSize;
    }

    public final String getUrl() {
        return mUrl;
    }

    public final boolean isError() {
        return isError;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    public final void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public final void setDownloadTask( DownloadTask downloadTask) {
        this.downloadTask = downloadTask;

    }

    /**
     * Only sets the flag. No method here sets isError back to false, so an item stays in error
     * once marked.
     */
    public final void markError() {
        isError = true;
    }

    public final void setID(int ID) {
        this.ID = ID;
    }

    public final void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public final void setPaused(boolean paused) {
        isPaused = paused;
    }



    public final void setPlaylistDownloader(PlaylistDownloader downloader) {
        playlistDownloader = downloader;
    }

    public final void setTimeStart(long time) {
        timeStart=time;
    }

    public final void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public final void setContentSize(@NonNull String mContentSize) {
        this.mContentSize = mContentSize;
    }

    public final void setUrl(@NonNull String mUrl) {
        this.mUrl = mUrl;
    }

    // Orders by name first, then by URL
    @Override
    public final int compareTo(Object o) {
        // Casts o to DownloadItem, so an object of another type throws ClassCastException.
        // Example: names "a" and "b" give a negative result from the names alone. Two items both
        // named "clip" fall through to comparing their URLs, so "u1" sorts before "u2".
        int byName = getName().compareTo(((DownloadItem) o).getName());
        return byName == 0 ? mUrl.compareTo(((DownloadItem) o).mUrl) : byName;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || !(o instanceof DownloadItem))
            return false;
        DownloadItem that = (DownloadItem) o;
        // Compares the same two fields as compareTo and hashCode. Equal items therefore compare as
        // 0 and have matching hash codes, which hash-based and sorted collections both rely on.
        return getName().equals(that.getName()) && mUrl.equals(that.mUrl);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * url.hashCode() + name.hashCode(). For example, hashes of 2 and 5 give
        // 67. Large values wrap around in int arithmetic, which is harmless for hashing.
        int result = mUrl.hashCode();
        result = 31 * result + getName().hashCode();
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // Returns only the name, so two items with the same name but different URLs print the
        // same.
        return getName();
    }
}
