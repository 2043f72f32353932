/*
 * Wraps a one-table SQLite database holding warehouse and area id text. open must be called before
 * getAll, insert or update, since they use the database it opens. close releases the database
 * through the helper.
 */
package com.ralvevo.jalsalia.commons.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The warehouse table: one row of (_id, ware_house, area_id).
 */
public class VSDatabase {

    private static final String DB_NAME = "vs_warehouse.db";
    private static final String TABLE = "warehouse";
    private static final String COLUMN_WARE_HOUSE = "ware_house";
    private static final String COLUMN_AREA_ID = "area_id";

    private final Helper mHelper;
    private SQLiteDatabase mDb;

    public VSDatabase(Context context) {
        mHelper = new Helper(context);
    }

    public void open() {
        mDb = mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
    }

    public Cursor getAll() {
        // Returns all rows ordered by _id; the caller owns the cursor and must close it.
        return mDb.query(TABLE, new String[]{"_id", COLUMN_WARE_HOUSE, COLUMN_AREA_ID}, null, null, null, null, "_id");
    }

    public long insert(String wareHouse, String areaId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WARE_HOUSE, wareHouse);
        values.put(COLUMN_AREA_ID, areaId);
        // Returns the new row id, or -1 when the insert fails.
        return mDb.insert(TABLE, null, values);
    }

    public boolean update(String wareHouse) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WARE_HOUSE, wareHouse);
        // No where clause, so every row gets the new value. On an empty table nothing changes and
        // false is returned, so a row must be inserted first.
        return mDb.update(TABLE, values, null, null) > 0;
    }

    public boolean update(String wareHouse, String areaId) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WARE_HOUSE, wareHouse);
        values.put(COLUMN_AREA_ID, areaId);
        return mDb.update(TABLE, values, null, null) > 0;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1; onUpgrade does nothing, so raising this number keeps the old table
            // as it is.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_WARE_HOUSE + " TEXT, " + COLUMN_AREA_ID + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
