/*
 * Reports an image load as an active_te_pic_load event when the debug switch is on and, for a
 * first attempt, when SDKUtils.isHit also allows it. summit resolves the host on the calling
 * thread. asyncSummit then runs summitInner as a Bolts task on LogConstans.TRACEROUTE_THREAD_POOL,
 * where the DNS lookup and ping run off the caller. Timings, network and device details go into a
 * CpProperty sent with a batch CpOption, and CpEvent routes it by LogUtils.isBatch.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.os.Build;
import android.text.TextUtils;

import bolts.Task;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.PingUtil;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.concurrent.Callable;

/**
 * 图片加载监控: 准备参数并上报图片加载日志, 在后台线程中 ping 图片域名.
 */
public class CpPicException {

	// 是否符合summit
	private static boolean needSendLog(boolean isFirstAttempt, boolean debugTrigger) {
		if (!debugTrigger) { // 开关未打开
			return false;
		}
		
		// Retries skip the isHit check and are always reported while the switch is on.
		if (isFirstAttempt && !SDKUtils.isHit()) {
			return false;
		}
		
		return true;
	}
	
	public static void summit(final boolean isFirstAttempt, boolean debugTrigger, final String url, 
			final int responseCode, final String requestInfo, final long requestTime, 
			final long requestEndTime, final long responseEndTime, final long contentLength) {
				
		if (!needSendLog(isFirstAttempt, debugTrigger)) {
			return;
		}
		
		String host = null;
		try {
			// An empty URL skips host parsing. When parsing fails the host stays null, and the
			// report is still sent without a ping.
			host = !TextUtils.isEmpty(url) ? PingUtil.getHost(url) : null;
		} catch (Exception e) {
			MyLog.error(CpPicException.class, "CpPicException getHost fail", e);
		}
		
		asyncSummit(isFirstAttempt, host, url, responseCode, requestInfo, requestTime, requestEndTime, responseEndTime, contentLength);
		
	}
	
	private static void asyncSummit(final boolean isFirstAttempt, final String host, 
		final String url, final int responseCode, final String requestInfo,
		final long requestTime, final long requestEndTime,
		final long responseEndTime, final long contentLength) {
	
		try {
			// If scheduling the task throws, the error is logged and nothing is reported.
			Task.call(new Callable<Object>() {
	
				@Override
				public Object call() throws Exception {
					summitInner(isFirstAttempt, host, url, responseCode, requestInfo, requestTime, requestEndTime, responseEndTime, contentLength);
					return null;
				}
				
			}, LogConstans.TRACEROUTE_THREAD_POOL);
		} catch (Exception e) {
			MyLog.error(CpPicException.class, "CpPicException asyncSummit fail", e);
		}
	
	}
	
	private static void summitInner(boolean isFirstAttempt, String host, 
			final String url, final int responseCode, final String requestInfo,
			final long requestTime, final long requestEndTime,
			final long responseEndTime, final long contentLength) {
		
		String cdnIp = null;
		String dnsIp = null;
		String pingSpeed = null;
		
		try {
			dnsIp = PingUtil.getDnsIp();
			
			// 仅仅需要ping ip，不需要 traceroute
			if (!TextUtils.isEmpty(host)) {
				// Index 0 of the ping result is used as the CDN address. Index 1 is read as the
				// speed and rounded, so "23.6" becomes 24.
				String[] pingInfo = PingUtil.ping(host);
				if (pingInfo != null && pingInfo.length > 0) {
					cdnIp = pingInfo[0]; 
				
					pingSpeed = String.valueOf(parseSpeed(pingInfo[1]));
				}
			}
		} catch (Exception e) {
			// A failure here leaves the remaining values null, but the event is still sent.
			MyLog.error(CpPicException.class, e);
		}
		
		CpProperty cpProperty = new CpProperty();
		cpProperty.put("network", formalValue(SDKUtils.getNetWorkType(CommonsConfig.getInstance().getContext())));
		
		cpProperty.put("request_time", Long.toString(requestTime));
		cpProperty.put("response_start_time", Long.toString(requestEndTime));
		cpProperty.put("response_time", Long.toString(responseEndTime));
		cpProperty.put("response_end_time", Long.toString(responseEndTime));
		
		cpProperty.put("status", responseCode + "");
		cpProperty.put("service_providers", formalValue(SDKUtils.getNetworkCarrier(CommonsConfig.getInstance().getContext())));
		cpProperty.put("cdn_ip", cdnIp);
		cpProperty.put("dns_ip", dnsIp);
		cpProperty.put("ping_response_time", pingSpeed);
		
		cpProperty.put("request_url", url);
		cpProperty.put("rpc_status", "-99");
		
		cpProperty.put("exception_info", requestInfo);
		
		cpProperty.put("model", Build.MODEL.toLowerCase());
		cpProperty.put("rom", Build.VERSION.RELEASE);
		cpProperty.put("data_length", Long.toString(contentLength));
		
		// A status and description of null leave the status empty and the description as the text
		// "null". The option's batch flag sends the record through VipLogManager when
		// LogUtils.isBatch agrees.
		CpEvent
			.trig("active_te_pic_load", cpProperty, null, null, new CpOption(1, false, true));

	}
	
	/**
	 * Parses the part after the first '='. Example: "code=404" gives 404. A missing '=', an empty
	 * input or a non-number gives -1.
	 */
	private static int getStatus(String trace) {
		if (trace == null || trace.length() <= 0) {
			return -1;
		}
		String[] splits = trace.split("=");
		if (splits.length > 1) {
			try {
				return Integer.parseInt(splits[1]);
			} catch (NumberFormatException e) {
				MyLog.error(CpPicException.class, e);
			}
		} 
		
		return -1;
	}
	
	private static String formalValue(String value) {
		return (value != null && value.length() > 0) ? value : null;
	}
	
	/**
	 * Returns 0 for an empty value or one that cannot be parsed. Otherwise the value is rounded to
	 * the nearest integer.
	 */
	private static int parseSpeed(String speed) {
		if (!TextUtils.isEmpty(speed)) {
			try {
				return Math.round(Float.parseFloat(speed));
			} catch (Exception e) {
				MyLog.error(CpPicException.class, "parseSpeed", e);
			}
		}
		
		return 0;
	}
	
}
