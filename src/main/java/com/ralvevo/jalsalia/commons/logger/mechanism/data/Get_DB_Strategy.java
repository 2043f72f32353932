/*
 * Stores log objects in a SQLite table plus an in-memory queue and uploads them one at a time.
 * cache and cacheOnlyDatabase post a CacheRunner onto a background HandlerThread that turns the
 * object's public fields into JSON, inserts a row and, in the main process, also appends a
 * LogDatas to mLogCacheList. send uploads the head of that list through the IUploader: success
 * deletes it from list and table, failure bumps its try count and rotates it to the tail, dropping
 * it at 15 tries. empty reloads the list from the table once it runs dry, and
 * isMetContinuousErrors reports a streak of failures.
 */
package com.ralvevo.jalsalia.commons.logger.mechanism.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralvevo.jalsalia.commons.config.Cp;
import com.ralvevo.jalsalia.commons.logger.Function;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.LogUtils;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.mechanism.SoonLogSend;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Get_DB_Strategy implements DataStrategy.DataStrategyImpl {
	
	private boolean mIsMainProcess;
	
	/**
	 * Cap on mLogCacheList only; logs arriving past it are still written to the table and reach
	 * the list later through empty().
	 */
	private static final int MAX_M_CACHE_SIZE = 500;
	
	private Function.IUploader uploader;
	private HandlerThread record_th;
	private Handler handler;
	private LogDataHelper helper;
	/**
	 * Failed uploads in a row; reset to zero by any successful upload.
	 */
	private AtomicInteger continuousErrorCount;
	private static final String RECORD = "vip_record";
	
	/**
	 * Queue in insertion order whose head is the next log to send; synchronized because
	 * CacheRunner appends on the recorder thread while send and empty run on the caller's thread.
	 */
	public List<LogDatas> mLogCacheList = Collections.synchronizedList(new ArrayList<LogDatas>());
	
	/**
	 * Set by LogDataHelper.get(); send removes this exact object by identity, so it must be the
	 * entry that was just uploaded.
	 */
	public LogDatas mNowLogDatas;
	
	//首次日志发送打点
	public static boolean mIsFirstSendLog = true;
	/**
	 * Stays false until send meets a non-null log; while false, each null head fires an event.
	 */
	public static boolean mIsNoNullLog = false;
	
	/**
	 * Wraps the proxy in an AqueryGet uploader and delegates to the other constructor.
	 */
	public Get_DB_Strategy(Context context, HttpRequsetProxy proxy, boolean isMainProcess) {
		this(context, new Function.AqueryGet(context, proxy), isMainProcess);
	}
	
	public Get_DB_Strategy(Context context, Function.IUploader uploader, boolean isMainProcess) {
		mIsMainProcess = isMainProcess;
		this.uploader = uploader;
		record_th = initRecorder();
		handler = new Handler(record_th.getLooper());
		helper = new LogDataHelper(context);
		continuousErrorCount = new AtomicInteger(0);
		
		// Only the main process preloads pending rows; other processes only write rows for it to
		// send.
		if (mIsMainProcess) {
			initLogCacheList();
		}
	}
	
	private void initLogCacheList() {
		mLogCacheList.addAll(helper.getALl());
    }
	
	/**
	 * Scans live threads for a HandlerThread named vip_record so that every instance in the
	 * process shares one recorder thread; the LogConfig.class lock keeps two instances from both
	 * creating one.
	 */
	private HandlerThread initRecorder() {
		synchronized (LogConfig.class) {
			HandlerThread record_th = null;
			Set<Thread> ths = Thread.getAllStackTraces().keySet(); 
			for (Thread th : ths) {
				if (th instanceof HandlerThread && RECORD.equals(th.getName())) {
					record_th = (HandlerThread) th;
					break;
				}
			}
			if (record_th == null) {
				record_th = new HandlerThread(RECORD);
				record_th.start();
			}
			return record_th;
		}
	}

	@Override
	public void cache(Object obj) {
		// Returns at once; the insert happens later on the recorder thread, in posting order.
		handler.post(new CacheRunner(helper, obj, uploader));
	}
	
	@Override
	public void cacheOnlyDatabase(Object obj) {
		handler.post(new CacheRunner(helper, obj, uploader, true));
	}
	
	/**
	 * onEnd runs under the helper lock so it cannot interleave with a CacheRunner's insert, then
	 * the database is closed.
	 */
	@Override
	public void save() {
		synchronized (helper) {
			uploader.onEnd();
		}
		helper.close();
	}
	
	
	/**
	 * In-memory copy of one table row; id is -1 when the insert failed.
	 */
	public static class LogDatas {
		public String data;
		public String extra;
		public int times;
		public long id;
	}
	
	private class LogDataHelper extends SQLiteOpenHelper {
		
		private static final String TAB = "cache";
		private static final String DB = "logcache";
		private static final String ID = "id";
		private static final String TIMES = "times";
		private static final String EXTRA = "extra";
		private static final String DATA = "data";
		/**
		 * Raising this makes onUpgrade drop the table, discarding every unsent log.
		 */
		private static final int VERSION = 3;
		private static final int MAX_SIZE = 1000;
		
		// 老文件信息
		private static final String OLDER_PATH = "/vip_log_";
		
		
		/**
		 * mEmptyCount and mNoNeedDoCheckEmpty throttle how often empty() queries the table.
		 */
		private int mEmptyCount;
		private boolean mNoNeedDoCheckEmpty;
		
		private Context context;

		public LogDataHelper(Context context) {
			super(context, DB, null, VERSION);
			this.context = context;
		}

		/**
		 * Runs only when the database file is first created; also deletes a leftover file named
		 * from OLDER_PATH and the package name.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			StringBuilder sb = new StringBuilder();
			sb.append("create table if not exists ");
			sb.append(TAB);
			sb.append(" (");
			sb.append(ID);
			sb.append(" integer primary key autoincrement, ");
			sb.append(TIMES);
			sb.append(" integer, ");
			sb.append(EXTRA);
			sb.append(" text, ");
			sb.append(DATA);
			sb.append(" text);");
			db.execSQL(sb.toString());
			
			// 首次启动SDK则删除老的文件
			StringBuilder fileName = new StringBuilder();
			fileName.append(context.getFilesDir().getAbsolutePath()); 
			fileName.append(OLDER_PATH);
			fileName.append(context.getPackageName());
			File file = new File(fileName.toString());
			if (file.exists()) {
				file.delete();
			}
		}

		/**
		 * Any version change rebuilds the table empty, now with times defaulting to 0.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("drop table if exists " + TAB);
			StringBuilder sb = new StringBuilder();
			sb.append("create table if not exists ");
			sb.append(TAB);
			sb.append(" (");
			sb.append(ID);
			sb.append(" integer primary key autoincrement, ");
			sb.append(TIMES);
			sb.append(" integer default 0, ");
			sb.append(EXTRA);
			sb.append(" text, ");
			sb.append(DATA);
			sb.append(" text);");
			db.execSQL(sb.toString());
		}

		/**
		 * Before each insert, rows are ordered by times ascending then id descending, the first
		 * 1000 are skipped and up to 10 after them are deleted. Example: 1003 rows all with times
		 * 0 puts the three lowest ids last, so those three are removed. Null strings are stored as
		 * empty; returns the new row id or -1 on any failure.
		 */
		public synchronized long record(String logStr, int times, String extraStr) {
			long save = -1;
			SQLiteDatabase db = null;
			try {
				db = getReadableDatabase();
				
				// 最老可覆盖旧数据
				db.execSQL("DELETE FROM " + TAB + " WHERE " + ID + " IN (SELECT " + ID + " FROM " + TAB +" ORDER BY " 
						+ TIMES + " ASC," + ID + " DESC LIMIT " + MAX_SIZE +",10)"); 

				ContentValues cv = new ContentValues();
				cv.put(DATA, logStr != null ? logStr : "");
				cv.put(EXTRA, extraStr != null ? extraStr : "");
				cv.put(TIMES, times);
				save = db.insert(TAB, null, cv);
			} catch (Exception e) {
			}
			return save;
		}

		/**
		 * A non-empty list returns false and re-arms the first check. On an empty list the table
		 * is queried on the first empty call, then on every third call after it: calls 1, 4, 7
		 * query while 2, 3, 5, 6 do not. Finding a row reloads all rows into the list and returns
		 * false.
		 */
		public synchronized boolean empty() {
			
			boolean isEmpty = false;
			if (mLogCacheList.size() > 0) {
				mNoNeedDoCheckEmpty = false;
				isEmpty = false;
			} else {
				isEmpty = true;
				mEmptyCount++;
				if (!mNoNeedDoCheckEmpty || mEmptyCount >= 3) {
					mEmptyCount = 0;
	                //时机（每3次或者首次为空的时候）去查询数据库是否还有未发送的log
					boolean empty = true;
					Cursor cursor = null;
					try {
						// Limit "1" because only the existence of any row matters.
						cursor = getReadableDatabase().query(TAB, new String[] { ID }, null, null, null, null, null, "1");
						if (cursor != null && cursor.moveToFirst()) {
							empty = false;
						}
					} catch (Exception e) {
						MyLog.info(Get_DB_Strategy.class, "LogTest empty Exception " + e.getMessage());
					} finally {
						if (cursor != null) {
							try {
								cursor.close();
							} catch (Exception e) {
							}
						}
					}
					
					if (!empty) {
						MyLog.info(Get_DB_Strategy.class, "LogTest check empty() initLogCacheList from DB ");
						//说明数据库还有未发送的日志在，则还得继续发送
						initLogCacheList();
						isEmpty = false;
					}
				}
				
				mNoNeedDoCheckEmpty = true;
			}
			
			MyLog.info(Get_DB_Strategy.class, "LogTest empty " + isEmpty);
			
			return isEmpty;
		}

		/**
		 * Peeks without removing; send removes the entry after deciding its outcome.
		 */
		public synchronized LogDatas get() {
			LogDatas result = null;
			if (mLogCacheList.size() > 0) {
				result = mLogCacheList.get(0);
				mNowLogDatas = result;
			}
			return result;
		}

		/**
		 * Reads every row in ascending id order; an exception part way through returns only the
		 * rows read so far, and the database is closed afterwards.
		 */
		public ArrayList<LogDatas> getALl() {
			ArrayList<LogDatas> mList = new ArrayList<Get_DB_Strategy.LogDatas>();
			SQLiteDatabase db = null;
			Cursor query = null;
			try {
				db = getReadableDatabase();
				query = db.rawQuery("select * from " + TAB + " order by " + ID + " asc", null);
				while (query.moveToNext()) {
					int id = query.getInt(query.getColumnIndex(ID));
					MyLog.info(Get_DB_Strategy.class, "LogTest top_log id " + id);
					int times = query.getInt(query.getColumnIndex(TIMES));
					MyLog.info(Get_DB_Strategy.class, "LogTest top_log times " + times);
					String logStr = query.getString(query.getColumnIndex(DATA));
					MyLog.info(Get_DB_Strategy.class, "LogTest top_log logStr " + logStr);
					String extraStr = query.getString(query.getColumnIndex(EXTRA));
					MyLog.info(Get_DB_Strategy.class, "LogTest top_log extraStr " + extraStr);
					
					LogDatas mlogDatas = new LogDatas();
					mlogDatas.id = id;
					mlogDatas.times = times;
					mlogDatas.data = logStr;
					mlogDatas.extra = extraStr;
					
					mList.add(mlogDatas);
				}
			} catch (Exception e) {
			} finally {
				try {
					if (db != null) {
						db.close();
					}
					if (query != null) {
						query.close();
					}
				} catch (Exception e) {
				}
			}
			
			return mList;
		}
		
		/**
		 * Returns the number of rows deleted, 0 when no row has that id (such as -1), or -1 on
		 * error.
		 */
		public synchronized int delLogByID(long ID) {
			int deleted;
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				deleted = db.delete(TAB, "id = ?", new String[]{ String.valueOf(ID) });
				try {
					db.close();
				} catch (Exception e) {
				}
			} catch (Exception e) {
				deleted = -1;
			} finally {
				try {
					if (db != null) {
						db.close();
					}
				} catch (Exception e) {
				}
			}
			
			return deleted;
		}
		
		@Override
		public synchronized void close() {
			super.close();
		}

	}
	
	public static int mTestSendCount = 0;
	public static int mTestSendOldSucCount = 0;
	public static int mTestSendNewSucCount = 0;
	
	@Override
	public void send() {
		LogDatas datas = helper.get();
		// A null head or null payload is removed so the next call can move on; with an empty list
		// nothing is removed.
		if (datas == null || datas.data == null) {
			if (mLogCacheList.size() > 0) {
				mLogCacheList.remove(mNowLogDatas);
			}

			if (!mIsNoNullLog) {
				SoonLogSend.sendEventLog(Cp.event.active_te_log_null);
			}
			
			return;
		}
		mIsNoNullLog = true;
	
		boolean success = false;
		try {
			// The uploader's response is cast to String and judged by status(); an exception
			// leaves success false and mIsFirstSendLog unchanged.
			String data = (String) uploader.upload(datas);
			success = uploader.status(data);
			
			//获取首次上报结果
			if (mIsFirstSendLog) {
				// Reports only the first upload that returns normally in this process, since the
				// flag is static.
				if (success) {
					SoonLogSend.sendEventLog(Cp.event.active_te_log_send_suc);
				}else{
					SoonLogSend.sendEventLog(Cp.event.active_te_log_send_fail);
				}
				mIsFirstSendLog = false;
			}
		} catch (Exception e) {
			//由于发送的异常，Answer也打印
			CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("LogSenderSendException4");
            builder.addAttributes("type", "upload Exception");
            builder.addAttributesMessage(e.getMessage());
            CrashlyticsLogUtil.logAnswers(builder.build());
            
            SoonLogSend.sendEventLog(Cp.event.active_te_log_sendexception);
		}
		
		MyLog.info(Get_DB_Strategy.class, "LogTest send success " + success);

		if (!success) {
			//发送失败，Answer也打印
			CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("LogSenderSendFail4");
			builder.addAttributes("type", "upload fail");
			CrashlyticsLogUtil.logAnswers(builder.build());
		}
		
		if (!success) {
			// times counts failures in memory only; the row keeps the value it was inserted with.
			// Example: an entry at 14 fails, reaches 15 and is removed from list and table.
			datas.times += 1;
			if (datas.times >= 15) {
			if (mLogCacheList.size() > 0) {
				 if (mNowLogDatas != null) {
					 mLogCacheList.remove(mNowLogDatas);
					 
					 //剔除一条日志
					 MyLog.info(Get_DB_Strategy.class, " LogTest send success m remove done ");
					 int num = helper.delLogByID(mNowLogDatas.id);
					 MyLog.info(Get_DB_Strategy.class, "LogTest send success sql remove row " + num);
				 }
			}
			} else {
				// 还有未发送成功的，哪怕是时间重头顺序需要打乱（集合中剔除出第一个，最后添加上去）
				if (mLogCacheList.size() > 0) {
					 // Moves the failed log to the tail so the others are tried before it again.
					 if (mNowLogDatas != null) {
						 mLogCacheList.remove(mNowLogDatas);
						 mLogCacheList.add(mNowLogDatas);
					 }
				}
			}
			// Read by isMetContinuousErrors.
			continuousErrorCount.incrementAndGet();
		}else{
			continuousErrorCount.set(0);
			
			if (mLogCacheList.size() > 0) {
				 if (mNowLogDatas != null) {
					 mLogCacheList.remove(mNowLogDatas);
					 
					 //剔除一条日志
					 mTestSendNewSucCount++;
					 int mTestSendCount2 = mTestSendCount;
					 int mTestSendNewSucCount2 = mTestSendNewSucCount;
					 String data2 = mNowLogDatas.data;
					 MyLog.info(Get_DB_Strategy.class, "LogTest send success m remove done " + mTestSendCount2 + "  " + mTestSendNewSucCount2 + "  " + data2);
					 
					 int num = helper.delLogByID(mNowLogDatas.id);
					 MyLog.info(Get_DB_Strategy.class, "LogTest send success sql remove row " + num);
				 }
			}
		}
	}
	
	/**
	 * Runs on the recorder thread and does the actual storing behind cache and cacheOnlyDatabase.
	 */
	private class CacheRunner implements Runnable {

		private Object log;
		private LogDataHelper helper;
		private Function.IUploader uploader;
		private boolean isOnlySaveDataBase = false;
		
		
		public CacheRunner(LogDataHelper helper, Object log, Function.IUploader uploader) {
			this.log = log;
			this.helper = helper;
			this.uploader = uploader;
			this.isOnlySaveDataBase = false;
		}
		
		public CacheRunner(LogDataHelper helper, Object log, Function.IUploader uploader, boolean isOnlySaveDataBase) {
			this.log = log;
			this.helper = helper;
			this.uploader = uploader;
			this.isOnlySaveDataBase = isOnlySaveDataBase;
		}

		@Override
		public void run() {

			long id = -1;
			// Locks the same monitor as LogDataHelper's synchronized methods and save, so record
			// re-enters it and save waits for this block.
			synchronized (helper) { 
				String logStr;
				try {
					// A failure to build the JSON or the extra string falls to the outer catch and
					// drops the log silently.
					logStr = getLogJson(log);
					String extraStr = LogUtils.self().getExtraOption(log);
					int times = 0;

				mTestSendCount++;
                MyLog.info(Get_DB_Strategy.class, "LogTest saveLog mTestSendCount " + mTestSendCount);
				
				// 第一步：放入到数据库中
				try {
					// A failed insert is only logged; the entry can still join the list with id
					// -1, and then delLogByID deletes nothing.
					id = helper.record(logStr, times, extraStr);
					
                   MyLog.info(Get_DB_Strategy.class, "LogTest saveLog to sql id " + id);
				} catch (Exception e) {
					String message = e.getMessage();
					MyLog.info(Get_DB_Strategy.class, " CacheRunner save " + message);
				}
					
				if (!isOnlySaveDataBase) {
					//只更新数据库的，不存入Map可传入上报队列
					// 第二步：当前是主进程并且缓存量未超出上限，将数据也添加到当前内存集合中
					// 目前只支持主进程存jsonString
					if (mIsMainProcess && mLogCacheList.size() < MAX_M_CACHE_SIZE) {
						LogDatas mlogDatas = new LogDatas();
						mlogDatas.data = logStr;
						mlogDatas.extra = extraStr;
						mlogDatas.times = times;
						mlogDatas.id = id;
						MyLog.info(Get_DB_Strategy.class, "LogTest saveLog top_log id " + id);
						MyLog.info(Get_DB_Strategy.class, "LogTest saveLog top_log times " + times);
						MyLog.info(Get_DB_Strategy.class, "LogTest saveLog top_log logStr " + logStr);
						MyLog.info(Get_DB_Strategy.class, "LogTest saveLog top_log extraStr " + extraStr);

                       SoonLogSend.sendEventLog(Cp.event.active_te_log_add);

						mLogCacheList.add(mlogDatas);
					}

					// Called for every log not marked database-only, whether or not it joined the
					// list.
					if (uploader != null) {
						uploader.statistics(log);
					}

				}
				
				
				} catch (Exception e) {
				}
			}
		}
		
		
		/**
		 * Uses public fields, inherited ones included. Integer and Long stay numeric, String stays
		 * text, null becomes JSON null and anything else is stored as its string form, for example
		 * a Boolean true becomes "true".
		 */
		private String getLogJson(Object log) throws Exception {
			JSONObject json = new JSONObject();
            
	        Class<?> cls = log.getClass();
			Field[] fields = cls.getFields();
	        for (Field f : fields) {
	            String name = f.getName();
	            Field field = cls.getField(name);
				Object tmp = field.get(log);
	            
				if (tmp == null) {
					json.put(name, JSONObject.NULL);
				} else if (tmp instanceof Integer) {
					json.put(name, Integer.parseInt(tmp.toString()));
				} else if (tmp instanceof String) {
					json.put(name, (String) tmp);
				} else if (tmp instanceof Long) {
					json.put(name,Long.parseLong(tmp.toString()));
				}else {
					json.put(name, String.valueOf(tmp));
				}
	        }
	        
	        return json.toString();
		}
	}
	
	
	@Override
	public boolean empty() {
		// Delegates to LogDataHelper.empty(), which may refill mLogCacheList from the table.
		return helper.empty();
	}

	@Override
	public boolean isMetContinuousErrors() {
		// Becomes true at the sixth failure in a row and false again after one success.
		return continuousErrorCount.get() > 5;
	}
}
