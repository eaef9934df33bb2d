package com.elbedex.videodownloadfree21.streams.io;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Objects;

/**
 * A download target: a plain file (file: uri, kept in {@link #file}) or a document (content: uri).
 * It is serialized with the missions, so it keeps uris as strings.
 */
public class StoredFileHelper implements Serializable {
    private static final long serialVersionUID = 1L;

    public transient Context context;
    public transient DocumentFile docFile;
    public File file;
    public String source;
    public String sourceTree;
    public String name;
    public String tag;

    public StoredFileHelper(Context context, Uri parent, Uri path, String tag) throws IOException {
        this.context = context;
        this.source = path.toString();
        this.sourceTree = parent == null ? null : parent.toString();
        this.tag = tag;
        if ("file".equals(path.getScheme())) {
            file = new File(path.getPath());
        } else if (document() == null) {
            throw new IOException("No document for " + path);
        }
    }

    /**
     * A file not created yet, named in its parent folder; for a document folder only the name
     * and the folder are known.
     */
    public StoredFileHelper(Uri parent, String name, String mime, String tag) {
        this.sourceTree = parent == null ? null : parent.toString();
        this.name = name;
        this.tag = tag;
        if (parent != null && "file".equals(parent.getScheme())) {
            file = new File(parent.getPath(), name);
            source = Uri.fromFile(file).toString();
        }
    }

    private DocumentFile document() {
        if (docFile == null && file == null && source != null && context != null) {
            docFile = DocumentFile.fromSingleUri(context, Uri.parse(source));
        }
        return docFile;
    }

    public boolean isSameAs(StoredFileHelper other) {
        if (file != null || other.file != null) {
            return file != null && other.file != null && file.getAbsoluteFile().equals(other.file.getAbsoluteFile());
        }
        if (source != null && other.source != null) {
            return source.equals(other.source);
        }
        return Objects.equals(sourceTree, other.sourceTree) && Objects.equals(getName(), other.getName());
    }

    public boolean canWrite() {
        if (file != null) return file.canWrite();
        return document() != null && docFile.canWrite();
    }

    /**
     * True when the file exists and can be written, or when its folder exists or can be made.
     */
    public boolean isUsable() {
        if (file == null) return canWrite();
        if (file.exists()) return file.canWrite();
        File dir = file.getParentFile();
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public long length() {
        if (file != null) return file.length();
        return document() == null ? 0 : docFile.length();
    }

    public void assertValid() {
        if (source == null) throw new IllegalStateException("No file behind " + getName());
    }

    /**
     * Opens the file for reading and writing (a document only for writing), creating a plain
     * file that is not there yet.
     */
    public SharpStream getStream() throws IOException {
        assertValid();
        if (file != null) {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            return new SharpStream(raf.getChannel(), raf);
        }
        ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(Uri.parse(source), "rw");
        if (fd == null) throw new IOException("Cannot open " + source);
        return new SharpStream(new FileOutputStream(fd.getFileDescriptor()).getChannel(), fd);
    }

    public boolean delete() {
        if (file != null) return !file.exists() || file.delete();
        return document() == null || docFile.delete();
    }

    public String getName() {
        if (file != null) return file.getName();
        if (name == null && document() != null) name = docFile.getName();
        return name;
    }

    public Uri getUri() {
        return source == null ? null : Uri.parse(source);
    }

    public Uri getParentUri() {
        return sourceTree == null ? null : Uri.parse(sourceTree);
    }

    public String getTag() {
        return tag;
    }
}
