/*
 * Keeps the process-wide pair of URL-keyed task maps that the download threads share. Tasks wait
 * in the sending map until a thread picks one, then sit in the exec map while they run. The single
 * instance comes from a lazily loaded holder class. Adding checks both maps so a URL is not queued
 * twice. Picking chooses the highest priority, but holds back background tasks while the app is in
 * the foreground and Wi-Fi-only tasks on other networks. Removing a running task also clears
 * DownloadCenter's temporary record for that URL.
 */
package com.ralvevo.jalsalia.commons.downloadcenter;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.AppForegroundStateManager;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName HttpTaskQueue
 */
public class HttpTaskQueue {
    private HttpTaskQueue() {
    }

    private static class DownloadTaskQueueHolder{
        private static HttpTaskQueue instance = new HttpTaskQueue();
    }

    public static HttpTaskQueue getInstance() {
        return DownloadTaskQueueHolder.instance;
    }

    /**
     * Waiting tasks keyed by URL; a worker removes a task from here before it is put into
     * exeTaskQueue.
     */
    private ConcurrentHashMap<String, HttpTask> sendingTaskQueue = new ConcurrentHashMap<>();

    /**
     * Tasks currently running on a download thread, keyed by URL; lookups and cancellation read
     * this map.
     */
    private ConcurrentHashMap<String, HttpTask> exeTaskQueue = new ConcurrentHashMap<>();

    //添加下载任务进sendingTaskQueue
    public boolean addWaitingTask(HttpTask task) {
        if (task == null)
            return false;
        // A URL already waiting or running is not queued again; instead the existing task has
        // stopRunning cleared and false is returned.
        if (!SDKUtils.isNull(task.getUrl()) && sendingTaskQueue.containsKey(task.getUrl())) {
            sendingTaskQueue.get(task.getUrl()).stopRunning = false;
            return false;
        }
        if (!SDKUtils.isNull(task.getUrl()) && exeTaskQueue.containsKey(task.getUrl())) {
            exeTaskQueue.get(task.getUrl()).stopRunning = false;
            return false;
        }
        // ConcurrentHashMap rejects a null key, so the task's URL must be non-null here.
        sendingTaskQueue.put(task.getUrl(), task);
        return true;
    }

    //添加下载任务进exeTaskQueue
    public boolean addExeTask(HttpTask task) {
        if (task == null)
            return false;
        // Unlike addWaitingTask, a duplicate here is rejected without touching the existing task.
        if (!SDKUtils.isNull(task.getUrl()) && exeTaskQueue.containsKey(task.getUrl())) {
            return false;
        }
        exeTaskQueue.put(task.getUrl(), task);
        return true;
    }

    public HttpTask getWaitingTask(){
        Iterator iterator = sendingTaskQueue.entrySet().iterator();
        // Starting at -1 with a strict comparison, the first task met with the highest priority
        // wins. For example, priorities 3, 5, 5 select the first 5 in iteration order, and a task
        // with priority -1 or lower is never chosen.
        int tempPriority = -1;
        String taskKey = null;
        HttpTask httpTask;
        while (iterator != null && iterator.hasNext()){
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry == null){
                continue;
            }
            httpTask = (HttpTask) entry.getValue();
            if (tempPriority < httpTask.getPriority()){
                tempPriority = httpTask.getPriority();
                taskKey = (String) entry.getKey();
            }
        }
        // The chosen task is left in the map for the caller to remove. If it is held back, null is
        // returned rather than a lower-priority task, so one blocked task keeps the others
        // waiting.
        if (taskKey != null && sendingTaskQueue.containsKey(taskKey)){
            HttpTask task = sendingTaskQueue.get(taskKey);
            // 4355: 后台下载任务，前台时不执行
            if (AppForegroundStateManager.getInstance().isSwitchForeground()
                    && task.getTaskType() == HttpTask.TASK_TYPE_BACKGROUP){
                return null;
            }
            // 指定网络类型的任务在当前网络不符合时暂不执行
            if (task.getNetworkType() == HttpTask.TASK_WIFI_ONLY
                    && NetworkHelper.getNetWork(CommonsConfig.getInstance().getContext()) != 4){
                return null;
            }
            return task;
        }
        return null;
    }

    public int getWaitingTaskSum(){
        // In the foreground, background tasks are left out of the count, matching getWaitingTask,
        // which will not return them then.
        if (AppForegroundStateManager.getInstance().isSwitchForeground()) {
            int tempSum = 0;
            Iterator iterator = sendingTaskQueue.entrySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (entry == null) {
                    continue;
                }
                if (((HttpTask)entry.getValue()).getTaskType() != HttpTask.TASK_TYPE_BACKGROUP){
                    tempSum++;
                }
            }
            return tempSum;
        } else {
            return sendingTaskQueue.size();
        }
    }

    //移除sendingQueue中的任务
    public void removeWaitingTask(String url) {
        sendingTaskQueue.remove(url);
    }

    //移除exeQueue中的任务
    public void removeExeTask(String url) {
        exeTaskQueue.remove(url);
        // This also drops DownloadCenter's temporary record of the URL; removeWaitingTask does
        // not.
        DownloadCenter.getInstance().removeTempTask(url);
    }

    public HttpTask getTaskByUrl(String url) {
        MyLog.info(getClass(), exeTaskQueue.size() + "  " + sendingTaskQueue.size() + " testDownload initMakeupHandler downloadResource getTaskByUrl url " + url);
        for (int i = 0; i < exeTaskQueue.size(); i++) {
            if( exeTaskQueue.get(i) != null) {
                MyLog.info(getClass(), i + " testDownload initMakeupHandler downloadResource getTaskByUrl 11 url " + exeTaskQueue.get(i).getUrl());
            }
        }
        for (int i = 0; i < sendingTaskQueue.size(); i++) {
            if( sendingTaskQueue.get(i)!= null) {
                MyLog.info(getClass(), i + " testDownload initMakeupHandler downloadResource getTaskByUrl 22 url " + sendingTaskQueue.get(i).getUrl());
            }
        }
        // A running task is found before a waiting one with the same URL.
        if (exeTaskQueue.containsKey(url))
            return exeTaskQueue.get(url);
        else if (sendingTaskQueue.containsKey(url))
            return sendingTaskQueue.get(url);
        else
            return null;
    }

    /**
     * Returns the live map, not a copy, so callers iterate or change the shared queue directly.
     */
    public Map getSendingTask() {
        return sendingTaskQueue;
    }

    public Map getExeTask() {
        return exeTaskQueue;
    }

    public void removeTask(String url) {
        sendingTaskQueue.remove(url);
        exeTaskQueue.remove(url);
        DownloadCenter.getInstance().removeTempTask(url);
    }
}
