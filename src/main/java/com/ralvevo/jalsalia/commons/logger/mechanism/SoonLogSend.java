/*
 * Builds analytics log records from client, event and page parameter objects, turns their public
 * fields into JSON by reflection, and hands them to one shared uploader that initUploader creates
 * on first use. Each send method fills a Get_DB_Strategy.LogDatas with the JSON as data and the
 * CpOption text as extra, uploads it, checks the status, and uploads once more on failure. Only
 * doSendPageLog records the log locally through DataStrategy.RecordOnly when the retry also fails.
 * sendEventLog and doSendPageLogAsync run their sends on a bolts background Task. Both page paths
 * also store the new page id in LogConfig and CommonsConfig.
 */
package com.ralvevo.jalsalia.commons.logger.mechanism;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.CpClient;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.CpPage;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.logger.Function;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.mechanism.data.Get_DB_Strategy;
import com.ralvevo.jalsalia.commons.logger.param.LBaseParam;
import com.ralvevo.jalsalia.commons.logger.param.LClientParam;
import com.ralvevo.jalsalia.commons.logger.param.LEventParam;
import com.ralvevo.jalsalia.commons.logger.param.LPageParam;
import com.ralvevo.jalsalia.commons.logger.param.PushParam;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Log发送类
 */
public class SoonLogSend {
	/**
	 * Stays null until initUploader runs; every send path calls initUploader just before its first
	 * upload.
	 */
	private static Function.IUploader mUploader;
	/**
	 * Holds the names passed to sendEventLog. Nothing in this class removes an entry, so each name
	 * is sent at most once while the class stays loaded.
	 */
	private static ArrayList<String> mHasSendLogNameList = new ArrayList<String>();

	/**
	 * Whitelist of public field names kept in the client JSON, matched case-insensitively by
	 * isKeepKey; the param object's other public fields are left out.
	 */
	private static final String[] K_CLIENT_BASE_INFO_KEYS = new String[] { "app_version", "app_name", "mid",
			"session_id", "app_source", "service", "opsystem", "opsystem_version", "phone_model",
			"screen_resolution", "source_channel", "factory", "push_flag", "cpu_arch", "cpu_bit", "rom" };

	/**
	 * Same six keys as K_PAGE_LOG_KEYS, used to filter LEventParam fields in sendEventLogVpmaxx.
	 */
	private static final String[] K_EVENT_LOG_KEYS = { "app_version", "app_name", "mid", "session_id", "app_source",
			"service" };

	private static final String[] K_PAGE_LOG_KEYS = { "app_version", "app_name", "mid", "session_id", "app_source",
			"service" };

	/**
	 * 事件Log
	 * 
	 * @param eventName
	 *            要发送的事件名称
	 */
	public static void sendEventLog(final String eventName) {
		// 同一事件名称只发送一次
		try {
			// 0 means the name is not yet in the list, 1 means it was found.
			int flag = 0;
			for (int i = 0; i < mHasSendLogNameList.size(); i++) {
				if (mHasSendLogNameList.get(i).equals(eventName)) {
					flag = 1;
					break;
				}
			}

			// 该次log记录还没发送过。
			if (flag == 0) {
				// The name is recorded before the background send runs, so a failed send is not
				// tried again by a later call with the same name.
				mHasSendLogNameList.add(eventName);

				// callInBackground returns at once; the caller never waits, and doSendEventLog
				// handles its own errors.
				Task.callInBackground(new Callable<Void>() {
					public Void call() throws Exception {
						doSendEventLog(eventName);
						return null;
					}
				});
			}
		} catch (Throwable e) {
			// Any failure while checking or scheduling is reported to Crashlytics with the
			// exception message as the "info" attribute.
			CrashlyticsLogUtil.Builder build = new CrashlyticsLogUtil.Builder("LogSenderStrategyRunnerException6");
			build.addAttributes("info", e.getMessage());
			CrashlyticsLogUtil.logAnswers(build.build());
		}
	}

	/**
	 * Builds the one uploader the send methods share, on first use.
	 */
	private static synchronized void initUploader() {
		// Because the method is synchronized, threads that race on the first send still build a
		// single uploader.
		if (mUploader == null) {
			Context context = CommonsConfig.getInstance().getContext();
			mUploader = new Function.AqueryGet(context, new HttpRequsetProxy() {
				@Override
				public String doGet(Context context, String url, Map<String, String> params, int timeout) {
					try {
						// The connect timeout is fixed at 15000 ms; the read timeout comes from
						// the uploader's call.
						int connectTimeout = 15000;
						return BaseAPI.doGet0(context, url, params, connectTimeout, timeout);

					} catch (Exception e) {
					}

					// Any exception becomes a null response, which is then passed to status.
					return null;
				}

				@Override
				public String doPost(Context context, String url, TreeMap<String, String> realParams,
						Map<String, String> files, Map<String, String> header,
						int timeOut) {
					try {
						int connectTimeout = 15000;

						// POST bodies go through doPostZipBodyMap along with the given files and
						// header maps.
						return BaseAPI.doPostZipBodyMap(context, url, realParams, files, header, connectTimeout, timeOut);
					} catch (Exception e) {
					}

					return null;
				}
			});
		}
	}

	/**
	 * Serializes every public field of the built LEventParam, unlike sendEventLogVpmaxx, which
	 * filters by K_EVENT_LOG_KEYS.
	 */
	private static void doSendEventLog(String eventName) {

		try {
			CpEvent cpEvent = new CpEvent(eventName);
			Get_DB_Strategy.LogDatas logDatas = new Get_DB_Strategy.LogDatas();
			LEventParam lBaseParam = cpEvent.build();
			lBaseParam.mid = ApiConfig.getInstance().getMid();
			logDatas.data = getLogJson(lBaseParam);
			logDatas.extra = getExtraOption(lBaseParam);
			// The immediate sends always use times 0 and id 1L.
			logDatas.times = 0;
			logDatas.id = 1L;

			initUploader();

			// Only the first response is checked; the retry's result is ignored, and any error is
			// swallowed by the empty catch.
			String retval = (String) mUploader.upload(logDatas);
			boolean state = mUploader.status(retval);
			if (!state) {
				// 失败时重发一次
				mUploader.upload(logDatas);
			}
		} catch (Throwable e1) {
		}
	}

	/**
	 * 客户端基本信息Log
	 */

	public static String sendClientBaseInfo(HashMap<String, Object> params) {
		// This default is returned when building or uploading throws.
		String result = "{\"result\":-1}";

		try {
			Get_DB_Strategy.LogDatas logDatas = new Get_DB_Strategy.LogDatas();

			// Log json的生成
			// 先设置
			CpClient.AppName(LogConfig.self().getAppName());

			// The new-customer flag is true only when ApiConfig returns exactly "1"; null or any
			// other value gives false.
			LClientParam lBaseParam = CpClient.getIns().build(
					CommonsConfig.getInstance().getContext(), "",
					"1".equals(ApiConfig.getInstance().getNewcustomer()));
			lBaseParam.mid = ApiConfig.getInstance().getMid();
			// Keeps only whitelisted fields, then adds every params entry. A params key equal to a
			// field name replaces that field's value.
			logDatas.data = getLogJson(lBaseParam, params, K_CLIENT_BASE_INFO_KEYS);
			logDatas.extra = getExtraOption(lBaseParam);
			logDatas.times = 0;
			logDatas.id = 1L;

			String log = logDatas.data;
			MyLog.debug(SoonLogSend.class, "sendClientBaseInfo = " + log);

			initUploader();

			// The caller gets the first upload's response even if the retry succeeds.
			result = (String) mUploader.upload(logDatas);
			boolean state = mUploader.status(result);
			if (!state) {
				// 失败时重发一次
				mUploader.upload(logDatas);
			}

		} catch (Throwable e1) {
			MyLog.error(SoonLogSend.class, e1);
		}
		
		return result;
	}

	/**
	 * 事件Log
	 * 
	 * @param eventName 发送事件名称
	 * 
	 * @param method POST方式/GET方式
	 * 
	 * @param property 发送log数据
	 * 
	 * @param params 发送的其它参数
	 */
	
	public static String sendEventLogVpmaxx(String eventName, String method,
			CpProperty property, HashMap<String, Object> params) {
		String result = "{\"result\":-1}";
		
		try {
			CpEvent cpEvent = new CpEvent(eventName);
			
			// 设置发送的方式：GET为0，其它为1。
			int methodType = 1;
			// A null method throws NullPointerException here, which the catch below turns into the
			// default result.
			if (method.equalsIgnoreCase("GET")) {
				methodType = 0;
			}

			CpOption cpOption = new CpOption(methodType, false, false);

			CpEvent.sendOption(cpEvent, cpOption);
			CpEvent.property(cpEvent, property);
			
			Get_DB_Strategy.LogDatas logDatas = new Get_DB_Strategy.LogDatas();

			// Log json的生成
			LEventParam lBaseParam = cpEvent.build();
			lBaseParam.mid = ApiConfig.getInstance().getMid();
			// app_source is overwritten with LogConfig's getYoumengID value after build.
			lBaseParam.app_source = LogConfig.self().getYoumengID();

			logDatas.data = getLogJson(lBaseParam, params, K_EVENT_LOG_KEYS);
			logDatas.extra = getExtraOption(lBaseParam);
			
			logDatas.times = 0;
			logDatas.id = 1L;

			String log = logDatas.data;
			MyLog.debug(SoonLogSend.class, "sendEventLogVpmaxx = " + log);
			
			initUploader();
			
			result = (String) mUploader.upload(logDatas);
			boolean state = mUploader.status(result);
			if (!state) {
				// 失败时重发一次
				mUploader.upload(logDatas);
			}

		} catch (Throwable e1) {
			MyLog.error(SoonLogSend.class, e1);
		}
		
		return result;
	}

	/**
	 * 页面跳转Log(同步)
	 * 
	 * @param pageName 页面名称
	 * 
	 * @return 页面ID，失败时为null
	 */
	public static String doSendPageLog(String pageName, CpProperty property) {
		// Passes null start time and page id, so both are generated from the clock and page name.
		return doSendPageLog(pageName, property, null, null);
	}

	/**
	 * 页面跳转Log(同步)
	 * 
	 * @param pageName 页面名称
	 * @param startTime 开始时间
	 * @param pageId 页面ID
	 * 
	 * @return 页面ID，失败时为null
	 */
	public static String doSendPageLog(String pageName, CpProperty property, String startTime, String pageId) {
		try {
			CpPage cpPage = new CpPage(pageName);
			cpPage.property = property;
			cpPage.getOrigin();
			
			// An empty start time is replaced by the current millis plus LogConfig's time
			// deviation; for example, 10000 ms with a deviation of 250 gives "10250".
			cpPage.start_time = TextUtils.isEmpty(startTime) ? Long.toString(System.currentTimeMillis()
					+ LogConfig.self().getTime_deviation()) : startTime;
			// With no page id given, it becomes cpPage.page, "_" and the start time, for example
			// "home_10250".
			cpPage.page_id = TextUtils.isEmpty(pageId) ? cpPage.page + "_" + cpPage.start_time : pageId;

			// The global page id is set before any upload, so it changes even when sending later
			// fails.
			LogConfig.self().page_id = cpPage.page_id;
			CommonsConfig.getInstance().setPage_id(cpPage.page_id);

			Get_DB_Strategy.LogDatas logDatas = new Get_DB_Strategy.LogDatas();

			// Log json的生成
			LPageParam lBaseParam = cpPage.build();
			lBaseParam.mid = ApiConfig.getInstance().getMid();
			logDatas.data = getLogJson(lBaseParam);
			logDatas.extra = getExtraOption(lBaseParam);
			logDatas.times = 0;
			logDatas.id = 1L;

			initUploader();
			
			String res = (String) mUploader.upload(logDatas);
			boolean state = mUploader.status(res);
			// Two failed attempts lead to a local record instead of dropping the log.
			if (!state) {
				res = (String) mUploader.upload(logDatas);
				if (!mUploader.status(res)) {
					// 重发仍失败则把log记录到本地。
					DataStrategy.RecordOnly(logDatas);
				}
			}

			// The page id is returned even when both uploads failed, as long as nothing threw.
			return cpPage.page_id;
		} catch (Throwable e) {
			MyLog.error(SoonLogSend.class, e);
		}

		// Reached only after an exception, which makes null the failure signal.
		return null;
	}

	/**
	 * 页面跳转Log
	 * 
	 * @param pageName
	 *            页面名称
	 * 
	 * @param property
	 *            发送log数据
	 * 
	 * @param method
	 *            POST方式/GET方式
	 * 
	 * @param pageId 页面ID
	 *            
	 * @param params 发送的其它参数
	 */
	public static String sendPageLogVpmaxx(String pageName, CpProperty property, 
			String method, String pageId, HashMap<String, Object> params) {
		String result = "{\"result\":-1}";
		
		try {
			CpPage cpPage = new CpPage(pageName);
			cpPage.property = property;
			
			// 获取origin的值
			cpPage.getOrigin();
			
			// 设置发送的方式：GET为0，其它为1。
			int methodType = 1;
			if (method.equalsIgnoreCase("GET")) {
				methodType = 0;
			}

			CpOption cpOption = new CpOption(methodType, false, false);

			CpPage.sendOption(cpPage, cpOption);

			// Unlike doSendPageLog, this variant always takes the start time from the clock.
			cpPage.start_time = Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
			cpPage.page_id = TextUtils.isEmpty(pageId) ? cpPage.page + "_" + cpPage.start_time : pageId;

			LogConfig.self().page_id = cpPage.page_id;
			CommonsConfig.getInstance().setPage_id(cpPage.page_id);

			Get_DB_Strategy.LogDatas logDatas = new Get_DB_Strategy.LogDatas();

			LPageParam lBaseParam = cpPage.build();
			lBaseParam.mid = ApiConfig.getInstance().getMid();
			lBaseParam.app_source = LogConfig.self().getYoumengID();

			logDatas.data = getLogJson(lBaseParam, params, K_PAGE_LOG_KEYS);
			logDatas.extra = getExtraOption(lBaseParam);
			logDatas.times = 0;
			logDatas.id = 1L;

			String log = logDatas.data;
			MyLog.debug(SoonLogSend.class, "sendPageLogVpmaxx = " + log);

			initUploader();

			// The result returned to the caller is this first response; the retry does not replace
			// it.
			result = (String) mUploader.upload(logDatas);
			boolean state = mUploader.status(result);
			if (!state) {
				mUploader.upload(logDatas);
				mUploader.status(result);
			}
			
		} catch (Throwable e1) {
			MyLog.error(SoonLogSend.class, e1);
		}
		
		return result;
	}

	/**
	 * 页面跳转Log(异步)
	 * 
	 * @param pageName 页面名称
	 * 
	 * @return 页面ID
	 */
	public static String doSendPageLogAsync(final String pageName, final CpProperty property) {
		// The ids are computed on the caller's thread, so the returned id matches the one the
		// background send uses.
		final String startTime = Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
		final String pageId = pageName + "_" + startTime;

		try {
			Task.callInBackground(new Callable<Void>() {
				public Void call() throws Exception {
					doSendPageLog(pageName, property, startTime, pageId);
					return null;
				}
			});
		} catch (Exception e) {
			MyLog.error(SoonLogSend.class, e);
		}
		
		// Returned before the background send finishes, and even if scheduling threw.
		return pageId;
	}

	/*************************************************************
	 * 
	 *					 Private Method 
	 * 
	 *************************************************************/
	private static boolean isKeepKey(String[] keys, String key) {
		// Case-insensitive match, so a field named "MID" is kept by the "mid" key.
		for (String string : keys) {
			if (string.equalsIgnoreCase(key)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 把对象中在keys里的public字段和params中的参数生成为json字符串
	 */
	private static String getLogJson(Object lBaseParam, HashMap<String, Object> params,
			String[] keys) throws Exception {
		String json = null;

		JSONObject jsonObject = new JSONObject();
		Class<?> cls = lBaseParam.getClass();
		// getFields returns public fields, inherited ones included, so base-class fields can match
		// the keys.
		Field[] fieldlist = cls.getFields();
		for (int i = 0; i < fieldlist.length; i++) {
			Field field = fieldlist[i];
			String fieldName = field.getName();
			if (isKeepKey(keys, fieldName)) {
				// Reads the value again by name, which gives the same value field.get would.
				Object fieldvalue = cls.getField(fieldName).get(lBaseParam);
				if (fieldvalue == null) {
					jsonObject.put(fieldName, JSONObject.NULL);
					continue;
				}

				// Integer and Long stay numeric in the JSON, String is copied as is, and other
				// types become their String.valueOf text; null is written as JSONObject.NULL, so
				// the key still appears.
				if (fieldvalue instanceof Integer) {
					int _fieldvalue = Integer.parseInt(fieldvalue.toString());
					jsonObject.put(fieldName, _fieldvalue);
				} else if (fieldvalue instanceof String) {
					String _fieldvalue = (String) fieldvalue;
					jsonObject.put(fieldName, _fieldvalue);
				} else if (fieldvalue instanceof Long) {
					long _fieldvalue = Long.parseLong(fieldvalue.toString());
					jsonObject.put(fieldName, _fieldvalue);
				} else {
					jsonObject.put(fieldName, String.valueOf(fieldvalue));
				}

			}
		}

		// Every params value is written as text, so an Integer 5 becomes "5".
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				jsonObject.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}

		json = jsonObject.toString();

		return json;
	}

	/**
	 * 把对象的所有public字段生成为json字符串
	 */
	private static String getLogJson(Object lBaseParam) throws Exception {
		// No key filter: every public field, inherited ones included, goes into the JSON with the
		// same type rules as the filtered overload.
		String json = null;

		JSONObject jsonObject = new JSONObject();
		Class<?> cls = lBaseParam.getClass();
		Field[] fieldlist = cls.getFields();
		for (int i = 0; i < fieldlist.length; i++) {
			Field field = fieldlist[i];
			String fieldName = field.getName();
			Object fieldvalue = cls.getField(fieldName).get(lBaseParam);
			if (fieldvalue == null) {
				jsonObject.put(fieldName, JSONObject.NULL);
				continue;
			}

			if (fieldvalue instanceof Integer) {
				int _fieldvalue = Integer.parseInt(fieldvalue.toString());
				jsonObject.put(fieldName, _fieldvalue);
			} else if (fieldvalue instanceof String) {
				String _fieldvalue = (String) fieldvalue;
				jsonObject.put(fieldName, _fieldvalue);
			} else if (fieldvalue instanceof Long) {
				long _fieldvalue = Long.parseLong(fieldvalue.toString());
				jsonObject.put(fieldName, _fieldvalue);
			} else {
				jsonObject.put(fieldName, String.valueOf(fieldvalue));
			}
		}

		json = jsonObject.toString();
		return json;
	}

	/**
	 * 取出log对象中的CpOption字符串，没有时为null
	 */
	private static String getExtraOption(Object log) {
		String option = null;

		// Only LBaseParam and PushParam are accepted; any other type throws
		// IllegalArgumentException, which the calling send method's catch absorbs.
		if (log instanceof LBaseParam) {
			{
				Object retval = ((LBaseParam) log).getOption();
				if (retval instanceof CpOption) {
					CpOption cpOption = (CpOption) retval;
					// The extra string is CpOption.toString(); it stays null when getOption
					// returns anything that is not a CpOption.
					option = cpOption.toString();
				}
			}
		} else if (log instanceof PushParam) {
			{
				Object retval = ((PushParam) log).getOption();
				if (retval instanceof CpOption) {
					CpOption cpOption = (CpOption) retval;
					option = cpOption.toString();
				}
			}
		} else {
			throw new IllegalArgumentException("log object has not method called \"getOption\".");
		}

		return option;
	}
}
