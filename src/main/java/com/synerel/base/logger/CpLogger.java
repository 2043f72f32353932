/*
 * Sends an encrypted payload to a fixed tracker decrypt endpoint and returns the decoded string
 * from the response, and separately loads stored user and batching settings into the shared
 * LogConfig singleton. sendCPdecrypt gathers its request parameters from ApiConfig, GobalConfig
 * and the device clock, then posts them through ApiRequest. initLogOption reads only from
 * CommonPreferencesUtils. The two static methods share no state of their own; both depend on the
 * app-wide singletons being set up first.
 */
package com.synerel.base.logger;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.middleware.ApiRequest;
import com.ralvevo.jalsalia.commons.api.middleware.model.ApiResponseObj;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.TreeMap;

/**
 * CP解协议内容
 *
 */

public class CpLogger {

    private static final String MOBILE_CHANNEL_CODE="1";
    private static final String vips_mobile_tracker_decrypt = "https://tracker.example/mobile-tracker/decrypt";

    public static String sendCPdecrypt(Context mContext, String edata)
            throws Exception {
        // A TreeMap keeps the request parameters ordered by key name.
        TreeMap<String, String> params = new TreeMap<String, String>();
        // did, skey and user_token are added only when non-empty, so a missing value leaves the
        // key out rather than sending it blank.
        if(!TextUtils.isEmpty(ApiConfig.getInstance().getDid())) {
            params.put("did", ApiConfig.getInstance().getDid());
        }
        params.put("api_key", ApiConfig.getInstance().getApi_key());

        String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
        if(!TextUtils.isEmpty(skey)) {
            params.put("skey", skey);
        }

        // server_time is added to the device clock as an offset: device 1,700,000,000,500 ms plus
        // 2,000 ms gives 1,700,000,002,500, sent as "1700000002" because integer division by 1000
        // drops the milliseconds.
        long server_time = ApiConfig.getInstance().getServer_time();
        long time = System.currentTimeMillis();//此代码为获取手机时间
        time += server_time;
        params.put("timestamp", String.valueOf(time/1000));
        params.put("edata", edata);
        params.put("eversion", "0");
        String user_token = ApiConfig.getInstance().getUsertoken("mobile.activityinfo.logger");
        if(!TextUtils.isEmpty(user_token)){
            params.put("user_token", user_token);
        }
        // The response is parsed into ApiResponseObj<String> through a Gson TypeToken; the cast is
        // unchecked, and any exception from the request propagates to the caller.
        ApiResponseObj<String> result = (ApiResponseObj<String>) ApiRequest
                .postResponseType(
                        mContext,
                        vips_mobile_tracker_decrypt,
                        params,
                        new TypeToken<ApiResponseObj<String>>() {
                        }.getType());
        return result.data;
    }

    /**
     * Starts a new log session id, then copies the channel code and the stored user fields into
     * LogConfig.
     */
    public static void initLogOption(Context context){
        LogConfig.self().initSessionId();
        LogConfig.self().setChannel(String.valueOf(MOBILE_CHANNEL_CODE));
        String user_id= CommonPreferencesUtils.getStringByKey(context, "user_id");
        LogConfig.self().setUserID(user_id);
        String user_login_name= CommonPreferencesUtils.getStringByKey(context, "user_login_name");
        LogConfig.self().setLoginName(user_login_name);
        LogConfig.self().setUserType(CommonPreferencesUtils.getUserType());
        LogConfig.self().setUser_group(CommonPreferencesUtils.getStringByKey(context,"log_usr_group"));

        // Stored batch settings override LogConfig only when usable: a count of 0 or an interval
        // of 1000 ms or less leaves the existing value in place.
        int log_num = CommonPreferencesUtils.getIntegerValue(context, "BATCH_LOG_NUM");
        if(log_num>0){
            LogConfig.self().batch_num = log_num;
        }
        long log_interval = CommonPreferencesUtils.getLongValue(context,"BATCH_LOG_INTERVAL");
        if(log_interval>1000){
            LogConfig.self().batch_interval = log_interval;
        }
    }
}
