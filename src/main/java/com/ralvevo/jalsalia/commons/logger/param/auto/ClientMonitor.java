package com.ralvevo.jalsalia.commons.logger.param.auto;

import android.os.Build;

/**
 * Client-level monitor fields, added to the ones in BaseMonitor. Only factory gets a value here,
 * copied from Build.BRAND when the object is constructed. Every other field starts as null and has
 * to be set by the caller.
 */
public class ClientMonitor extends BaseMonitor {
    /**
     * 图形分辨率：如：1280*720
     */
    public String resolution;
    /**
     * 操作系统
     */
    public String os;
    /**
     * 操作系统版本
     */
    public String os_version;
    /**
     * 手机品牌：如：HUAWEI
     */
    public String factory = Build.BRAND;
    /**
     * 手机型号:如：P10 Plus
     */
    public String model;
    /**
     * 登录帐号
     */
    public String login_name;
    /**
     * 用户ID
     */
    public String user_id;
    /**
     * 操作系统推送ID/友盟推送ID/设备推送ID
     */
    public String device_token;
    /**
     * 国际移动用户识别码/唯一设备号-IMSI(international mobile subscriber identification number)/MEID(mobile equipment Identifier
     */
    public String imsi;
    /**
     * 国际移动设备标识
     */
    public String imei;
    /**
     * SIM卡序列号
     */
    public String iccid;
    /**
     * 网络类型：如：WIFI
     */
    public String network;
    /**
     * 本次运营商:如：电信
     */
    public String service_provider;
    /**
     * 本次启动方式:如：点击桌面启动标识
     */
    public String startup_method;
    /**
     * 本次启动时间
     */
    public String startup_time;
    /**
     * 经度：如：12.20
     */
    public String longitude;
    /**
     * 纬度：如：26.30
     */
    public String latitude;
    /**
     * 省份 如：北京
     */
    public String province;
    /**
     * warehouse 当前cookie的warehouse
     */
    public String warehouse;
    /**
     * app版本号
     */
    public String app_version;
    /**
     * app_name
     */
    public String app_name;
    /**
     * 渠道
     */
    public String app_channel;
    /**
     * 活动id
     */
    public String campaign_id;//活动id

}
