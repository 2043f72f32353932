/*
 * Keeps the user-data batches of the extended ping in one SQLite table, with one row per message
 * id holding the batch as JSON text. insertData adds or replaces a row, and getData parses every
 * row back into a UserDataModel. deleteData removes a row once its id comes back. The data methods
 * are synchronized on this helper, so calls from different threads run one after another.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.HashMap;

/**
 * SQLite store of the user-data batches waiting to go out in the extended ping, keyed by message
 * id (data_push.db). A batch stays until the broker's answer carries its id.
 */
public class DataPushDatabase extends SQLiteOpenHelper {
    private static final String DB = "data_push.db";
    private static final String TAB = "table_data_push";// 表名

    /**
     * Raising this makes onUpgrade drop the table, which discards any batches still waiting.
     */
    private static final int VERSION = 1;// 数据库版本
    private static final String MESSAGE_ID = "message_id";
    private static final String MESSAGE = "message";

    public DataPushDatabase(Context context) {
        super(context, DB, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Because message_id is the primary key, a second insert with the same id replaces the
            // earlier row (see insertData).
            db.execSQL("create table if not exists " + TAB + " (" + MESSAGE_ID + " text primary key, "
                    + MESSAGE + " text);");
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "DataPushDatabase create", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("drop table if exists " + TAB);
            onCreate(db);
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "DataPushDatabase onUpgrade", e);
        }
    }

    /**
     * With CONFLICT_REPLACE, storing an id again keeps only the newest message; errors are logged
     * and the batch is simply not stored.
     */
    public synchronized void insertData(String messageId, String message) {
        try {
            ContentValues values = new ContentValues();
            values.put(MESSAGE_ID, messageId);
            values.put(MESSAGE, message);
            getWritableDatabase().insertWithOnConflict(TAB, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "insertData error", e);
        }
    }

    /**
     * Deleting an id that is not stored changes nothing.
     */
    public synchronized void deleteData(String messageId) {
        try {
            getWritableDatabase().delete(TAB, MESSAGE_ID + "=?", new String[]{messageId});
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "deleteData error", e);
        }
    }

    /**
     * Every stored batch by message id; empty when none, null when the query fails.
     */
    public synchronized HashMap<String, UserDataModel> getData() {
        HashMap<String, UserDataModel> result = new HashMap<>();
        Cursor c = null;
        try {
            c = getReadableDatabase().query(TAB, null, null, null, null, null, null);
            while (c.moveToNext()) {
                // A row whose JSON does not parse to a model is left out of the map but stays in
                // the table.
                UserDataModel model = JsonUtils.parseJson2Obj(c.getString(c.getColumnIndex(MESSAGE)), UserDataModel.class);
                if (model != null) {
                    result.put(c.getString(c.getColumnIndex(MESSAGE_ID)), model);
                }
            }
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "getData error", e);
            // A null result is returned on failure so that callers can tell a failed read from an
            // empty queue.
            result = null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    @Override
    public void close() {
        try {
            // Errors raised while closing are only logged and do not reach the caller.
            super.close();
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "db close error", e);
        }
    }
}
