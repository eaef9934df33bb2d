package us.britevel.giga.get.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;

import java.io.IOException;
import java.util.ArrayList;

import us.britevel.giga.get.FinishedMission;
import us.britevel.giga.get.Mission;

/**
 * Finished missions, kept in a database; a mission is known by its timestamp.
 */
public class FinishedMissionStore extends SQLiteOpenHelper {
    private static final String TABLE = "finished_missions";

    public FinishedMissionStore(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (timestamp INTEGER PRIMARY KEY, length INTEGER,"
                + " kind TEXT, source TEXT, path TEXT, parent TEXT, tag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Newest first. */
    public ArrayList<FinishedMission> loadFinishedMissions(Context context) {
        ArrayList<FinishedMission> missions = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "timestamp DESC")) {
            while (cursor.moveToNext()) {
                FinishedMission mission = new FinishedMission();
                mission.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                mission.length = cursor.getLong(cursor.getColumnIndexOrThrow("length"));
                mission.kind = cursor.getString(cursor.getColumnIndexOrThrow("kind")).charAt(0);
                mission.source = cursor.getString(cursor.getColumnIndexOrThrow("source"));
                String parent = cursor.getString(cursor.getColumnIndexOrThrow("parent"));
                try {
                    mission.storage = new StoredFileHelper(context, parent == null ? null : Uri.parse(parent),
                            Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow("path"))),
                            cursor.getString(cursor.getColumnIndexOrThrow("tag")));
                } catch (IOException e) {
                    continue;
                }
                missions.add(mission);
            }
        }
        return missions;
    }

    public void addFinishedMission(Mission mission) {
        ContentValues values = new ContentValues();
        values.put("timestamp", mission.timestamp);
        values.put("length", mission.length);
        values.put("kind", String.valueOf(mission.kind));
        values.put("source", mission.source);
        values.put("path", mission.storage.getUri().toString());
        Uri parent = mission.storage.getParentUri();
        values.put("parent", parent == null ? null : parent.toString());
        values.put("tag", mission.storage.getTag());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteMission(Mission mission) {
        getWritableDatabase().delete(TABLE, "timestamp = ?", new String[]{String.valueOf(mission.timestamp)});
    }
}
