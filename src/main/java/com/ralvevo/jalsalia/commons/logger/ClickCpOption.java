package com.ralvevo.jalsalia.commons.logger;

/**
 * 点击上报的配置类
 * 
 *
 */
public class ClickCpOption extends CpOption {

	/**
	 * 初始化点击上报的配置
	 * 
	 * @param httpMethod
	 *            请求类型
	 * @param realTime
	 *            是否实时上报，true为实时上报
	 */
	public ClickCpOption(int httpMethod, boolean realTime) {
		// Uses the two-argument CpOption constructor, so isBatch is whatever that constructor
		// sets.
		super(httpMethod, realTime);
	}

    /**
     * 初始化点击上报的配置
     *
     * @param httpMethod
     *            请求类型
     * @param realTime
     *            是否实时上报，true为实时上报
     * @param isBatch
     *            是否集合上报，true为毫秒级集合上报
     */
	public ClickCpOption(int httpMethod, boolean realTime, boolean isBatch) {
		super(httpMethod, realTime, isBatch);
	}

    /**
     * 初始化点击上报的配置
     *
     * @param option
     *            通用配置项
     */
	public ClickCpOption(CpOption option){
		// Copies httpMethod, realTime and isBatch; a null option throws NullPointerException.
		super(option.httpMethod, option.realTime, option.isBatch);
	}
}
