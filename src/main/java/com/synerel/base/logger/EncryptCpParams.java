/*
 * Snapshots the current logging context from LogConfig into a key-sorted map, lets callers add or
 * replace entries, and serializes the map into an "&"-joined query string with URL-encoded values.
 * The constructor must run first. putParam may then be called any number of times. change2Str
 * reads the map without changing it, so it can be called repeatedly.
 */
package com.synerel.base.logger;

import android.content.Context;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;

import io.fabric.sdk.android.services.network.UrlUtils;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class EncryptCpParams{

    private TreeMap<String, String> params;

    public EncryptCpParams(Context context){
        // Keys are compared by their string form, which gives the same order as a plain string
        // sort for non-null keys.
        Comparator com=new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                if(o1!=null&&o2!=null)
                    return String.valueOf(o1).compareTo(String.valueOf(o2));
                return 0;
            }
        };
        params=new TreeMap<>(com);

        params.put("service", "mobile.activityinfo.logger");
        params.put("mid", LogConfig.self().getMid());
        params.put("deeplink_cps", LogConfig.self().getDeeplink_cps());
        params.put("other_cps", LogConfig.self().getOther_cps());
        // Fields passed through formalValue are stored as null when the source is empty.
        params.put("userid", formalValue(LogConfig.self().getSessionUserName()));
        params.put("vipruid", formalValue(LogConfig.self().getUserID()));
        params.put("channel", LogConfig.self().getChannel());
        params.put("user_class", formalValue(LogConfig.self().user_type));
        params.put("user_group", formalValue(LogConfig.self().user_group));
        params.put("user_label", formalValue(LogConfig.self().getUser_label(CommonsConfig.getInstance().getContext())));
        params.put("app_name", LogConfig.self().getAppName());
        params.put("warehouse", LogConfig.self().getWarehouse());
        params.put("fdc_area_id", LogConfig.self().getFdcAreaId());
        params.put("location", formalValue(LogConfig.self().getProvince_id()));
        params.put("session_id", LogConfig.self().getSessionId());
        params.put("page_id", LogConfig.self().page_id);
        params.put("status", "true");
        params.put("status_descrit", "null");
        // Start and end times use the same formula, device time plus LogConfig's time deviation,
        // but each reads the clock separately, so they can differ by a millisecond.
        params.put("activity_starttime", Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation()));//最终体现在这个字段 接口时间加上手机时间
        params.put("activity_endtime", Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation()));//”当前”时间+时间偏差
    }

    /**
     * Replaces any existing value for the key; for example, putParam("status", "false") overrides
     * the default "true".
     */
    public void putParam(String key, String value){
        params.put(key, value);
    }

    /**
     * Returns the value unchanged when it has at least one character, and null for both null and
     * "".
     */
    private static String formalValue(String val){
        if(val != null && val.length()>0){ return val; }
        else{ return null; }
    }

    /**
     * Joins entries in key order as key=value pairs separated by "&". Only values are encoded, so
     * keys are written as-is: a map holding channel "1" and status "true" yields
     * "channel=1&status=true".
     */
    public String change2Str(){
        StringBuilder keyValue=new StringBuilder();
        String str = null;
        for(Map.Entry<String, String> map : params.entrySet()){
            if (null!=map) {
                if(keyValue.length()>0){
                    keyValue.append("&");
                }
                keyValue.append(map.getKey());
                keyValue.append("=");
                keyValue.append(UrlUtils.urlEncode(map.getValue()));
            }
        }
        str = keyValue.toString();

        return str;
    }
}
