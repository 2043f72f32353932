/*
 * Keeps a local SQLite table of heartbeat rows, each holding a device id, OS and app version, app
 * name, a millisecond creation time, a lower-cased phone model and a sent flag. insertData adds a
 * row unless the current app version already has two rows today. The query methods select rows by
 * version, day window and sent flag through the shared getData. updateData marks rows as sent, and
 * the two delete methods prune rows by age. Every data-access method is synchronized on the
 * helper, so calls from different threads run one at a time.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.DateTransUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class CpRetentionDatabase extends SQLiteOpenHelper {
    private static final String DB = "push_keeper.db";
    private static final String TAB = "table_heartbeat_keeper";// 表名

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops the table and every
     * stored row.
     */
    private static final int VERSION = 1;// 数据库版本
    private static final String ID = "id";
    private static final String MID = "mid";
    private static final String OS_VERSION = "os_version";
    private static final String APP_VERSION = "app_version";
    private static final String APP_NAME = "app_name";
    private static final String CREATE_TIME = "create_time";
    private static final String PHONE_MODEL = "phone_model";
    private static final String IS_SENT = "is_sent";


    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, which fits in an int before it is
     * widened to long.
     */
    private static final long ONE_ADY = 24 * 3600 * 1000;
    /**
     * Seven days, 604,800,000 ms, counted back from today's start as the retention cutoff.
     */
    private static final long SEVEN_DAY = 7 * ONE_ADY;

    private Context context;

    public CpRetentionDatabase(Context context) {
        super(context, DB, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // getData reads columns by these same constants, so a rename must change both places.
            // The declared type of create_time gives it numeric affinity, which lets the string
            // selection arguments compare as numbers. If-not-exists makes a repeat call harmless,
            // and a failure is only logged, leaving no table.
            db.execSQL(new StringBuilder().append("create table if not exists ")
                    .append(TAB).append(" (")
                    .append(ID).append(" integer primary key autoincrement, ")
                    .append(MID).append(" text, ")
                    .append(OS_VERSION).append(" text, ")
                    .append(APP_VERSION).append(" text, ")
                    .append(APP_NAME).append(" text, ")
                    .append(CREATE_TIME).append(" long, ")
                    .append(PHONE_MODEL).append(" text, ")
                    .append(IS_SENT).append(" integer")
                    .append(");").toString());
        } catch (Exception e) {
            MyLog.error(CpRetentionDatabase.class, "KeeperDataDB create", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The table is dropped before it is recreated, so an upgrade discards every row, sent
            // or not, with no migration.
            db.execSQL("drop table if exists " + TAB);
            onCreate(db);
        } catch (Exception e) {
            MyLog.error(CpRetentionDatabase.class, "KeeperDataDB onUpgrade", e);
        }
    }

    /**
     * The first two calls on a given day for the running app version each add a row. Later calls
     * that day return early.
     */
    public synchronized void insertData() {
        MyLog.info("cp_retent", "insertData start");
        List<CpRetentionDataModel> dataForCurrentVersionToday = getDataForCurrentVersionToday();
        // getData yields null rather than an empty list when nothing matches, hence the null test.
        // A failed query also yields null and lets the insert go ahead.
        if(dataForCurrentVersionToday != null && dataForCurrentVersionToday.size() >= 2) return;
        MyLog.info("cp_retent", "insertData doing");
        try {
            SQLiteDatabase db = getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(MID, CommonsConfig.getInstance().getMid());
            values.put(OS_VERSION, Build.VERSION.RELEASE);
            values.put(APP_VERSION, CommonsConfig.getInstance().getApp_version());
            values.put(APP_NAME, CommonsConfig.getInstance().getAppName());
            // The day-window queries compare this value with getTodayStart, so both must use the
            // same clock and unit.
            values.put(CREATE_TIME, DateTransUtil.getNow());
            values.put(PHONE_MODEL, Build.MODEL.toLowerCase());
            // New rows start unsent (0). In this class only updateData sets the flag to 1.
            values.put(IS_SENT, 0);
            db.insert(TAB, null, values);
        } catch (Exception e) {
            // An insert failure is reported to the crash log as well as the local log, and the row
            // is not stored.
            CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("CpRetentionDatabase#insertData");
            builder.addAttributesMessage("CpRetentionDatabase insertData error, Exception:" + e.getMessage());
            CrashlyticsLogUtil.logAnswers(builder.build());
            MyLog.error(CpRetentionDatabase.class, "insertData error", e);
        }
    }

    /**
     * Removes rows already marked sent whose creation time is before getTodayStart. Unsent rows
     * from past days stay until deleteDataBeforeSevenDays removes them.
     */
    public synchronized void deleteSentDataBeforeToday() {
        MyLog.info("cp_retent", "deleteSentDataBeforeToday start");
        try {
            SQLiteDatabase db = getReadableDatabase();
            db.execSQL("DELETE FROM "
                    + TAB
                    + " WHERE " + IS_SENT + " = 1"
                    + " AND " + CREATE_TIME + " < " + DateTransUtil.getTodayStart());
        } catch (Exception e) {
            MyLog.error(CpRetentionDatabase.class, "deleteSentDataBeforeToday error", e);
        }
    }

    /**
     * Removes every row older than seven days before today's start, whatever its sent flag.
     * Example: if getTodayStart returns T, any row with create_time < T − 604,800,000 is deleted.
     */
    public synchronized void deleteDataBeforeSevenDays() {
        MyLog.info("cp_retent", "deleteDataBeforeSevenDays start");
        try {
            SQLiteDatabase db = getReadableDatabase();
            db.execSQL("DELETE FROM "
                    + TAB
                    + " WHERE " + CREATE_TIME + " < " + (DateTransUtil.getTodayStart() - SEVEN_DAY));
        } catch (Exception e) {
            MyLog.error(CpRetentionDatabase.class, "deleteDataBeforeSevenDays error", e);
        }
    }

    /**
     * Returns the rows for the configured app version whose create_time lies in today's half-open
     * window [start, start + 86,400,000). insertData uses the size of this result as its daily
     * cap.
     */
    public synchronized List<CpRetentionDataModel> getDataForCurrentVersionToday() {
        MyLog.info("cp_retent", "getDataForCurrentVersionToday start");
        String condition = new StringBuilder()
                .append(APP_VERSION).append("=?")
                .append(" AND ")
                .append(CREATE_TIME).append(">=?")
                .append(" AND ")
                .append(CREATE_TIME).append("<?").toString();
        // Arguments bind in placeholder order: version, window start, window end.
        String[] selectionArgs = new String[]{CommonsConfig.getInstance().getApp_version(),
                String.valueOf(DateTransUtil.getTodayStart()),
                String.valueOf(DateTransUtil.getTodayStart() + ONE_ADY)};
        return getData(condition, selectionArgs);
    }

    /**
     * Uses the same day window for any version and matches rows whose flag is anything other than
     * 1, meaning not yet marked sent.
     */
    public synchronized List<CpRetentionDataModel> getNotSendDataToday() {
        MyLog.info("cp_retent", "getNotSendDataToday start");
        String condition = new StringBuilder()
                .append(IS_SENT).append("<>?")
                .append(" AND ")
                .append(CREATE_TIME).append(">=?")
                .append(" AND ")
                .append(CREATE_TIME).append("<?").toString();
        String[] selectionArgs = new String[]{String.valueOf(1),
                String.valueOf(DateTransUtil.getTodayStart()),
                String.valueOf(DateTransUtil.getTodayStart() + ONE_ADY)};
        return getData(condition, selectionArgs);
    }

    /**
     * Returns unsent rows created before today's start, with no lower bound.
     * deleteDataBeforeSevenDays limits how far back these rows can reach.
     */
    public synchronized List<CpRetentionDataModel> getNotSentDataBeforeToday() {
        MyLog.info("cp_retent", "getNotSentDataBeforeToday start");
        String condition = new StringBuilder()
                .append(IS_SENT).append("<>?")
                .append(" AND ")
                .append(CREATE_TIME).append("<?").toString();
        String[] selectionArgs = new String[]{String.valueOf(1),
                String.valueOf(DateTransUtil.getTodayStart())};
        return getData(condition, selectionArgs);
    }

    /**
     * Shared reader for all the queries. selection and selectionArgs go straight to
     * SQLiteDatabase.query over every column, and each cursor row becomes a CpRetentionDataModel.
     */
    public synchronized List<CpRetentionDataModel> getData(String selection, String[] selectionArgs) {
        MyLog.info("cp_retent", "getData start");
        // This stays null until the first row is read, so callers get null, not an empty list,
        // when no row matches.
        List<CpRetentionDataModel> resultList = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDatabase();
            c = db.query(TAB, null, selection, selectionArgs, null, null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    if (resultList == null) {
                        resultList = new ArrayList<CpRetentionDataModel>();
                    }
                    CpRetentionDataModel model = new CpRetentionDataModel();
                    // Columns are looked up by name for each row, so their order in onCreate does
                    // not matter.
                    model.id = c.getInt(c.getColumnIndex(ID));
                    model.mid = c.getString(c.getColumnIndex(MID));
                    model.os_version = c.getString(c.getColumnIndex(OS_VERSION));
                    model.app_version = c.getString(c.getColumnIndex(APP_VERSION));
                    model.app_name = c.getString(c.getColumnIndex(APP_NAME));
                    model.create_time = c.getLong(c.getColumnIndex(CREATE_TIME));
                    model.phone_model = c.getString(c.getColumnIndex(PHONE_MODEL));
                    model.is_sent = c.getInt(c.getColumnIndex(IS_SENT));
                    resultList.add(model);
                }
            }
        } catch (Exception e) {
            // After a failure the method still returns the rows read before it, or null if none
            // were read.
            MyLog.error(CpRetentionDatabase.class, "SQLiteDatabase close error", e);
        } finally {
            // The cursor is closed on every path. The database stays open inside the helper for
            // reuse.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    MyLog.error(CpRetentionDatabase.class, "Cursor close error", e);
                }
            }
        }
        return resultList;
    }

    /**
     * Marks each listed row as sent, matched by id. All updates run in one transaction: if any
     * update throws, setTransactionSuccessful is skipped and endTransaction rolls every change
     * back.
     */
    public synchronized void updateData(List<CpRetentionDataModel> updateList) {
        MyLog.info("cp_retent", "updateData start");
        // A null or empty list does nothing, so no empty transaction is opened.
        if (updateList == null || updateList.isEmpty()) return;
        try {
            SQLiteDatabase db = getReadableDatabase();
            db.beginTransaction();
            try {
                for (CpRetentionDataModel model : updateList) {
                    ContentValues value = new ContentValues();
                    value.put(IS_SENT, 1);
                    // Only the id of each model is read. An id that no longer exists updates
                    // nothing.
                    db.updateWithOnConflict(TAB, value, ID + "=?", new String[]{String.valueOf(model.id)},
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            MyLog.error(CpRetentionDatabase.class, "insertData error", e);
        }

    }


    /**
     * Errors from closing the helper's database are logged rather than thrown, so shutdown code
     * can call this unconditionally.
     */
    @Override
    public void close() {
        try {
            super.close();
        } catch (Exception e) {
            MyLog.error(DataPushDatabase.class, "db close error", e);
        }
    }
}
