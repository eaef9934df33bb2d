/*
 * Holds an audio item on top of MediaObject: artist, album, a duration text and count, download
 * details, and playing and favourite flags. The parcel form writes only artist, path, title,
 * thumbnail, album, timeCount and strLinkDownload, and the Parcel constructor reads them back in
 * that order. Every other field, including the MediaObject fields id, timeModified, fileSize and
 * isAddPlaylist, returns at its default after unparcelling. The artist and album display getters
 * replace missing or unknown values with a bracketed localized "unknown".
 */
package com.elbedex.videodownloadfree21.core.myfile.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elbedex.videodownloadfree21.R;

public class AudioEntity extends MediaObject {
    private String albumName;
    private String timeSong;
    private String artist;
    private long timeCount;
    private boolean isCurrentPlaying = false;
    private boolean isFavorite;

    public int describeContents() {
        return 0;
    }

    public long getTimeCount() {
        return timeCount;
    }

    public String getStrLinkDownload() {
        return strLinkDownload;
    }

    /**
     * Does not call MediaObject.writeToParcel, so the base class layout is not used. The order
     * here must match AudioEntity(Parcel) field by field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(imageThumb);
        dest.writeString(albumName);
        dest.writeLong(timeCount);
        dest.writeString(strLinkDownload);
    }

    public void setStrLinkDownload(String strLinkDownload) {
        this.strLinkDownload = strLinkDownload;
    }

    public void setTimeCount(long timeCount) {
        this.timeCount = timeCount;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * This constructor does not set the base fields, so id, title and path stay null. getPath then
     * gives "" and getTitle gives "Unknow".
     */
    public AudioEntity(String artist, String timeSong, String albumName, long timeCount) {
        this.artist = artist;
        this.timeSong = timeSong;
        this.albumName = albumName;
        this.timeCount = timeCount;
    }

    public AudioEntity(String id, String title, String imageThumb, String path, String artist, String timeSong, String albumName, long timeCount) {
        super(id, title, imageThumb, path);
        this.artist = artist;
        this.timeSong = timeSong;
        this.albumName = albumName;
        this.timeCount = timeCount;
    }

    /**
     * A single static instance with id "-1" and timeCount -1. Its setters change the one shared
     * object for every caller.
     */
    public static final AudioEntity EMPTY_SONG = new AudioEntity("-1", "", "", "", "", "", "", -1);

    private String licence;
    private String strLinkDownload;
    private String filePath;
    private long totalLength;
    private boolean downloadable;
    private boolean redirect;
    private int taskId;

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }


    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int id) {
        this.taskId = id;
    }

    public AudioEntity() {
    }

    public boolean isCurrentPlaying() {
        return isCurrentPlaying;
    }

    public void setCurrentPlaying(boolean currentPlaying) {
        isCurrentPlaying = currentPlaying;
    }

    /**
     * Returns the bracketed unknown text when artist is null or empty, or when the lowercased
     * artist contains R.string.unknown_untranslatable. For example, a null artist gives "<" +
     * unknown + ">". Otherwise the stored artist is returned unchanged.
     */
    public String getArtistName(Context context) {
        if (TextUtils.isEmpty(artist)) {
            return "<" + context.getString(R.string.unknown) + ">";
        }
        // The double negation reduces to contains, so the bracketed text is returned on a match.
        if (!(!artist.toLowerCase().contains(context.getString(R.string.unknown_untranslatable)))) {
            return "<" + context.getString(R.string.unknown) + ">";
        }
        return artist;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public static final Parcelable.Creator<AudioEntity> CREATOR = new Parcelable.Creator<AudioEntity>() {
        @Override
        public AudioEntity createFromParcel(Parcel in) {
            return new AudioEntity(in);
        }

        @Override
        public AudioEntity[] newArray(int size) {
            return new AudioEntity[size];
        }
    };

    /**
     * The implicit super() runs, not MediaObject(Parcel), so id, timeModified, fileSize and
     * isAddPlaylist keep defaults, and uuid is "".
     */
    public AudioEntity(Parcel in) {
        artist = in.readString();
        path = in.readString();
        title = in.readString();
        imageThumb = in.readString();
        albumName = in.readString();
        timeCount = in.readLong();
        strLinkDownload = in.readString();
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTimeSong() {
        return timeSong;
    }

    public void setTimeSong(String timeSong) {
        this.timeSong = timeSong;
    }

    /**
     * Uses the same rule as getArtistName, applied to albumName.
     */
    public String getAlbumName(Context context) {
        if (TextUtils.isEmpty(albumName)) {
            return "<" + context.getString(R.string.unknown) + ">";
        }
        if (!(!albumName.toLowerCase().contains(context.getString(R.string.unknown_untranslatable)))) {
            return "<" + context.getString(R.string.unknown) + ">";
        }
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public boolean isDownloadable() {
        return this.downloadable;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }
}
