/*
 * Drains the persisted log queue to the sender on a periodic timer. startBatchTimer schedules a
 * BatchLogTask that calls handleBatch. handleBatch takes the queue and sender from the
 * VipLogManager singleton and repeatedly fetches a batch, marks it sending, sends it, and then
 * marks it succeeded or failed. The running flag, the failure counter and the next-send time are
 * static and shared by all instances. So a tick on another instance returns while one is sending,
 * and a backoff applies to every instance.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

import android.content.Context;
import android.os.SystemClock;

import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.LogTracer;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时调用的批处理类.
 */
public class VipLogBatch {

	private static boolean running = false;
	private static int sendFailedTimes = 0;
	private static long nextSendTimePoint = 0;

	private Timer timer = null;
	private BatchLogTask logTask = null;
	
	private Context context;
	
	public VipLogBatch(Context context) {
		this.context = context;
	}

	/**
	 * 开启发送日志的定时器,从结束到下次开始固定时间.
	 */
	public void startBatchTimer() {
		MyLog.info(VipLogBatch.class, "startBatchTimer" + running);
		if (timer == null) {
			timer = new Timer();
		}
		// An existing task means the timer is already scheduled, so a repeated call returns
		// instead of scheduling twice.
		if (logTask == null) {
			logTask = new BatchLogTask();
		} else {
			return;
		}
		if (timer != null && logTask != null) {
			// The first run is immediate, and later runs come every 10000 ms with fixed-delay
			// timing. Because one Timer thread runs every tick, a long handleBatch pushes the next
			// tick back.
			timer.schedule(logTask, 0, 10000L);
		}
	}

	/**
	 * 停止发送日志的定时器.
	 */
	public void stopBatchTimer() {
		// stop Timer
		if (logTask != null) {
			logTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		// Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again;
		// startBatchTimer then builds fresh ones.
		timer = null;
		logTask = null;
	}

	// 执行发送日志的任务.
	public class BatchLogTask extends TimerTask {
		@Override
		public void run() {
			handleBatch();
		}
	}

	/**
	 * 分批发送日志.
	 */
	protected void handleBatch() {
		MyLog.info(VipLogBatch.class, "handleBatch, running =" + running);
		if (VipLogBatch.running) {
			return;
		}
		VipLogBatch.running = true;
		try {
			LogQueue queue = VipLogManager.self().queue;
			LogSender sender = VipLogManager.self().sender;

			while (needStartSendLog(queue, 1)) {
				// 网络可用性检查
				if (!SDKUtils.isNetworkAvailable(context)) {
					LogTracer.noNetWork();
					MyLog.info(VipLogBatch.class,
							"Network not connected, don't need to send logs.");
					break;
				}
				List<LogInfo> batch = queue
						.getTopNLogs(LogConfig.self().batch_num);
				if (null == batch || batch.isEmpty()) {
					MyLog.info(VipLogBatch.class, "no logs fetched, return");
					break;
				}
				boolean res = false;
				try {
					queue.markLogsSendingStatus(
							batch,
							LogQueue.LOG_STATUS_SENDING);
					int sendRes = sender.sendLogs(batch, false);
					res = (sendRes == 1);
				} catch (Exception e) {
					MyLog.info(VipLogBatch.class, "failed to send logs. ");
					res = false;
				}
				if (!res) {
					MyLog.info(VipLogBatch.class, "send log failed.");
					queue.markLogsSendingStatus(
							batch,
							LogQueue.LOG_STATUS_FAILED);
					VipLogBatch.sendFailedTimes++;
					LogTracer.fail(sendFailedTimes);
					// The sixth consecutive failure pauses sending for 60 s of uptime. The counter
					// is reset only on success, so each later failure backs off again at once.
					// Failures one to five keep the loop going and try the next batch immediately.
					if (VipLogBatch.sendFailedTimes > 5) {
						nextSendTimePoint = SystemClock.uptimeMillis()
								+ 60 * 1000;
						MyLog.info(VipLogBatch.class, "send log failed "
								+ sendFailedTimes
								+ " times, next send time point at "
								+ String.valueOf(new Date(nextSendTimePoint)));
						break;
					}
				} else {
					queue.markLogsSendingStatus(
							batch,
							LogQueue.LOG_STATUS_SUCCESS);

					MyLog.info(VipLogBatch.class, "send log successfully");
					sendFailedTimes = 0;
					nextSendTimePoint = 0;
					// A batch shorter than batch_num means the queue is drained; a full batch
					// loops to fetch more.
					if (batch.size() < LogConfig.self().batch_num) {
						break;
					}
				}
			}

		} catch (Exception e1) {
			MyLog.info(VipLogBatch.class, "fuck, I am dead.");
		} finally {
			VipLogBatch.running = false;
		}
	}

	/**
	 * 检测当前是否正在发送日志
	 * */
	public static boolean isRunning() {
		LogTracer.running(running);
		return running;
	}

	/**
	 * 根据不同的定时条件,判断是否需要发送日志.
	 */
	private boolean needStartSendLog(LogQueue queue, int strategy) {
		boolean need_send = false;

		// Example: a sixth failure at uptime 100000 ms sets the point to 160000, so every tick
		// before that returns false; the value 0 means no backoff.
		boolean localCheck = (SystemClock.uptimeMillis() >= nextSendTimePoint);
		LogTracer.timeNotCome(localCheck);

		// Only strategy 1 is used here, and it also needs at least one stored row. Strategies 2
		// and 3 depend on time alone, and any other value sends nothing.
		switch (strategy) {
		case 1:
			if (!localCheck) {
				break;
			}

			long logCount = getLogCount(queue);
			need_send = logCount > 0;
			break;
		case 2:
			need_send = localCheck;
			break;
		case 3:
			need_send = localCheck;
			break;
		}
		MyLog.info(VipLogBatch.class, "need_send:" + need_send);
		return need_send;
	}

	private long getLogCount(LogQueue queue) {
		long logCount = queue.getLogCount();
		LogTracer.numNotEnough(logCount);
		MyLog.info(VipLogBatch.class, "there are " + logCount + " logs in db.");
		return logCount;
	}
}
