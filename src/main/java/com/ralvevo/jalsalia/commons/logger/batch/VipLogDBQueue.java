/*
 * Persists log objects into a SQLite table and serves them back as batches for sending. recordLog
 * buffers objects in memory. Once MAX_MEM_SIZE is reached or a log is real-time, it posts a copy
 * to a background HandlerThread, where each object's public fields become a URL-encoded query
 * string inserted through LogDataHelper. Senders read rows with getTopNLogs and report outcomes
 * with markLogsSendingStatus, which deletes sent rows or moves failed ones to the end with a
 * raised retry count. terminate writes the buffer before closing the database.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.LogUtils;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 基于sqlite的日志队列 <br>
 */
public class VipLogDBQueue implements LogQueue {

	/**
	 * With a limit of 1, every recorded log is handed to the background thread immediately.
	 */
	protected int MAX_MEM_SIZE = 1;

	protected final LogDataHelper helper;

	protected List<Object> logs_memory;

	private Handler handler;// 数据库存储的handler. 只在子线程
	private static final String RECORD = "vip_record";
	private Context context;
	
	VipLogDBQueue(Context context) {
		HandlerThread recorder = initRecorder();
		handler = new Handler(recorder.getLooper());

		helper = new LogDataHelper(context);
		this.context = context;
		logs_memory = new ArrayList<Object>();
	}

	/**
	 * Looks up a live HandlerThread named vip_record, so queue instances made by repeated
	 * VipLogManager.init calls share one recorder thread. The lock on LogConfig.class keeps two
	 * constructors from both creating it.
	 */
	private HandlerThread initRecorder() {
		synchronized (LogConfig.class) {
			HandlerThread ht = null;
			Set<Thread> threads = Thread.getAllStackTraces().keySet();
			for (Thread thread : threads) {
				if (thread instanceof HandlerThread) {
					if (RECORD.equals(thread.getName())) {
						ht = (HandlerThread) thread;
						break;
					}
				}
			}
			if (ht == null) {
				ht = new HandlerThread(RECORD);
				ht.start();
			}
			return ht;
		}
	}

	/**
	 * Serializes every public field as key=value pairs joined by '&'. Values pass through
	 * String.valueOf, so null becomes the text null. They are then URL-encoded in UTF-8 with '+'
	 * turned into %20. Example: fields a=1 and b="x y" give a=1&b=x%20y after the last '&' is
	 * removed; an object with no public fields gives an empty string.
	 */
	private String createLogUrlParam(Object log) throws Exception {
		StringBuilder sbLog = new StringBuilder();
		Class<?> clazz = log.getClass();
		Field[] fields = clazz.getFields();
		for (Field f : fields) {
			String key = f.getName();
			Field cf = clazz.getField(key);
			Object obj_val = cf.get(log);
			String val = String.valueOf(obj_val);
			sbLog.append(key);
			sbLog.append('=');
			sbLog.append(URLEncoder.encode(val, "utf-8").replace("+", "%20"));
			sbLog.append('&');
		}
		int len = sbLog.length();
		if (len <= 0) {
			return sbLog.toString();
		}
		if (sbLog.charAt(len - 1) == '&') {
			sbLog.deleteCharAt(len - 1);
		}
		return sbLog.toString();
	}

	/**
	 * Builds unsaved rows whose id, times and sending keep their zero defaults until stored; any
	 * field-access or encoding error aborts the whole list.
	 */
	List<LogInfo> createLogInfoBatch(List logs) throws Exception {
		List<LogInfo> batch = new ArrayList<LogInfo>();
		for (Object o : logs) {
			LogInfo li = new LogInfo();
			li.data = createLogUrlParam(o);
            li.extra = LogUtils.self().getExtraOption(o);
			batch.add(li);
		}
		return batch;
	}

	/*--------------------------- actions ------------------------*/
	@Override
	public long getLogCount() {
		return helper.getCount();
	}

	@Override
	public List<LogInfo> getTopNLogs(int limit) {
		return helper.getBatch(limit);
	}

	/**
	 * Builds an SQL id list: ids 7 and 9 give ",7,9", then the first comma is dropped and brackets
	 * are added, giving (7,9). An empty batch leaves the builder shorter than 2 and returns, and a
	 * status other than the three listed does nothing. Success deletes the rows so they are not
	 * fetched again.
	 */
	@Override
	public void markLogsSendingStatus(List<LogInfo> batch, int status) {
		if (null == batch) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (LogInfo li : batch) {
			sb.append(',');
			sb.append(li.id);
		}
		if (sb.length() < 2) {
			return; // invalid data.
		}
		sb.deleteCharAt(0);
		sb.insert(0, '(');
		sb.append(')');
		switch (status) {
		case LOG_STATUS_SENDING:
			helper.markSendingStatus(sb.toString());
			break;
		case LOG_STATUS_FAILED:
			helper.markSendingFailed(sb.toString());
			break;
		case LOG_STATUS_SUCCESS:
			helper.clearUploadBatch(sb.toString());
			break;
		}
	}

	@Override
	public int clearOutdatedLogs() {
		return helper.cleanOutdatedLogs();
	}

	@Override
	public int deleteLogs(List<LogInfo> batch) {
		return 0;
	}

	/**
	 * Adds to the in-memory buffer and posts it for storage on the recorder thread when it is full
	 * or the log is real-time.
	 */
	@Override
	public void recordLog(Object log) {
		logs_memory.add(log);
		boolean isRealTime = LogUtils.self().isRealTime(log);
		if (logs_memory.size() >= MAX_MEM_SIZE || isRealTime) {
			handler.post(new CacheRunner(logs_memory, isRealTime));

			// Clearing right after posting works because CacheRunner copies the list in its
			// constructor, so the posted runner keeps its own snapshot.
			logs_memory.clear();
		}
	}

	/**
	 * Writes one snapshot of buffered logs while holding the helper lock, the same lock terminate
	 * holds, so a flush-and-close cannot interleave with a pending write.
	 */
	private class CacheRunner implements Runnable {

		List<Object> src_log;
		boolean force;

		public CacheRunner(List<Object> logs, boolean force) {
			if (null != logs) {
				src_log = new ArrayList<Object>(logs);
			}
			this.force = force;
		}

		@Override
		public void run() {
			synchronized (helper) {
				cacheBatch(src_log);
			}
		}
	}

	/**
	 * Writes whatever is still buffered on the calling thread. It records batch statistics only
	 * when recordBatch reports a nonzero table size, then closes the database. The helper lock
	 * makes it wait for a CacheRunner already running.
	 */
	@Override
	public void terminate() {
		synchronized (helper) {
			long count = cacheBatch(logs_memory);
			if (count > 0) {
				LogUtils.self().statisticsBatch(logs_memory);
				LogUtils.self().saveBatchStatistics(context, true);
			}
			logs_memory.clear();
			helper.close();
		}
	}

	/**
	 * Returns the table's total row count after inserting, not the number inserted. It returns 0
	 * for empty input or on any failure, which is logged and reported to Crashlytics instead of
	 * thrown.
	 */
	private long cacheBatch(List<Object> logs) {
		long count = 0;
		if (logs == null || logs.isEmpty()) {
			return count;
		}

		try {
			List<LogInfo> batch = createLogInfoBatch(logs);
			if (null == batch || batch.isEmpty()) {
				return 0;
			}
			count = helper.recordBatch(batch);
		} catch (Exception e) {
			MyLog.error(VipLogDBQueue.class, "fail to create batch Object", e);
			CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#cacheBatch");
			builder.addAttributes("exceptionMSG", e.getMessage());
			CrashlyticsLogUtil.logAnswers(builder.build());
		}
		return count;
	}

	/**
	 * Owns the cache_batch table: an autoincrement id, a retry counter times, a sending flag, and
	 * the encoded data and extra text. Its data methods are synchronized on the helper and catch
	 * exceptions, so callers get 0, a possibly empty list or no effect instead of an error.
	 */
	static class LogDataHelper extends SQLiteOpenHelper {

		private static final int VERSION = 2;
		private static final String DB = "log_batch";

		private static final String TAB = "cache_batch";
		private static final int MAX_SIZE = 1000;

		private static final String ID = "id";
		private static final String TIMES = "times";
		private static final String SENDING = "sending";
		private static final String DATA = "data";
		private static final String EXTRA = "extra";

		public LogDataHelper(Context context) {
			super(context, DB, null, VERSION);
		}

		@Override
		public synchronized void close() {
			super.close();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder build = new StringBuilder();
			String table_batch = build.append("create table if not exists ")
					.append(TAB).append(" (").append(ID)
					.append(" integer primary key autoincrement, ")
					.append(TIMES).append(" integer default 0, ")
					.append(SENDING).append(" integer default 0, ")
					.append(EXTRA).append(" text, ").append(DATA)
					.append(" text);").toString();
			db.execSQL(table_batch);
		}

		/**
		 * Any version change drops the table, discarding stored logs, then recreates the same
		 * schema as onCreate.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
			db.execSQL("drop table if exists " + TAB);

			StringBuilder build = new StringBuilder();
			String table_batch = build.append("create table if not exists ")
					.append(TAB).append(" (").append(ID)
					.append(" integer primary key autoincrement, ")
					.append(TIMES).append(" integer default 0, ")
					.append(SENDING).append(" integer default 0, ")
					.append(EXTRA).append(" text, ").append(DATA)
					.append(" text);").toString();
			db.execSQL(table_batch);
		}

		/**
		 * Inserts only data and extra, with nulls stored as empty strings, so times and sending
		 * take their default 0 and SQLite assigns the id. It returns COUNT(*) of the whole table
		 * afterwards, or 0 if anything fails.
		 */
		public synchronized long recordBatch(List<LogInfo> batch) {
			long count = 0;
			if (null == batch || batch.isEmpty()) {
				return count;
			}

			SQLiteDatabase db;
			try {
				db = getReadableDatabase();

				for (LogInfo li : batch) {
					ContentValues cv = new ContentValues();
					cv.put(DATA, li.data == null ? "" : li.data);
					cv.put(EXTRA, li.extra == null ? "" : li.extra);
					db.insert(TAB, null, cv);
				}
				String sql = "SELECT COUNT(*) FROM " + TAB;
				SQLiteStatement stat = db.compileStatement(sql);
				return stat.simpleQueryForLong();
			} catch (Exception e) {
				MyLog.error(VipLogBatch.class, "failed to insert logs");
				CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#cacheBatch");
				builder.addAttributes("exceptionMSG2", e.getMessage());
				CrashlyticsLogUtil.logAnswers(builder.build());
			}
			return count;
		}

		/**
		 * Keeps at most MAX_SIZE rows. Ordering by times ascending, then id descending, puts the
		 * least-retried, newest rows first. LIMIT 1000,10000 then selects up to 10000 rows after
		 * those first 1000 for deletion. Example: with 1200 rows, the 200 most-retried rows are
		 * removed, oldest first among ties. Returns 1 on success and 0 on failure.
		 */
		public synchronized int cleanOutdatedLogs() {
			try {
				SQLiteDatabase db = getReadableDatabase();

				String sql = new StringBuilder().append("DELETE FROM ")
						.append(TAB).append(" WHERE ").append(ID)
						.append(" IN (SELECT ").append(ID).append(" FROM ")
						.append(TAB).append(" ORDER BY ").append(TIMES)
						.append(" ASC,").append(ID).append(" DESC")
						.append(" LIMIT ").append(MAX_SIZE).append(",10000)")
						.toString();
				db.execSQL(sql);
				return 1;
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "failed to clean log db.");
			}
			return 0;
		}

		public synchronized long getCount() {
			SQLiteDatabase db;
			try {
				db = getReadableDatabase();
				SQLiteStatement stat = db
						.compileStatement("SELECT COUNT(*) FROM " + TAB);
				return stat.simpleQueryForLong();
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "fail to get log count");
				CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#getCount");
				builder.addAttributes("exceptionMSG", e.getMessage());
				CrashlyticsLogUtil.logAnswers(builder.build());
			}
			return 0;
		}

		/**
		 * ids_string must be a bracketed id list like (7,9), as built by markLogsSendingStatus; it
		 * is spliced into the SQL unchanged.
		 */
		public synchronized void clearUploadBatch(String ids_string) {
			SQLiteDatabase db;
			try {
				db = getReadableDatabase();
				StringBuilder build = new StringBuilder();
				String sqlDel = build.append("DELETE FROM ").append(TAB)
						.append(" WHERE ").append(ID).append(" IN ")
						.append(ids_string).toString();
				db.execSQL(sqlDel);
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "fail to delete logs, ids: "
						+ ids_string);
			}
		}

		/**
		 * Sets sending to 1 for the listed ids, using the same bracketed list form as
		 * clearUploadBatch.
		 */
		public synchronized void markSendingStatus(String ids_string) {
			SQLiteDatabase db;
			try {
				db = getReadableDatabase();
				StringBuilder build = new StringBuilder();
				String sqlUpd = build.append("UPDATE ").append(TAB)
						.append(" SET ").append(SENDING).append("=1")
						.append(" WHERE ").append(ID).append(" IN ")
						.append(ids_string).toString();
				db.execSQL(sqlUpd);
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "fail to mark sending status, ids: "
						+ ids_string);
			}
		}

		/**
		 * Moves failed rows to the end of the queue in one transaction. It increments times and
		 * resets sending, copies the rows so they get new autoincrement ids, then deletes the
		 * originals. If any step throws, setTransactionSuccessful is skipped and endTransaction
		 * rolls all three back.
		 */
		public synchronized void markSendingFailed(String ids_string) {
			SQLiteDatabase db = null;
			try {
				db = getReadableDatabase();
				db.beginTransaction();

				// 标志记数+1,发送标志为0.
				String sqlUpd = "UPDATE " + TAB + " SET " + TIMES + '='
						+ TIMES + "+1," + SENDING + "=0" + " WHERE " + ID
						+ " IN " + ids_string;
				db.execSQL(sqlUpd);

				// 放到队尾.
				String sqlIns = "INSERT INTO " + TAB + " (" + TIMES + "," + DATA
                        + "," + EXTRA + ")" + " SELECT "+ TIMES + "," + DATA + ","+ EXTRA +" FROM "
						+ TAB + " WHERE " + ID + " IN " + ids_string;
				db.execSQL(sqlIns);

				// 清除原有数据.
				String sqlDel = "DELETE FROM " + TAB + " WHERE " + ID + " IN "
						+ ids_string;
				db.execSQL(sqlDel);

				db.setTransactionSuccessful();
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "fail to mark sending failed, ids: "
						+ ids_string);
			} finally {
				if (db != null) {
					db.endTransaction();
				}
			}

		}

		/**
		 * Reads up to limit rows with no ORDER BY, so row order is whatever SQLite returns, and
		 * rows already marked sending are included. On error the rows read so far are returned,
		 * and the cursor is closed in finally.
		 */
		public synchronized List<LogInfo> getBatch(int limit) {
			Cursor cursor = null;
			List<LogInfo> batch = new ArrayList<LogInfo>(10);
			try {
				SQLiteDatabase db = getReadableDatabase();
				cursor = db.query(TAB, new String[] { ID, DATA, EXTRA, TIMES, SENDING },
						null, null, null, null, null,
						String.valueOf(limit));

				if (cursor != null) {
					while (cursor.moveToNext()) {
						LogInfo li = new LogInfo();
						li.id = cursor.getLong(cursor.getColumnIndex(ID));
						li.data = cursor.getString(cursor.getColumnIndex(DATA));
						li.extra = cursor.getString(cursor.getColumnIndex(EXTRA));
						li.times = cursor.getInt(cursor.getColumnIndex(TIMES));
						li.sending = cursor.getInt(cursor.getColumnIndex(SENDING));
						batch.add(li);
					}
				}
			} catch (Exception e) {
				MyLog.error(VipLogDBQueue.class, "fail to get batch logs, ids: ");
				CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#getBatch");
				builder.addAttributes("exceptionMSG", e.getMessage());
				CrashlyticsLogUtil.logAnswers(builder.build());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return batch;
		}
	}
}
