package com.elbedex.videodownloadfree21.streams.io;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A download folder: a plain folder (file: uri, {@link #path}) or a document tree
 * (content: uri, {@link #docTree}, and then path is null).
 */
public class StoredDirectoryHelper {
    public final Context context;
    public final DocumentFile docTree;
    public final Path path;
    public final String tag;

    public StoredDirectoryHelper(Context context, Uri uri, String tag) throws IOException {
        this.context = context;
        this.tag = tag;
        if ("file".equals(uri.getScheme())) {
            docTree = null;
            path = new File(uri.getPath()).toPath();
        } else {
            docTree = DocumentFile.fromTreeUri(context, uri);
            path = null;
            if (docTree == null) throw new IOException("No document tree for " + uri);
        }
    }

    public static DocumentFile findFile(Context context, DocumentFile tree, String name) {
        return tree.findFile(name);
    }

    /**
     * Creates the file (a plain file that already exists is kept). With safe the name is known
     * to be free, so a document tree is not searched for it first. Null when it can't be made.
     */
    public StoredFileHelper createFile(String name, String mime, boolean safe) {
        try {
            if (docTree == null) {
                Files.createDirectories(path);
                File file = path.resolve(name).toFile();
                if (!file.exists() && !file.createNewFile()) return null;
                return new StoredFileHelper(context, Uri.fromFile(path.toFile()), Uri.fromFile(file), tag);
            }
            DocumentFile doc = safe ? null : findFile(context, docTree, name);
            if (doc == null) doc = docTree.createFile(mime, name);
            return doc == null ? null : new StoredFileHelper(context, docTree.getUri(), doc.getUri(), tag);
        } catch (IOException e) {
            return null;
        }
    }
}
