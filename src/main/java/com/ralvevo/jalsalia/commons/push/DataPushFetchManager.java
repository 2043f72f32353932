/*
 * Singleton that polls for push data on a timer and hands the results to a queue. init recreates a
 * handler thread and a fixed-rate timer that fires every five minutes after an initial five-minute
 * delay, then loads switch settings through DataPushGetSwitch. On each tick
 * UserDataTimeVerification decides whether a fetch is allowed; if it is, a DataPushFetcher runs.
 * The fetcher's callback queues non-empty results on the handler thread under a random id.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DataPushFetchManager {
    private static DataPushFetchManager instance = new DataPushFetchManager();

    private Context context;
    private long preFetchTime = 0;//记录上次获取时间
    private Timer timer;
    /**
     * Stays true until the first allowed fetch after init, so only that fetcher is told it belongs
     * to a new process.
     */
    private boolean isNewProcess = true;
    /**
     * Five minutes, 300,000 ms, is both the delay before the first tick and the period between
     * ticks.
     */
    private long keepAlive = 5 * 60 * 1000;
    private Handler handler;
    private HandlerThread handlerThread;

    private DataPushFetchManager() {
    }

    public static DataPushFetchManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Reset so that the first fetch after a re-init is again flagged as new.
        isNewProcess = true;
        initHandler();
        initFetchTimer();
        DataPushGetSwitch.getInstance().init(context);
        DataPushGetSwitch.getInstance().getSwitch();
        MyLog.info("DataPush", "DataPushFetchManager init");
    }

    private void initHandler() {
        try {
            // A repeat init quits the previous thread after its pending messages instead of
            // leaving it running.
            if (handlerThread != null) handlerThread.quitSafely();
            handlerThread = new HandlerThread("PushThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        } catch (Exception e) {
            MyLog.error(DataPushManager.class, "handler init error", e);
        }
    }

    private void initFetchTimer() {
        try {
            // Cancels any earlier timer, so repeated init calls do not leave two timers fetching.
            if (timer != null) timer.cancel();
        } catch (Exception e) {
            MyLog.error(DataPushManager.class, "timer cancel error", e);
        }

        try {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    fetchData();
                }
            };
            // At a fixed rate, a late tick is followed by catch-up runs that keep the five-minute
            // schedule. fetchData runs on the timer's own thread.
            if (timer != null)
                timer.scheduleAtFixedRate(timerTask, keepAlive, keepAlive);
        } catch (Exception e) {
            MyLog.error(DataPushManager.class, "timer init error", e);
        }
    }

    private void fetchData() {
        boolean isAllowFetchData = UserDataTimeVerification.isMatchFetchData(context,
                DataPushGetSwitch.getInstance().getPushInterval(),
                DataPushGetSwitch.getInstance().getPushGprsInterval(), preFetchTime);

        if (isAllowFetchData) {
            // The flag is cleared only after an allowed fetch, so ticks refused by the timing
            // check leave it true.
            new DataPushFetcher(context, fetchCallback, isNewProcess).fetchData();
            isNewProcess = false;
        }
    }

    // 定时向网络请求api. initFetchTimer makes a new one each time.
    private TimerTask timerTask;

    /**
     * Posting to handler moves the queueing onto PushThread, so DataPushQueue receives additions
     * one at a time from a single thread.
     */
    private DataPushFetcher.IFetchCallback fetchCallback = new DataPushFetcher.IFetchCallback() {

        @Override
        public void onFetchFinish(final UserDataModel model) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Null models and empty message lists are dropped. Each accepted model gets a
                    // fresh UUID as its message id.
                    if (model != null && model.messages != null && model.messages.size() > 0) {
                        String messageId = UUID.randomUUID().toString();
                        DataPushQueue.getInstance().addSenderInQueue(messageId, model);
                        MyLog.info("DataPush", "DataPushFetchManager onFetchFinish add data messageId = " + messageId);
                    }
                }
            });
        }
    };

    /**
     * The timer is cancelled and the handler thread is quit here.
     */
    public void destroy() {
        // Stops future ticks and lets the handler thread finish its pending posts before it exits.
        // A callback that posts afterwards is not run.
        try {
            if (timer != null)
                timer.cancel();
            if (handlerThread != null)
                handlerThread.quitSafely();
        } catch (Exception e) {
            MyLog.error(DataPushFetchManager.class, "destroy error", e);
        }
    }

}
