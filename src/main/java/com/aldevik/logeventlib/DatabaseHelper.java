/*
 * Stores tracked events in one SQLite table whose rows hold an autoincrement id, a UTC timestamp
 * string, the event name and the event values as JSON text. LogEventTask creates the shared
 * instance and writes through insertEvent. LogEventLibs.flushEvents reads rows directly and then
 * passes the sent ids to deleteEvents.
 */
package com.aldevik.logeventlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.aldevik.logeventlib.model.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Assigned by LogEventTask's initialization branch, and every insert, read and delete goes
     * through it. If it is still null, inserts fail inside LogEventTask's catch block.
     */
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE Event (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, name TEXT, value TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Any version change drops the table, so stored events are discarded rather than migrated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Event");
        sqLiteDatabase.execSQL("CREATE TABLE Event (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp TEXT, name TEXT, value TEXT)");
    }

    public final void insertEvent(Event event) {
        // Timestamps have second precision in UTC with a literal Z suffix. A new formatter on each
        // call means no SimpleDateFormat state is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String format = dateFormat.format(new Date());
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(EventConstants.COLUMN_TIMESTAMP, format);
        values.put(EventConstants.COLUMN_NAME, event.getName());
        // flushEvents parses this text back with new JSONObject, so getValues().toString() must
        // produce JSON object text.
        values.put(EventConstants.COLUMN_VALUE, event.getValues().toString());
        database.insert(EventConstants.TABLE_NAME, null, values);
    }

    public final void deleteEvents(ArrayList list) {
        SQLiteDatabase database = this.getWritableDatabase();

        try {
            // Each element's string form becomes one entry in the list; for example, elements "5"
            // and "6" give id IN (5,6).
            String query = "DELETE FROM Event WHERE id IN (" +
                    TextUtils.join(",", list) + ")";
            database.execSQL(query);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Closes the helper's database after every delete; the next getWritableDatabase or
            // getReadableDatabase call reopens it.
            database.close();
        }
    }
}
