/*
 * Fetches location details for an IP from a public lookup service. It URL-encodes the IP, sends a
 * GET through BaseAPI, checks the body with validateMessage and parses it into IpInfo. It logs any
 * exception, including those validateMessage throws, and returns null in that case or when the
 * body holds no data.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.model.IpInfo;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.net.URLEncoder;

public class DiagnosisService extends BaseService {

	private Context context;

	public DiagnosisService(Context context) {
		this.context = context;
	}

	public IpInfo getIpInfo(String ip) {
		IpInfo resp = null;
		try {
			// A null IP becomes an empty string because URLEncoder.encode would throw on null.
			if(TextUtils.isEmpty(ip)){
				ip = "";
			}
			ip = URLEncoder.encode(ip, "UTF-8");
			String requestUrl = "http://ip.taobao.com/service/getIpInfo.php?ip="+ip;
			BaseAPI api = new BaseAPI(context);
			jsonData = api.doGet(context, requestUrl);
			if (validateMessage(jsonData)) {
				resp = JsonUtils.parseJson2Obj(jsonData,
						IpInfo.class);
			}
		} catch (Exception e) {
			MyLog.error(DiagnosisService.class, "get ipinfo fail", e);
		}
		return resp;
	}
}
