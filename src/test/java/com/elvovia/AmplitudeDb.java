package com.elvovia;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what Amplitude stored, once its log thread has done all that it was given.
 */
final class AmplitudeDb {

    static final String EVENTS = "events";
    static final String IDENTIFYS = "identifys";

    /** Each row of the table ("events" or "identifys") as the JSON that Amplitude keeps, oldest first. */
    static List<JSONObject> rows(String table) throws Exception {
        Field logThread = AmplitudeClient.class.getDeclaredField("logThread");
        logThread.setAccessible(true);
        shadowOf(((HandlerThread) logThread.get(Amplitude.getInstance())).getLooper()).idle();
        String path = RuntimeEnvironment.getApplication().getDatabasePath("com.amplitude.api").getPath();
        List<JSONObject> rows = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.query(table, new String[] {"event"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                rows.add(new JSONObject(cursor.getString(0)));
            }
        }
        return rows;
    }

    static JSONObject last(String table) throws Exception {
        List<JSONObject> rows = rows(table);
        return rows.get(rows.size() - 1);
    }
}
