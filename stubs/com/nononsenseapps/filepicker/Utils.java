// Stand-in for NoNonsense-FilePicker's Utils (com.nononsenseapps.filepicker, not served): turns a picker's
// content uri ("content://<authority>/root/<path>") back into the file it names.
package com.nononsenseapps.filepicker;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class Utils {
    public static File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        String tag = Uri.decode(path.substring(1, split));
        if (!"root".equalsIgnoreCase(tag)) {
            throw new IllegalArgumentException("Can't decode paths to '" + tag + "', only for 'root' paths.");
        }
        File file = new File("/", Uri.decode(path.substring(split + 1)));
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
    }
}
