package com.elbedex.videodownloadfree21;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's media collection as the app's list screens query it: the videos are the given files,
 * each 4 s long, and there is no other media.
 */
public final class LocalVideos extends ContentProvider {
    private final File[] files;

    private LocalVideos(File[] files) {
        this.files = files;
    }

    public static void register(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LocalVideos(files));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; uri.getPath().contains("/video/") && i < files.length; i++) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.MediaColumns.DATA: row.add(files[i].getPath()); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: case MediaStore.MediaColumns.TITLE: row.add(files[i].getName()); break;
                    case MediaStore.MediaColumns.SIZE: row.add(files[i].length()); break;
                    case MediaStore.MediaColumns.DURATION: row.add(4000); break;
                    default: row.add(files.length - i); // id and date added: newest first
                }
            }
        }
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
