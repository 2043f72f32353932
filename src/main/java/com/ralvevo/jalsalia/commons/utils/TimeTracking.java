/*
 * Measures elapsed milliseconds per string id. start stores the current timestamp in a shared
 * static map. end reads it back, logs the difference when the debug config is on, and removes the
 * entry. The constants are ready-made ids, and start must come before end with the same id.
 */
package com.ralvevo.jalsalia.commons.utils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 时间统计
 *
 */
public class TimeTracking {

	public static final String ID_BASEAPPLICATION_INIT = "BaseApplication Init加载完";
	public static final String ID_LOADING_DATA_INIT = "Loading加载数据时间";
	public static final String ID_STARTUP_INDEX = "启动到首页加载完";
	public final static String ID_LAUNCH_FINISH = "启动完成的时间";
	public static final String ID_STARTUP_INTERFACE = "启动信息接口加载完";
	public static final String ID_BRAND_INTERFACE = "首页档期数据接口加载完";
	public static final String ID_ACTIVITY_MULTIPROCESS = "NewSpecialActivity获取H5进程数据完成";
	public static final String ID_LODING_INIT = "程序初始化init加载完";
	public static final String ID_LODING_BITMAP = "闪屏页layout图片加载完";

	public static final String ID_FRESCO = "fresco初始化完成";
	public static final String ID_VOIP = "VOIP初始化完成";

	public static final String ID_PRODUCT_LIST = "商品列表页面加载完成";
	public static final String ID_PRODUCT_DETAIL = "商品详情加载完成";
	public static final String ID_PAYMENT = "结算页加载完成";


	/**
	 * Shared static map from id to start timestamp in milliseconds; an entry lives from start
	 * until end removes it.
	 */
	public static final Map<String, Long> RECORDS = new HashMap<String, Long>();


	/**
	 * 记录一个调试id的从当前时间点起的耗时
	 * 
	 * @param id
	 */
	public static void start(String id) {
		// A second start with the same id overwrites the first, so only the latest start is
		// measured.
		RECORDS.put(id, System.currentTimeMillis());
		
	}

	/**
	 * 通过一个调试id返回当前时间点起的耗时
	 * 
	 * @return
	 */
	public static long end(String id) {
		Long start = RECORDS.get(id);
		// Without a prior start, or after end already removed the entry, the result is 0 rather
		// than a duration.
		if (start == null || start <= 0) {
			return 0;
		}

		// E.g. a start stored at 1000 and end called at 1250 gives 250 ms.
		long costTime = System.currentTimeMillis() - start;
		if(CommonsConfig.getInstance().isDebug()) {
			MyLog.info(TimeTracking.class, id + " costs " + costTime + " ms.");
		}

		// Removing the entry makes a repeated end for the same id return 0.
		RECORDS.remove(id);
		return costTime;
	}
}
