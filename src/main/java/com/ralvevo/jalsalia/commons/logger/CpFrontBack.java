/*
 * Reports app wake and background switches as events through CpEvent.trig. The shared lastWakeTime
 * skips the report for the first wake and lets isTriggingWake tell whether a wake happened within
 * the last 500 ms.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

/**
 * 前后台切换事件Log工具类
 *
 * 1.前后台唤醒的资源位id :   active_backstage_wake
 * 2.前台转到后台的资源位id : active_switching_back
 */
public class CpFrontBack {
	
	/**
	 * Zero until the first wake. After that it holds the wall-clock millisecond time of the latest
	 * wake.
	 */
	public static long lastWakeTime;
	
	
	/**
	 * 唤醒
	 */
	public static void wake(){
		if (lastWakeTime != 0) { // 首次唤醒不上报
		    // Longitude and latitude are read from values stored under these keys and sent as
		    // properties with status true.
		    String longitude = LogConfig.getValueByKey(CommonsConfig.getInstance().getApp(), "log_longitude", String.class);//经度
		    String latitude = LogConfig.getValueByKey(CommonsConfig.getInstance().getApp(), "log_latitude", String.class);//纬度
		    CpProperty cpProperty = new CpProperty();
		    cpProperty.put("longitude", longitude);
		    cpProperty.put("latitude", latitude);
	        CpEvent.trig("active_backstage_wake", cpProperty, true);
	    }
	    lastWakeTime = System.currentTimeMillis();
	}
	
	/**
	 * 后台
	 */
	public static void back(){
	    CpEvent.trig("active_switching_back");
	}

	/**
	 * 当前是否触发wake
	 *
	 * @return
	 */
	public static boolean isTriggingWake() {
		long elapsed = System.currentTimeMillis() - lastWakeTime;
		// The elapsed >= 0 check rejects a clock that moved backwards. Example: a wake at 1000 and
		// a check at 1300 give 300, which is true; a check at 1600 gives false.
		if (elapsed >= 0 && elapsed < 500) {
			return true;
		}

		return false;
	}
}
