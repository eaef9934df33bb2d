/*
 * Holds a video item on top of MediaObject, adding size, duration, date and time texts plus
 * playing and favourite flags. Its parcel form is its own: path, title, videoSize, videoDate,
 * videoDuration and timeVideo. The base fields id, imageThumb, timeModified, fileSize and
 * isAddPlaylist, and both flags, are not carried and come back at their defaults.
 * PlaylistResultConsumer hands the first VideoEntity of a loaded list to VideoPlaylistBottomSheet.
 */
package com.elbedex.videodownloadfree21.core.myfile.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoEntity extends MediaObject {
    private String videoSize;
    private String videoDuration;
    private String videoDate;
    private String timeVideo;
    private boolean isCurrentPlaying = false;
    private boolean isFavorite;

    public VideoEntity() {

    }

    public static final Parcelable.Creator<VideoEntity> CREATOR = new Parcelable.Creator<VideoEntity>() {
        @Override
        public VideoEntity createFromParcel(Parcel in) {
            return new VideoEntity(in);
        }

        @Override
        public VideoEntity[] newArray(int size) {
            return new VideoEntity[size];
        }
    };

    /**
     * The implicit super() runs instead of MediaObject(Parcel). Fields are read in the order
     * writeToParcel writes them, with videoDate before videoDuration.
     */
    public VideoEntity(Parcel in) {
        path = in.readString();
        title = in.readString();
        videoSize = in.readString();
        videoDate = in.readString();
        videoDuration = in.readString();
        timeVideo = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public String getTimeVideo() {
        return timeVideo;
    }

    public void setTimeVideo(String timeVideo) {
        this.timeVideo = timeVideo;
    }

    public boolean isCurrentPlaying() {
        return isCurrentPlaying;
    }

    public void setCurrentPlaying(boolean currentPlaying) {
        this.isCurrentPlaying = currentPlaying;
    }

    /**
     * Does not call the base writeToParcel. Any change to this order must also be made in
     * VideoEntity(Parcel), or fields will read into the wrong slots.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(videoSize);
        dest.writeString(videoDate);
        dest.writeString(videoDuration);
        dest.writeString(timeVideo);
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDate() {
        return videoDate;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
