/*
 * Static front for a pluggable log cache and upload strategy installed with setStrategy; until one
 * is set, every call does nothing, or returns false.
 */
package com.ralvevo.jalsalia.commons.logger.mechanism;

import com.ralvevo.jalsalia.commons.config.Cp;
import com.ralvevo.jalsalia.commons.utils.MyLog;

public class DataStrategy {

	/** 30s */
	public static final long ERRORS_INTERVAL_TIME = 30000L;

	private static DataStrategyImpl IMPL;

	public static void setStrategy(DataStrategyImpl impl) {
		IMPL = impl;
	}

	public static boolean isAvailable() {
		return IMPL != null;
	}

	public static void Record(Object record) {
		if (IMPL != null)
			IMPL.cache(record);
	}

	public static void RecordOnly(Object record) {
		if (IMPL != null)
			IMPL.cacheOnlyDatabase(record);
	}

	public static void RecordImmediately() {
		if (IMPL != null)
			IMPL.save();
	}

	/**
	 * Returns false without a strategy, so LogSender then skips its extra 3 s wait.
	 */
	public static boolean empty() {
		return IMPL != null ? IMPL.empty() : false;
	}

	/**
	 * After continuous errors it reports that and blocks the calling thread for 30 s before
	 * sending; an interrupt only ends the wait early.
	 */
	public static void Upload() {
		if (IMPL == null)
			return;
		if (IMPL.isMetContinuousErrors()) {
			SoonLogSend.sendEventLog(Cp.event.active_te_netcontinuous_errors);
			try {
				Thread.sleep(ERRORS_INTERVAL_TIME);
			} catch (InterruptedException e) {
				MyLog.error(DataStrategy.class, "failed to sleepa..", e);
			}
		}
		IMPL.send();
	}

	public interface DataStrategyImpl {

		void cache(Object record);

		void cacheOnlyDatabase(Object record);

		void save();

		void send();

		boolean empty();

		public boolean isMetContinuousErrors();
	}
}
