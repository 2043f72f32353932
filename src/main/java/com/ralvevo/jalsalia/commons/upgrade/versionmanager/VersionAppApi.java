/*
 * Sends the upgrade query as a GET request. getVersion copies VersionParam fields into query
 * parameters, builds the request URL from a fixed endpoint and returns the raw response text for
 * the caller to parse.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.param.ParametersUtils;

public class VersionAppApi extends BaseAPI {
	
	private static String HTTPS_SWITCH_DO_URL = "https://mapi.shop.example/vips-mobile/router.do";
	
	public VersionAppApi(Context context) {
		super(context);
	}

	/**
	 * 版本更新
	 **/
	public String getVersion(VersionParam param)throws Exception {
		
		ParametersUtils pu = new ParametersUtils(param);
		pu.addStringParam("client", param.getClient_type());
		pu.addStringParam("app_version", param.getApp_version());
		pu.addStringParam("net_condiction", param.getNet_condiction());
		// Both cps parameters come from VersionManager constants, not from the cps fields of the
		// passed param.
		pu.addStringParam("cps_name", VersionManager.YOUMEN_ID);
		pu.addStringParam("cps_id", VersionManager.STANDBY_ID);
		pu.addStringParam("os", param.getOs());
        pu.addStringParam("os_version",param.os_version);		
		return doGet(context,pu.getIntermediateReqURL(HTTPS_SWITCH_DO_URL));
	}
	
}
