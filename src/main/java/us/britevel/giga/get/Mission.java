package us.britevel.giga.get;

import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;

import java.io.Serializable;

/**
 * What pending and finished downloads share.
 */
public abstract class Mission implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Bytes of the whole download, as far as known. */
    public long length;
    /** Creation time in milliseconds; it also names the mission in the stores. */
    public long timestamp;
    /** 'v' video or 'a' audio. */
    public char kind;
    public String source;
    public StoredFileHelper storage;

    /**
     * Deletes the downloaded file; with no storage there is nothing to delete.
     */
    public boolean delete() {
        return storage == null || storage.delete();
    }
}
