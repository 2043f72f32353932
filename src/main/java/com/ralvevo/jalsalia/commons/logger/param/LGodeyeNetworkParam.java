/*
 * Builds one network request log record. The Builder constructor fills the app, session, device
 * and routing fields from LogConfig, Build, SDKUtils and SmartRouteUrl. Chained setters then add
 * the per-request details, and build hands back the object. The constructor is private, so Builder
 * is the only way to create a record. getNetworkCarrier turns the SIM operator code into a carrier
 * name for service_providers.
 */
package com.ralvevo.jalsalia.commons.logger.param;

import android.content.Context;
import android.os.Build;

import com.ralvevo.jalsalia.commons.api.utils.SmartRouteUrl;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.Map;

public class LGodeyeNetworkParam extends LBaseParam {
	public String app_name;
	public String app_version;

	public String os_version;
	public String model;
	public String network;

	public String enable_routing;

	public long request_time;
	public long response_time;
	public long request_cost;

	public String exception_info;

	public String http_status;
	public String rpc_status;
	public String orig_request_url;
	public String request_url;
	public String http_method;
	public String request_body;
	public String request_type;
	public String response;
	public String server_ip;
	public String dns_ip;
	public String cpu_support;

	public String service_providers;

	/**
	 * Private, so every instance comes from Builder, whose constructor fills the context-derived
	 * fields.
	 */
	private LGodeyeNetworkParam() {
	}

	/**
	 * 获取运营商信息
	 */
	private static String getNetworkCarrier(Context context) {
		String serviceProviders = SDKUtils.getSimOperator(context);
		// A null or empty operator code is returned unchanged, so service_providers can end up
		// null or empty.
		if (null == serviceProviders || serviceProviders.length() <= 0) {
			return serviceProviders;
		}
		// 46000 46002 46007表示中国移动 46001表示中国联通 46003表示中国电信
		if ("46000".equals(serviceProviders) || "46002".equals(serviceProviders) || "46007".equals(serviceProviders)) {
			serviceProviders = "中国移动";
		} else if ("46001".equals(serviceProviders)) {
			serviceProviders = "中国联通";
		} else if ("46003".equals(serviceProviders)) {
			serviceProviders = "中国电信";
		}

		// Codes other than the five listed fall through and are returned as the raw code.
		return serviceProviders;
	}

	public static class Builder {
		private LGodeyeNetworkParam param;

		public Builder(Context context) {
			param = new LGodeyeNetworkParam();

			param.app_name = LogConfig.self().getAppName();
			param.app_version = LogConfig.self().app_version;

			param.mid = LogConfig.self().getMid();
			param.deeplink_cps = LogConfig.self().getDeeplink_cps();
			param.other_cps = LogConfig.self().getOther_cps();
			param.session_id = LogConfig.self().getSessionId();
			param.service = "mobile.godeye.network.logger";

			param.model = Build.MODEL.toLowerCase();
			param.service_providers = getNetworkCarrier(context);

			String networkType = SDKUtils.getNetWorkType(context);
			// A null network type becomes an empty string, so this field is never null.
			param.network = networkType == null ? "" : networkType;
			param.os_version = Build.VERSION.RELEASE;

			// Both routing flags are stored as the strings 1 or 0 rather than as booleans or ints.
			param.enable_routing = SmartRouteUrl.enableRouting() ? "1" : "0";
			param.cpu_support = SmartRouteUrl.currentCpuSupport() ? "1" : "0";

			// Attaches the option through the LBaseParam setter, with the same constant arguments
			// for every record.
			param.setOption(new CpOption(1, false));
		}

		public Builder setRequestTime(long requestTime) {
			param.request_time = requestTime;
			return this;
		}

		public Builder setResponseTime(long responseTime) {
			param.response_time = responseTime;
			return this;
		}

		public Builder setRequestCost(long requestCost) {
			param.request_cost = requestCost;
			return this;
		}

		public Builder setExceptionInfo(String exceptionInfo) {
			param.exception_info = exceptionInfo;
			return this;
		}

		public Builder setHttpStatus(String httpStatus) {
			param.http_status = httpStatus;
			return this;
		}

		public Builder setRpcStatus(String rpcStatus) {
			param.rpc_status = rpcStatus;
			return this;
		}

		public Builder setOrigRequestUrl(String origRequestUrl) {
			param.orig_request_url = origRequestUrl;
			return this;
		}

		public Builder setRequestUrl(String requestUrl) {
			param.request_url = requestUrl;

			return this;
		}

		public Builder setHttpMethod(String httpMethod) {
			param.http_method = httpMethod;
			return this;
		}

		public Builder setRequestBody(Map<String, String> requestParams) {
			// A null map leaves request_body as it was, while an empty map sets it to an empty
			// string.
			if (requestParams == null)
				return this;
			StringBuilder bodyBuilt = new StringBuilder();
			for (Map.Entry<String, String> entry : requestParams.entrySet()) {
				bodyBuilt.append(entry.getKey()).append("=");
				// Each entry ends with the &&& separator, including the last one: a map of a=1 and
				// b=2 gives a=1&&&b=2&&& in the map's iteration order, and a null value is written
				// as null.
				bodyBuilt.append(entry.getValue()).append("&&&");
			}

			param.request_body = bodyBuilt.toString();
			return this;
		}

		public Builder setResponse(String response) {
			param.response = response;
			return this;
		}

		public Builder setRequestType(String requestType) {
			param.request_type = requestType;
			return this;
		}

		public Builder setServerIp(String serverIp) {
			param.server_ip = serverIp;
			return this;
		}

		public Builder setDnsIp(String dnsIp) {
			param.dns_ip = dnsIp;
			return this;
		}

		/**
		 * Returns the same object the setters write to, not a copy, so calling a setter after
		 * build changes the record already returned.
		 */
		public LGodeyeNetworkParam build() {
			return param;
		}
	}
}
