/*
 * Runs one endless background loop that uploads cached logs through DataStrategy. start launches
 * the thread only the first time it is called; each pass waits 10 s while there is no network,
 * otherwise it calls Upload, pauses 200 ms and, when the strategy reports an empty cache, waits 3
 * s more.
 */
package com.ralvevo.jalsalia.commons.logger.mechanism;

import com.ralvevo.jalsalia.commons.config.Cp;
import com.ralvevo.jalsalia.commons.logger.Function;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;

public class LogSender {

    private LogSender() {
    }

    private static LogSender mLogSender;

    public synchronized static LogSender getLogSender() {
        if (mLogSender == null) {
            mLogSender = new LogSender();
        }
        return mLogSender;
    }

    private Thread mThread;
    private static final int INTERVAL_NO_NET = 10000;
    private static final int INTERVAL_FOR_PER = 10000;
    private static final int INTERVAL_NO_LOG = 3000;
    private static final int INTERVAL_BASE = 200;
    public static boolean mIsFirstRun = true;

    /**
     * Repeated calls reuse the running thread; only the mIsFirstRun flag is set again.
     */
    public void start() {
        MyLog.info(LogSender.class, "LogSender LogTest start");
        if (mThread == null) {
            mThread = new Thread(new StrategyRunner());
            mThread.start();
        }
        mIsFirstRun = true;
    }

    private static class StrategyRunner implements Runnable {
        @Override
        public void run() {
            MyLog.info(LogSender.class, "LogSender LogTest StrategyRunner startImproveUserInfoToMyCenterProcess");
            CrashlyticsLogUtil.logAnswers(new CrashlyticsLogUtil.Builder("LogSenderRunnable6").build());
            SoonLogSend.sendEventLog(Cp.event.active_te_logrun_before);
            // The loop has no exit; any exception, including an interrupt during a sleep, is
            // logged and followed by a 3 s back-off before the next pass.
            while (true) {
                try {
                    long currentId = Thread.currentThread().getId();
                    MyLog.info(LogSender.class, "LogSender LogTest currentThread getId:" + currentId);
                    // An offline pass skips the upload and checks the connection again after 10 s.
                    if (!Function.isConnected()) {
                        Thread.sleep(INTERVAL_NO_NET);
                        MyLog.info(LogSender.class, "LogSender LogTest RealTime_Strategy pendingSend sleep 10s");
                        CrashlyticsLogUtil.logAnswers(new CrashlyticsLogUtil.Builder("LogSenderNoNet4").build());
                        continue;
                    }

                    DataStrategy.Upload();

                    Thread.sleep(INTERVAL_BASE);
                    // The extra 3 s idle wait happens only when a strategy is set and reports an
                    // empty cache.
                    if (DataStrategy.empty()) {
                        Thread.sleep(INTERVAL_NO_LOG);
                        MyLog.info(LogSender.class, "LogSender LogTest RealTime_Strategy pendingSend sleep 3s");
                    }
                } catch (Exception e) {
                    CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("LogSenderException6");
                    builder.addAttributesMessage("LogSender LogTest thread run Exception:" + e.getMessage());
                    CrashlyticsLogUtil.logAnswers(builder.build());
                    try {
                        Thread.sleep(INTERVAL_NO_LOG);
                    } catch (InterruptedException e1) {
                    }
                }

            }
        }
    }


}
