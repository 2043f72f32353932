/*
 * Collects route-tracking logs and uploads them in batches through a SmartRouteLogProxy. Each
 * handleTrack call stores its log through the proxy on a two-thread pool. The first call since the
 * last upload also schedules run, which waits until 20 seconds have passed since the previous send
 * and then asks the proxy to send everything stored. mSending keeps at most one run scheduled, and
 * shutDown stops new logs and the pool.
 */
package com.ralvevo.jalsalia.commons.api.utils;

import android.content.Context;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.SmartRouteLogProxy;
import com.synerel.sdk.smartroute.ITracking;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmartRouteTracking implements ITracking, Runnable {

    private static final long INTERVAL = 20 * 1000;
    /**
     * With two threads, addLog tasks can still run while one thread waits inside run.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final AtomicBoolean mSending = new AtomicBoolean(false);
    private volatile boolean mShutdown = false;
    private final Object mWait = new Object();
    /**
     * Starts at construction time, so the first upload comes at least 20 seconds after this object
     * is made.
     */
    private volatile long mLastSendTime = System.currentTimeMillis();
    private final Context mContext;
    private SmartRouteLogProxy proxy;

    public SmartRouteTracking(Context context, Class<? extends SmartRouteLogProxy> proxyClass) {
        mContext = context.getApplicationContext();

        // With no proxy class, logs are accepted but neither stored nor sent.
        if (proxyClass != null){
            proxy = (SmartRouteLogProxy) SDKUtils.createInstance(proxyClass);
        }
    }

    public void shutDown() {
        mShutdown = true;
        if (proxy != null) {
            proxy.clearLog();
        }
        try {
            mExecutor.shutdown();
        } catch (Exception e) {
        }
        mSending.set(false);
    }

    @Override
    public synchronized void handleTrack(int type, final Map<String, String> log) {
        if (log == null || log.isEmpty() || mShutdown) {
            return;
        }
        sendLog(log);
    }

    /**
     * 将log交给proxy保存,并确保系统中只有一个线程发送日志
     *
     * @param log
     */
    private void sendLog(final Map<String, String> log) {
        // debug状态下，打印日志
        if (CommonsConfig.getInstance().isDebug()) {
            String str = String.valueOf(log);

            MyLog.info(SmartRouteTracking.class, "sendLog--" + str);
        }

        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                if (proxy != null){
                    proxy.addLog(mContext, log);
                }
            }
        });

        // 确保系统中只有一个线程在发送日志
        if (!mSending.compareAndSet(false, true)) {
            if (CommonsConfig.getInstance().isDebug()) {
                MyLog.info(SmartRouteTracking.class,"handleTrack--send log thread already running!");
            }
            return;
        }

        mExecutor.execute(this);
    }

    @Override
    public void run() {
        // For example, a last send at 0 ms and a log at 5000 ms give remain 15000, so the thread
        // waits about 15 seconds.
        long remain = INTERVAL - (System.currentTimeMillis() - mLastSendTime);

        if (remain > 0 && !mShutdown) {
            MyLog.info(SmartRouteTracking.class,"run--send log after " + (remain) + "''");
            synchronized (mWait) {
                try {
                    mWait.wait(remain);
                } catch (InterruptedException e1) {
                }
            }
        }

        mLastSendTime = System.currentTimeMillis();
        // Errors from sending are swallowed so the finally block always clears mSending; without
        // that, no later upload would be scheduled.
        try {
            if (proxy != null){
                proxy.sendAllLog(mShutdown);
            }
        } catch (Throwable e) {
        } finally {
            mSending.set(false);
        }
    }

}
