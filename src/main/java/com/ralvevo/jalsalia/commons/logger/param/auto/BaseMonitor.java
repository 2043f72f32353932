package com.ralvevo.jalsalia.commons.logger.param.auto;

/**
 * 基础参数
 */
public class BaseMonitor {

    /**
     * MID
     */
    public String mid;
    /**
     * 服务接口
     */
    public String service;

    /**
     * Deeplink CPS
     */
    public String deeplink_cps;

    /**
     * 其他CPS
     */
    public String other_cps;

    /**
     * 访问标识
     */
    public String session_id;


}
