package com.ralvevo.jalsalia.commons.logger.batch;

import java.util.List;

/**
 * VipLogBatch treats any return other than 1 as a failure, and always passes autoDelete false.
 */
public interface LogSender {

	/**
	 * 发送一批log.
	 * @param batch
	 * @return int 0 : error
	 * 			   1 : success
	 */
	public int sendLogs(List<LogInfo> batch, boolean autoDelete);
}
