package com.ralvevo.jalsalia.commons.logger.batch;

import java.util.List;

public interface LogQueue {


    /**
     * Status values passed to markLogsSendingStatus. In VipLogDBQueue, SUCCESS deletes the rows
     * and FAILED requeues them with times+1. NORMAL and any other value change nothing.
     */
    static final int LOG_STATUS_NORMAL = 0;
    static final int LOG_STATUS_SENDING = 1;
    static final int LOG_STATUS_FAILED = 2;
    static final int LOG_STATUS_SUCCESS = 3;


    /**
     * 记录日志.
     * 具体实现应该线程安全的.
     *
     * @param log
     */
    public void recordLog(Object log);


    /**
     * 获取日志总数量.
     *
     * @return
     */
    public long getLogCount();


    /**
     * 获取N条日志.
     *
     * @return
     */
    public List<LogInfo> getTopNLogs(int limit);


    /**
     * 标记日志的状态.
     *
     * @param batch
     * @param status
     */
    public void markLogsSendingStatus(List<LogInfo> batch, int status);

    /**
     * 清理过期日志.
     *
     * @return
     */
    public int clearOutdatedLogs();


    /**
     * 删除日志.
     *
     * @param batch
     * @return
     */
    public int deleteLogs(List<LogInfo> batch);


    /**
     * 结束服务.
     */
    public void terminate();
}
