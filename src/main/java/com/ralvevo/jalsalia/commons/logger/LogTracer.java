/*
 * Prints logging-module entries to Logcat for inspection, only when LogConfig.self().isDebug() is
 * true; every public method checks that first and returns otherwise. printBatchLog turns each
 * batched entry's query-style data string back into a JSONObject and hands it to printSingleLog,
 * which picks a layout and Log level by the entry's service name and aligns fields into columns
 * with getDividerSpace. The remaining methods print short status messages about batch sending
 * under PRINT_TAG_MSG.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.util.Log;

import com.ralvevo.jalsalia.commons.logger.batch.LogInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 日志打印辅助类
 */
public class LogTracer {
    /**
     * 单条日志打印
     * @param map
     * @param index
     */
	public static void printSingleLog(JSONObject map, int index) {
        if (!LogConfig.self().isDebug())
            return;

        // Any exception while formatting is swallowed by the catch below, so debug printing never
        // disturbs the caller.
        try{
            // Each known service prints one line: the index, a label, a time field padded to start
            // at column 60, then a third field at column 90; an unknown service or a missing key
            // field prints nothing, and each service uses its own Log level.
            switch (map.optString("service")) {
                case "mobile.page.logger": {
                    String page = map.optString("page", null);
                    if (page != null) {
                        StringBuilder output = new StringBuilder();
                        output.append(index).append(" ");
                        output.append(page).append(LogTracer.getDividerSpace(output,60));
                        output.append(map.optString("page_start_time", null)).append(LogTracer.getDividerSpace(output,90));
                        output.append(map.optString("page_propety", null));
                        Log.i(LogConfig.PRINT_TAG_LOG, output.toString());
                    }

                    break;
                }
                case "mobile.activityinfo.logger": {
                    String act_name = map.optString("activity", null);
                    if (act_name != null) {
                        StringBuilder output = new StringBuilder();
                        output.append(index).append(" ");
                        output.append(act_name).append(LogTracer.getDividerSpace(output,60));
                        output.append(map.optString("activity_starttime", null)).append(LogTracer.getDividerSpace(output,90));
                        output.append(map.optString("activity_propety", null));
                        Log.d(LogConfig.PRINT_TAG_LOG, output.toString());
                    }
                    break;
                }
                case "mobile.clientbaseinfo.logger":
                    String opsystem = map.optString("opsystem", null);
                    if (opsystem != null) {
                        StringBuilder output = new StringBuilder();
                        output.append(index).append(" ");
                        output.append("startImproveUserInfoToMyCenterProcess up").append(LogTracer.getDividerSpace(output,60));
                        output.append(map.optString("app_create_time", null)).append(LogTracer.getDividerSpace(output,90));
                        output.append(map.optString("session_id", null));
                        Log.w(LogConfig.PRINT_TAG_LOG, output.toString());
                    }
                    break;
                case "mobile.error.logger":
                    String exception = map.optString("exception_type", null);
                    if (exception != null) {
                        StringBuilder output = new StringBuilder();
                        output.append(index).append(" ");
                        output.append("error").append(LogTracer.getDividerSpace(output,60));
                        output.append(map.optString("event_time", null)).append(LogTracer.getDividerSpace(output,90));
                        output.append(exception);
                        Log.e(LogConfig.PRINT_TAG_LOG, output.toString());
                    }
                    break;
                case "mobile.api.auto.logger": {
                    String api_name = map.optString("api_name", null);
                    if (api_name != null) {
                        StringBuilder output = new StringBuilder();
                        output.append(index).append(" ");
                        output.append("com/ralvevo/jalsalia/commons/api").append(LogTracer.getDividerSpace(output,60));
                        output.append(map.optString("request_time", null)).append(LogTracer.getDividerSpace(output,90));
                        output.append(api_name);
                        Log.v(LogConfig.PRINT_TAG_LOG, output.toString());
                    }
                    break;
                }
            }
        }catch (Exception e){

        }
	}

	/**
	 * 根据字符串长度获取下一个引导符分隔符的空格数
	 * @param --当前执行字符串
	 * @return
	 */
	private static String getDividerSpace(CharSequence strSequence, int offset) {
		// Pads so the next text starts at column offset: "3 home" (6 chars) with offset 60 gives
		// 54 spaces; once the text already has offset-1 characters or more, a single space still
		// separates the fields.
		int spaceCount = offset - strSequence.length();
		if (spaceCount <= 1)
			spaceCount = 1;

		StringBuilder output = new StringBuilder();
		for (int ii = 0; ii < spaceCount; ii++) {
			output.append(' ');
		}
		return output.toString();
	}

	public static void printBatchLog(List<LogInfo> logList) {
		if (!LogConfig.self().isDebug())
			return;

		Log.v(LogConfig.PRINT_TAG_LOG,
				"batch te_log_log----------------------------------------------------------------------------------------------------------------------------------------");
		// An exception on one entry stops the rest of the batch, but the closing banner below is
		// still printed.
		try {
			for (LogInfo logInfo : logList) {
				JSONObject info = new JSONObject();
				// Data is read as key=value pairs joined by &, so
				// "service=mobile.page.logger&page=home" becomes {service, page}; pairs without
				// '=' or with an empty value are skipped, a value containing '=' keeps only the
				// part before it, and nothing is URL-decoded.
				String[] datas = logInfo.data.split("&");
				for (String data : datas) {
					String[] data2 = data.split("=");
					if(data2.length > 1){
						info.put(data2[0], data2[1]);
					}
				}
				// The entry's times field serves as the printed index.
				printSingleLog(info, logInfo.times);
			}
		} catch (Exception e) {
		}

		Log.v(LogConfig.PRINT_TAG_LOG,
				"----------------------------------------------------------------------------------------------------------------------------------------batch te_log_log");
	}

	public static void running(boolean isLogRunning) {
		if (!LogConfig.self().isDebug())
			return;

		if (isLogRunning) {
			Log.i(LogConfig.PRINT_TAG_MSG, "上次批量正在发");
		}
	}

	public static void mode(int batch_scene) {
		if (!LogConfig.self().isDebug())
			return;

		String desc = "其他";
		// Maps the LogConfig batch trigger codes to a description; any other code keeps the
		// default "其他".
		switch (batch_scene) {
		case LogConfig.BATCH_INTERVAL:
			desc = "定时触发";
			break;
		case LogConfig.BATCH_NUM:
			desc = "达到条数";
			break;
		case LogConfig.BATCH_LIST:
			desc = "逗比白名单";
			break;
        }
		Log.i(LogConfig.PRINT_TAG_MSG, "触发原因:" + desc);
	}

	public static void timeNotCome(boolean isTimeGo) {
		if (!LogConfig.self().isDebug())
			return;

		if (!isTimeGo) {
			Log.i(LogConfig.PRINT_TAG_MSG, "发送时间还没到");
		}
	}

	public static void numNotEnough(long maxCount) {
		if (!LogConfig.self().isDebug())
			return;

		// Only a count below 1 is reported; positive counts print nothing.
		if (maxCount < 1) {
			Log.i(LogConfig.PRINT_TAG_MSG, "没有日志不让发");
		}
	}

	public static void noNetWork() {
		if (!LogConfig.self().isDebug())
			return;

		Log.i(LogConfig.PRINT_TAG_MSG, "没联网");
	}

	public static void fail(int fail_count) {
		if (!LogConfig.self().isDebug())
			return;

		Log.i(LogConfig.PRINT_TAG_MSG, "失败" + fail_count + "次");
		// From the fifth failure on, a second line reports a one-minute pause; this method only
		// prints the message.
		if (fail_count >= 5) {
			Log.i(LogConfig.PRINT_TAG_MSG, "停发1分钟");
		}
	}

}
