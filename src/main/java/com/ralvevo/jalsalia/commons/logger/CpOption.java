/*
 * Per-record delivery settings: an HTTP method code, a real-time flag and a batch flag. toString
 * serialises the object to JSON.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;

/**
 * 
 * 点击cplog 可选配置. 默认配置 httpMethod = 0; realTime = false;
 *
 *
 */
public class CpOption {

    public int httpMethod = 0;

    public boolean realTime = false;

	// 一次性批量传输日志
	public boolean isBatch = false;

	public CpOption(int httpMethod, boolean realTime) {
		this.httpMethod = httpMethod;
		this.realTime = realTime;
	}

	public CpOption(int httpMethod, boolean realTime, boolean isBatch) {
		this.httpMethod = httpMethod;
		this.realTime = realTime;
		this.isBatch = isBatch;
	}


	@Override
    public String toString() {
        return JsonUtils.parseObj2Json(this);
    }
}
