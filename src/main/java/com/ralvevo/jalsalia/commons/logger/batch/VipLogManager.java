/*
 * Holds the process-wide logging objects behind one static instance: a DB-backed queue and a
 * sender. init closes any existing instance first, which writes its buffered logs and closes its
 * database. It then creates a new instance and trims outdated rows from the new queue. self, and
 * so record, builds an instance lazily from the CommonsConfig context if none exists.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

public class VipLogManager {

	boolean isExit = false;
	Context mApp ;
	VipLogDBQueue queue;
	VipLogSender sender;
	Runnable runnable;
	Handler handler;
	private VipLogManager(Context context) {
		queue = new VipLogDBQueue(context);
		sender = new VipLogSender(context);
		mApp = context;
		handler = new Handler(Looper.getMainLooper());
		runnable = new Runnable() {

			@Override
			public void run() {
			}
		};
	}
	
	/**
	 * Removes the main-thread callback and terminates the queue; this must run before an instance
	 * is replaced so its buffered logs are stored.
	 */
	private void close() {
		handler.removeCallbacks(runnable);
		queue.terminate();
	}
	private static VipLogManager manager;

	/**
	 * Builds a manager from the CommonsConfig context when none exists yet. Creation is
	 * synchronized.
	 */
	public static synchronized VipLogManager self() {
		if (manager == null) {
			MyLog.info(VipLogManager.class,
					"self() : manager not yet exist, now construct");
			manager = new VipLogManager(CommonsConfig.getInstance().getContext());
		}
		return manager;
	}
	
	public static void init(Context context) {
		MyLog.info(VipLogManager.class, "init()");
		if (manager != null) {
			MyLog.info(VipLogManager.class,
					"but manager already exist, or last one not terminate");
			manager.close();
		}
		manager = new VipLogManager(context);
		manager.launch();
		manager.queue.clearOutdatedLogs();
	}

	public static void record(Object log) {
		MyLog.info(VipLogManager.class, "record()");
		self().queue.recordLog(log);

	}

	public void setProxy(HttpRequsetProxy proxy) {
		sender.setProxy(proxy);
	}
	private void launch() {
	}

	public static void terminate() {
	}
}
