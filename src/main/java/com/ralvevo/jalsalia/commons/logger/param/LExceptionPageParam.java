/*
 * Fields for a page-level exception log record that callers fill directly; the class has no
 * behavior. Only opsystem_version and phone_model are set at construction, from Build, and every
 * other field starts null or zero.
 */
package com.ralvevo.jalsalia.commons.logger.param;

import android.annotation.SuppressLint;
import android.os.Build;

public class LExceptionPageParam extends LBaseParam {

	public String os_version;       //系统
	public String model;           //设备型号
	/**
	 * Release string of the OS, captured when the object is constructed; os_version above is a
	 * separate field that the caller sets.
	 */
	public String opsystem_version = Build.VERSION.RELEASE;
	@SuppressLint("DefaultLocale")
	public String phone_model = Build.MODEL.toLowerCase();
	public String app_version;                              //app版本
	public String app_name;
	public String dns_ip;
	public int enable_routing;
	public String network;                                  //网络环境
	
	public String exception_info;                           //异常信息（类型、原因）
	public String service_code;
	public String original_code;
	public String rpc_code;
	public String page_name;
	public String request_url;                              //pageclass
	public String cache_validity;
	public String extern_params;
	public String http_status;
	public String exception_type;
	public String exception_time;
	public String service_providers;                      //运营商
	public String server_ip;
	public String latitude;
	public String longitude;
	public String hijack_url;                       				// 被劫持请求地址

}
