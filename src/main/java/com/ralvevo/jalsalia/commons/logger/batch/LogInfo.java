/*
 * One stored log row: database id, retry count, sending flag and payload texts.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

public class LogInfo {

	public long id;
	public int times; // 发送次数标记.
	public int sending; // 是否正在发送.

	public String extra; // 补充交互信息.
	public String data; // 保存请求信息.
}
