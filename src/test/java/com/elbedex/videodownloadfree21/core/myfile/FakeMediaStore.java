package com.elbedex.videodownloadfree21.core.myfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore for tests: the "media" authority backed by an in-memory SQLite table per
 * collection (external/video/media, external/audio/media, each with /id rows), so the app's own
 * queries, selections and sort orders run as written.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        String common = "_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, duration INTEGER, _size INTEGER, date_added INTEGER, is_pending INTEGER DEFAULT 0";
        db.execSQL("CREATE TABLE video (" + common + ")");
        db.execSQL("CREATE TABLE audio (" + common + ", artist TEXT, album TEXT, album_id INTEGER, is_music INTEGER DEFAULT 1)");
        return true;
    }

    /** The file under dir (a real one of a few bytes unless it is there), with its MediaStore row; returns its path. */
    public String add(String table, File dir, String name, long dateAdded) throws IOException {
        File file = new File(dir, name);
        if (!file.exists()) try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put("title", name);
        values.put("_display_name", name);
        values.put("_data", file.getPath());
        values.put("duration", 61_000);
        values.put("_size", file.length());
        values.put("date_added", dateAdded);
        db.insert(table, null, values);
        return file.getPath();
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    private static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 4) return selection;
        String byId = "_id = " + Long.parseLong(segments.get(3));
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, where(uri, selection), args, null, null, order);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, where(uri, selection), args);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
