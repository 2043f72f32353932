/*
 * Sends a network log parameter straight to DataStrategy.Record. No batch routing or common fields
 * are added.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.LGodeyeNetworkParam;

/**
 * 上报数据到Godeye
 */
public class CpGodeye {

	/**
	 * 提交网络日志
	 * @param param
	 */
	public static void submit(LGodeyeNetworkParam param) {
	    DataStrategy.Record(param);
	}
	
}
