/*
 * Offers two ways to fetch upgrade info, each returning a VersionResult or null. getVersion fills
 * a VersionParam, sends it through VersionAppApi and parses the JSON only when validateMessage
 * accepts it. getVersion2 calls a path-based endpoint and converts the VersionResult2 it gets
 * back. Neither catches request failures; both let the exception reach the caller.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.middleware.service.BaseService;
import com.ralvevo.jalsalia.commons.api.rest.SimpleApi;
import com.ralvevo.jalsalia.commons.api.rest.JalsaliaService;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;

public class VersionService extends BaseService {
	private VersionParam param;
	private VersionAppApi api;
    private Context context;
	public VersionService(Context context) {
	    this.context = context;
	}

    public VersionResult getVersion(String app_version,String net_condiction,String cps_id, String cps_name, String os_version) throws Exception {
    	// Param and api are rebuilt on every call, so these fields only hold the most recent
    	// request.
    	param = new VersionParam();
    	api = new VersionAppApi(context);
		param.setService("platform.update.info.get");
		// Names the fields requested from the service. update_type is among them, while
		// getVersion2 always leaves it at 0.
		param.setFields(new String[] { "download_address", "update_info","update_type","version_code" ,"pic_address"});
        param.setClient_type("android");
		param.setApp_version(app_version);
		param.setNet_condiction(net_condiction);
		param.os_version =os_version;
		param.cps_id = cps_id;
		param.cps_name = cps_name;
		jsonData = api.getVersion(param);
    	MyLog.info(getClass(), "getVersion response:" + jsonData);
    	VersionResult res = null;
    	if(validateMessage(jsonData)){
    		res = JsonUtils.parseJson2Obj(jsonData, VersionResult.class);
    	}
    	return res;
    }

	public VersionResult getVersion2(String app_version, String cpsId, String cpsName) throws Exception {
		SimpleApi api = new SimpleApi();
		api.setService("/app_update/initiative");
		api.setParam("app_version", app_version);
		api.setParam("cps_id", cpsId);
		api.setParam("cps_name", cpsName);
		VersionResult2 versionResult2 = JalsaliaService.getResult2Obj(context, api, VersionResult2.class);
		if (versionResult2 != null){
		    return versionResult2.toVersionResult();
        }
		return null;
	}
}
