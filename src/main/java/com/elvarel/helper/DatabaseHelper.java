/*
 * Keeps rows in a SQLite table E, where each row has an auto-incremented id, a timestamp text and
 * a value text, and deletes batches of those rows by id. SQLiteOpenHelper calls onCreate the first
 * time the file is opened and onUpgrade when the version number grows. deleteRows opens its own
 * writable handle and always closes it when it is done.
 */
package com.elvarel.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elvarel.utils.FirebaseEventUtils;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    /**
     * The ids are joined with commas into an IN list, so [3, 7] gives "DELETE FROM E WHERE id IN
     * (3,7)". Any SQL error, such as the "IN ()" that an empty list produces, goes to
     * FirebaseEventUtils.logException and is never thrown.
     */
    public final void deleteRows(ArrayList ids)
    {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            database.execSQL("DELETE FROM E WHERE id IN (" + TextUtils.join(",", ids) + ")");
        } catch (Exception e) {
            FirebaseEventUtils.logException(e);
        } finally {
            // The handle is closed on both success and failure.
            database.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE E (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, value TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change throws away every stored row before the same schema is built again.
        database.execSQL("DROP TABLE IF EXISTS E");
        database.execSQL("CREATE TABLE E (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, value TEXT)");
    }
}
