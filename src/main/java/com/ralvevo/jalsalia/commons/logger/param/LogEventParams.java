/*
 * Builds a smart-routing log record in two steps. from creates it from a parameter map plus
 * network and location data. setNeedParams then fills the identity, app and device fields and the
 * fixed service name. The steps are separate, so a record made by from alone has no app, os or
 * service values. toString prints the fields declared in this class for debugging.
 */
package com.ralvevo.jalsalia.commons.logger.param;

import android.content.Context;
import android.os.Build;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.synerel.sdk.smartroute.DnsResolver;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;

public class LogEventParams extends LBaseParam implements Serializable {

    public String service_providers;                      //运营商

    public String network;                                  //网络环境
    public String latitude;
    public String longitude;
    public String disable_domain;

    //级联字段
    public String activity;                                 //activity名字
    public String activity_property;                             //activity属性
    public String activity_starttime;                       //activity开始时间
    public String activity_endtime;                         //activity结束时间

    //基础字段
    public String os;                                       //系统
    public String os_version;                               //系统版本
    public String model;                                    //设备型号
    public String app_version;                              //app版本
    public String app_name;                                 //app名称
    public String sdk_version;

    public static LogEventParams from(Context context, Map<String, String> params) {
        // Returns null rather than an empty record when there are no params, so callers must check
        // the result before calling setNeedParams on it.
        if (params == null || params.isEmpty()) {
            return null;
        }
        LogEventParams logEventParams = new LogEventParams();

        logEventParams.service_providers = SDKUtils.getSimOperator(context); //运营商
        logEventParams.network = SDKUtils.getNetWorkType(context); //网络类型
        logEventParams.latitude = CommonsConfig.getInstance().getmLatitude();
        logEventParams.longitude = CommonsConfig.getInstance().getmLongitude();


        // Only these five keys are read; other entries in the map are ignored, and a missing key
        // leaves its field null.
        logEventParams.activity = params.get("activity");
        logEventParams.activity_property = params.get("activity_property");
        logEventParams.activity_starttime = params.get("activity_starttime");
        logEventParams.activity_endtime = params.get("activity_endtime");
        logEventParams.disable_domain = params.get("disable_domain");

        return logEventParams;
    }

    /**
     * Returns this so it can be chained on the result of from, as in from(context,
     * params).setNeedParams(), once that result is known to be non-null.
     */
    public LogEventParams setNeedParams() {
        this.mid = CommonsConfig.getInstance().getMid();
        this.deeplink_cps = CommonsConfig.getInstance().getDeeplink_standByID();
        this.other_cps = CommonsConfig.getInstance().getOther_standByID();

        this.app_name = CommonsConfig.getInstance().getAppName(); //app名称
        this.app_version = CommonsConfig.getInstance().getApp_version(); //版本

        this.os = "android";
        // Stores the numeric API level, not the release string that the other param classes here
        // put in their version fields.
        this.os_version = String.valueOf(Build.VERSION.SDK_INT); //操作系统版本
        this.model = Build.MODEL;
        this.sdk_version = DnsResolver.getInstance().getVersion();
        this.service = "mobile.smart_routing.auto.logger";

        return this;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Works like the dump in LApiParam: only the fields declared in this class, in JVM order,
        // with a line break after every tenth entry.
        Field[] fields = getClass().getDeclaredFields();
        buffer.append(getClass().getSimpleName());
        buffer.append("{");
        for (int i = 0; i < fields.length; i++) {
            try {
                buffer.append(fields[i].getName()).append("=")
                        .append(fields[i].get(this)).append(",");
                if ((i + 1) % 10 == 0)
                    buffer.append("\n");
            } catch (IllegalAccessException e) {
                MyLog.error(getClass(), e);
            }
        }
        buffer.append("}//end ").append(getClass().getSimpleName());
        return buffer.toString();
    }
}
