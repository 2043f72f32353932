package com.ralvevo.jalsalia.commons.logger.param.auto;

/**
 * 页面参数
 */
public class PageMonitor extends BaseMonitor {
    /**
     * 用户ID
     */
    public String user_id;
    /**
     * 登录帐号
     */
    public String login_name;
    /**
     * 省份 如：北京
     */
    public String province;
    /**
     * 用户邮编
     */
    public String fdc_area_id;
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
     * 页面名称
     */
    public String page_name;
    /**
     * 页面ID
     */
    public String page_id;
    /**
     * 页面PARAM
     */
    public String page_param;
    /**
     * 页面统计的起始时间,为与服务器时间一致，格式：yyyy-MM-dd HH:mm:ss:mm
     */
    public String page_start_time;
}
