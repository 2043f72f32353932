/*
 * Runs a resizable set of worker threads that drain HttpTaskQueue. addHttpTask queues a task and
 * wakes the workers. Each worker then takes the next eligible task from the waiting map, records
 * it in the exec map, runs it synchronously and removes it. Workers park on mThreadlock between
 * batches, and mTaskAdded keeps a wake-up from being lost while they are busy. start must be
 * called after construction for any thread to run. stop and resetThreadPoolSize end threads by
 * clearing their run flag and notifying the lock, and cancellation goes through the tasks
 * themselves, found by URL or by walking the shared maps.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import bolts.Task;

import com.ralvevo.jalsalia.commons.utils.AppForegroundStateManager;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @ClassName HttpThreadPool
 */
public class HttpThreadPool {
    /**
     * Threads owned by this pool; after the constructor, only resetThreadPoolSize changes its
     * size.
     */
    private ArrayList<HttpThread> mThreadPool = null;                    // 标准下载器线程池
    /**
     * Monitor the idle workers wait on; every wake-up and the stop signal notify it.
     */
    private final Object mThreadlock = new Object();
    /**
     * Makes the count check, pick and removal of a waiting task one step, so two workers cannot
     * take the same task.
     */
    private final Object mSendingListLock = new Object();
    /**
     * Guards adding and removing running tasks against the cancel methods that walk the exec map.
     */
    private final Object mExecListLock = new Object();
    private boolean mTaskAdded = false;                                  // guarded by mThreadlock

    // 标准下载器线程
    class HttpThread extends Thread {
        /**
         * Cleared by stop or resetThreadPoolSize and checked after each wake-up and before each
         * task, so a task already executing still finishes.
         */
        private volatile boolean bRun = true;
        /**
         * bConnecting and taskUrl mark a thread as busy with a task, so resetThreadPoolSize can
         * keep or stop it and report its URL.
         */
        private volatile boolean bConnecting = false;
        private volatile String taskUrl = "";

        /**
         * Each wake-up drains the waiting queue, then the thread blocks again. A thread also
         * blocks before its first task unless a task was already added.
         */
        public void run() {
            while (bRun) {
                synchronized (mThreadlock) {
                    // 没有任务之后，进入挂起状态
                    try {
                        // The wait is skipped when a task was added since the last wake-up, so
                        // tasks queued while this thread was busy are not left waiting.
                        if (!mTaskAdded) {
                            mThreadlock.wait();
                        }
                        mTaskAdded = false;
                    } catch (Exception e) {
                        MyLog.error(HttpThread.class,e);
                    }
                }
                // 退出线程
                if (!bRun) {
                    return;
                }

                // 取出任务
                MyLog.info("DownloadCenter", "httpTaskQueeu count = " + HttpTaskQueue.getInstance().getWaitingTaskSum());
                // The loop keeps going while getWaitingTaskSum is positive, which in the
                // foreground counts only non-background tasks.
                while (HttpTaskQueue.getInstance().getWaitingTaskSum() > 0) {
                    HttpTask task = null;
                    // 退出线程
                    if (!bRun) {
                        return;
                    }

                    synchronized (mSendingListLock) {
                        if (HttpTaskQueue.getInstance().getWaitingTaskSum() > 0) {
                            task = HttpTaskQueue.getInstance().getWaitingTask();
                            if (task != null) {
                                HttpTaskQueue.getInstance().removeWaitingTask(task.getUrl());
                            }
                        }
                    }

                    // A task the network or foreground rules hold back is tried again after 5 s.
                    if (task == null) {
                        try {
                            Thread.sleep(5000);
                        } catch (Exception ex) {
                            MyLog.error(HttpThreadPool.class,ex);
                        }
                        continue;
                    }
                    if (task != null) {
                        // A background task waits while the bolts background executor has more
                        // than one active thread. With 2 active, the worker sleeps 5 s and puts
                        // the task back in the waiting map, which succeeds because it was removed
                        // above, unless the same URL was queued again meanwhile.
                        if (Task.BACKGROUND_EXECUTOR instanceof ThreadPoolExecutor && task.getTaskType() == HttpTask.TASK_TYPE_BACKGROUP) {
                            ThreadPoolExecutor threadPool = (ThreadPoolExecutor) Task.BACKGROUND_EXECUTOR;
                            MyLog.info("DownloadCenter", "BACKGROUND_EXECUTOR thread active count = " + threadPool.getActiveCount());
                            if (threadPool.getActiveCount() > 1) {
                                try {
                                    MyLog.info(HttpThreadPool.class, "thread sleep 5s");
                                    Thread.sleep(5000);
                                } catch (Exception ex) {
                                    MyLog.error(HttpThreadPool.class,ex);
                                }
                                HttpTaskQueue.getInstance().addWaitingTask(task);
                                continue;
                            }
                        } else {
                            MyLog.info("DownloadCenter", "httpTaskQueeu BACKGROUND_EXECUTOR is not ThreadPoolExecutor");
                        }
                        synchronized (mExecListLock) {
                            MyLog.info(getClass(), " testDownload " + "initMakeupHandler" + " downloadResource addExeTask " + task.getUrl());
                            // Registering before exec lets getTaskByUrl and the cancel methods
                            // reach the task while it runs.
                            HttpTaskQueue.getInstance().addExeTask(task);
                        }
                        bConnecting = true;
                        taskUrl = task.getUrl();

                        // Blocks this worker until the task ends; no other task runs on it
                        // meanwhile.
                        task.exec();

                        bConnecting = false;
                        taskUrl = "";

                        synchronized (mExecListLock) {
                            MyLog.info(getClass(), " testDownload " + "initMakeupHandler" + " downloadResource removeExeTask " + task.getUrl());
                            // This also clears DownloadCenter's temporary record for the URL.
                            HttpTaskQueue.getInstance().removeExeTask(task.getUrl());
                        }
                    }
                }
            }
        }
    }


    /**
     * A count of zero or less falls back to two threads; threads are created here but start only
     * in start().
     */
    public HttpThreadPool( int iThreadCount ) {
        if (iThreadCount <= 0)
            iThreadCount = 2;
        mThreadPool = new ArrayList<HttpThread>();
        HttpThread httpThread;
        for (int i = 0; i < iThreadCount; i++) {
            httpThread = new HttpThread();
            mThreadPool.add( httpThread );
        }
    }

    public void start() {
        for( int i = 0; i < mThreadPool.size(); i++ ) {
            mThreadPool.get( i ).start();
        }
    }

    /**
     * Waiting threads are released to see bRun false and return; a thread inside exec returns
     * after its current task.
     */
    public void stop() {
        for( int i = 0; i < mThreadPool.size(); i++ ) {
            mThreadPool.get( i ).bRun = false;
        }
        synchronized (mThreadlock) {
            mThreadlock.notifyAll();
        }
    }

    /**
     * Wakes the workers if anything is waiting or running, for example so background tasks that
     * addHttpTask queued without a wake can proceed.
     */
    public void continueBackgroupDownLoad() {
        if (HttpTaskQueue.getInstance().getSendingTask().size() > 0 || HttpTaskQueue.getInstance().getExeTask().size() > 0) {
            wakeThreads();
        }
    }
    /** Wakes the waiting threads; one that is busy finds the flag and does not wait next time. */
    private void wakeThreads() {
        synchronized (mThreadlock) {
            mTaskAdded = true;
            mThreadlock.notifyAll();
        }
    }

    /**
     * addWaitingTask's result is not checked, so a duplicate URL still triggers the wake. A
     * background task added in the foreground is queued without waking anyone and waits for a
     * later wake such as continueBackgroupDownLoad.
     */
    public void addHttpTask(HttpTask task){
        MyLog.info("DownloadCenter", "HttpThread addHttpTask url =" + task.getUrl());
        HttpTaskQueue.getInstance().addWaitingTask(task);
        if (task.getTaskType() == HttpTask.TASK_TYPE_BACKGROUP) {
            if (AppForegroundStateManager.getInstance().isSwitchBackground()) {
                wakeThreads();
            }
        } else {
            wakeThreads();
        }
    }

    /**
     * Looks in the running map first, then the waiting map; returns true when a task with the URL
     * was found and told to cancel.
     */
    public boolean cancelHttpTask(String url){
        HttpTask task = HttpTaskQueue.getInstance().getTaskByUrl(url);
        if (task != null){
            task.cancel();
            return true;
        }
        return false;
    }

    /**
     * Only running background tasks are cancelled; waiting ones stay queued.
     */
    public void cancelBackgroupTask() {
        synchronized (mExecListLock) {
            Iterator iterator = HttpTaskQueue.getInstance().getExeTask().entrySet().iterator();
            HttpTask task;
            while (iterator != null && iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry == null){
                    continue;
                }
                task = (HttpTask) entry.getValue();
                if (task != null && task.getTaskType() == HttpTask.TASK_TYPE_BACKGROUP) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Tasks are told to cancel but are not removed from either map here.
     */
    public void cancelAllTask() {
        synchronized (mExecListLock) {
            Iterator iterator = HttpTaskQueue.getInstance().getExeTask().entrySet().iterator();
            HttpTask task;
            while (iterator != null && iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry == null){
                    continue;
                }
                task = (HttpTask) entry.getValue();
                if (task != null) {
                    task.cancel();
                }
            }
        }

        synchronized (mSendingListLock) {
            Iterator iterator = HttpTaskQueue.getInstance().getSendingTask().entrySet().iterator();
            HttpTask task;
            while (iterator != null && iterator.hasNext()){
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry == null){
                    continue;
                }
                task = (HttpTask) entry.getValue();
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }

    public HttpTask getHttpTask(String url){
        return HttpTaskQueue.getInstance().getTaskByUrl(url);
    }

    //表示由于空闲下载线程资源的不足而取消线程
    public ArrayList<String> resetThreadPoolSize( int iSize ) {
        // Returns the URLs of busy threads it stopped when shrinking, or an empty list if none;
        // returns null when growing or when the size already matches.
        if( mThreadPool.size() != iSize )  {
            HttpThread thread;
            if( mThreadPool.size() > iSize ) {
                ArrayList<String> list = new ArrayList<String>();
                int iConnectingCount = 0;

                // 正在下载的线程超出目标数量时，停止多余的线程并记录其任务url
                for( int i = 0; i < mThreadPool.size(); i++ ) {
                    thread = mThreadPool.get(i);
                    if( thread.bConnecting ) {
                        if (++iConnectingCount > iSize) {
                            list.add(thread.taskUrl);
                            thread.bRun = false;
                            mThreadPool.remove(thread);
                            i--;
                        }
                    }
                }

                // 保留的正在下载的线程数
                int iDeleteCount = 0;
                // Busy threads kept, at most iSize; iDeleteCount then holds how many idle threads
                // may stay. Example: 4 threads with 3 busy and iSize 2 keeps 2 busy, stops 1 busy,
                // keeps 0 idle and stops the idle one, leaving 2.
                int iHighPriorityThreadCount = ((iConnectingCount>iSize)?iSize:iConnectingCount);

                // 剩余可保留的空闲线程数，其余空闲线程关闭
                iDeleteCount = iSize - iHighPriorityThreadCount;
                for( int i = 0; i < mThreadPool.size(); i++ ) {
                    thread = mThreadPool.get(i);
                    if( !thread.bConnecting ) {
                        if( iDeleteCount > 0 ) {
                            iDeleteCount--;
                        } else {
                            thread.bRun = false;
                            mThreadPool.remove( thread );
                            i--;
                        }
                    }
                }

                // Lets stopped idle threads leave wait and exit.
                synchronized (mThreadlock) {
                    mThreadlock.notifyAll();
                }
                return list;
            } else if( mThreadPool.size() < iSize ) {
                // New threads start at once, unlike the constructor's.
                int iCount = iSize-mThreadPool.size();
                for( int i = 0; i < iCount; i++ ) {
                    thread = new HttpThread();
                    thread.start();
                    mThreadPool.add( thread );
                }
                try {
                    // This gives new threads time to reach wait.
                    Thread.sleep(100);
                } catch( InterruptedException e ) {
                    MyLog.error(HttpThreadPool.class,e);
                }
                wakeThreads();
            }
        }
        return null;
    }

}
