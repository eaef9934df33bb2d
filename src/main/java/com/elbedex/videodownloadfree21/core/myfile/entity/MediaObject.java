/*
 * Base media item shared by the audio and video entities. It holds id, title, thumbnail, path,
 * modification time, size, a playlist flag, played time, a checked flag and a uuid. The parcel
 * form carries id through isAddPlaylist but not uuid, playedTime or check. Static comparators
 * provide orderings by title, modification time, size and played time. Equality matches only
 * AudioEntity arguments, by normalized path and decoded title, and sets this object's playlist
 * flag when they match.
 */
package com.elbedex.videodownloadfree21.core.myfile.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

public class MediaObject implements Serializable, Parcelable, Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as "" and is not written to the parcel, so it is "" again after unparcelling.
     */
    public String uuid = "";

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        public MediaObject createFromParcel(Parcel source) {
            return new MediaObject(source);
        }

        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    protected String id;

    protected String title;

    public String imageThumb;


    protected String path;

    protected long timeModified;
    protected long fileSize;
    protected boolean isAddPlaylist;

    public MediaObject() {

    }

    /**
     * Delegates with false. The two-argument form gives the same result for either flag value.
     */
    public boolean equals(Object object) {
        return equals(object, false);
    }

    public MediaObject(Parcel source) {
        id = source.readString();
        title = source.readString();
        imageThumb = source.readString();
        path = source.readString();
        timeModified = source.readLong();
        fileSize = source.readLong();
        isAddPlaylist = source.readByte() != 0;
    }

    /**
     * Returns true only when data is an AudioEntity whose getPath and getTitle equal this
     * object's. For example, a VideoEntity with the same path and title gives false. Because
     * getPath maps null to "" and getTitle maps empty to "Unknow", a null path equals an empty
     * one.
     */
    public boolean equals(Object data, boolean isM3uFile) {
        if (data == null)
            return false;
        boolean isEquals = false;
        String path1 = getPath();
        String title1 = getTitle();
        if (data instanceof AudioEntity) {
            MediaObject o = (AudioEntity) data;
            String path2 = o.getPath();
            String title2 = o.getTitle();

            if (path1.equals(path2)) {
                if (title1.equals(title2)) {
                    isEquals = true;

                    // Equality has a side effect on the receiver. list.contains(item) calls
                    // item.equals(e) for each e, so item is the object whose flag gets set.
                    isAddPlaylist = true;
                }
            }
        }
        return isEquals;
    }

    public int describeContents() {
        return 0;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid(){
        return uuid;
    }
    /**
     * Never returns null, which the path comparison in equals relies on.
     */
    public String getPath() {
        if (path == null || path.equals(""))
            return "";
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    private int playedTime;

    private boolean check = false;

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setPlayedTime(int time) {
        this.playedTime = time;
    }

    public int getPlayedTime() {
        return this.playedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String ImageThumb() {
        return imageThumb;
    }

    public long getTimeModified() {
        return timeModified;
    }

    public void setTimeModified(long timeModified) {
        this.timeModified = timeModified;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public MediaObject(String id, String title, String imageThumb,
                       String path) {
        this.id = id;
        this.title = title;
        this.imageThumb = imageThumb;
        this.path = path;
    }

    /**
     * Object.clone gives a shallow field copy; Cloneable is declared, so no
     * CloneNotSupportedException is thrown here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares uppercased decoded titles, so "apple" and "Apple" compare equal.
     */
    public static Comparator<MediaObject> NameComparatorAscending = new Comparator<MediaObject>() {
        public int compare(MediaObject file1, MediaObject file2) {
            return file1.getTitle().toUpperCase().compareTo(file2.getTitle().toUpperCase());
        }
    };
    public static Comparator<MediaObject> NameComparatorDescending = new Comparator<MediaObject>() {
        public int compare(MediaObject file1, MediaObject file2) {
            return file2.getTitle().toUpperCase().compareTo(file1.getTitle().toUpperCase());
        }
    };

    /**
     * Compares time2 with time1, so later times come first. For example, items modified at 100 and
     * 200 sort as 200, then 100.
     */
    public static Comparator<MediaObject> DateComparatorAscending = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            long time1 = object1.getTimeModified();
            long time2 = object2.getTimeModified();
            int comp = Long.compare(time2, time1);
            return comp;
        }

    };

    /**
     * Compares time1 with time2, so earlier times come first.
     */
    public static Comparator<MediaObject> DateComparatorDescending = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            long time1 = object1.getTimeModified();
            long time2 = object2.getTimeModified();
            int comp = Long.compare(time1, time2);
            return comp;
        }

    };

    /**
     * Larger files come first. For example, sizes 10 and 50 sort as 50, then 10.
     */
    public static Comparator<MediaObject> SizeComparatorAscending = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            long size1 = object1.getFileSize();
            long size2 = object2.getFileSize();
            int comp = Long.compare(size2, size1);
            return comp;
        }

    };
    /**
     * Smaller files come first.
     */
    public static Comparator<MediaObject> SizeComparatorDescending = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            long size1 = object1.getFileSize();
            long size2 = object2.getFileSize();
            int comp = Long.compare(size1, size2);
            return comp;
        }

    };

    /**
     * Orders by played time, highest first, using subtraction. The sign is right only while time2
     * - time1 fits in an int.
     */
    public static Comparator<MediaObject> PlayedTimeComparatorAscending = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            int time1 = object1.getPlayedTime();
            int time2 = object2.getPlayedTime();
            int comp = time2 - time1;
            return comp;
        }

    };

    public String getId() {
        return id;
    }

    /**
     * An empty or null title gives "Unknow". Otherwise HTML in the title is decoded, so "a &amp;
     * b" becomes "a & b". Equality and name sorting use this decoded value.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) return "Unknow";
        return Html.fromHtml(title).toString();
    }

    public void setAddPlaylist(boolean addPlaylist) {
        isAddPlaylist = addPlaylist;
    }

    public boolean isAddPlaylist() {
        return isAddPlaylist;
    }

    /**
     * The order must match MediaObject(Parcel). Subclasses replace this layout entirely with their
     * own.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageThumb);
        dest.writeString(path);
        dest.writeLong(timeModified);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isAddPlaylist ? 1 : 0));
    }
}
