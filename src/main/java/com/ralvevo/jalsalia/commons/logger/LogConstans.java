/*
 * Holds constants shared by the logging module: key names for CP page data and one shared
 * fixed-size thread pool.
 */
package com.ralvevo.jalsalia.commons.logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogConstans {

	// 事件日志type Cp页面区分
	public final static String CP_PAGE_PROPETY = "cp_page_propety";
	public final static String CP_PROPERTIES = "cp_properties";
	public final static String CP_PAGE_ORIGIN = "cp_page_origin";
	public final static String CP_PAGE_NAME = "cp_page_name";

	/**
	 * One thread per available processor, never fewer than one, created when this class first
	 * loads.
	 */
	public static final ExecutorService TRACEROUTE_THREAD_POOL =  Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors() >= 1 ? Runtime.getRuntime().availableProcessors() : 1);

}
