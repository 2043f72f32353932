package com.ralvevo.jalsalia.commons.api.utils;

import com.ralvevo.jalsalia.commons.api.middleware.model.HostRouterResult;

import java.util.Map;

/**
 * getHost returns the mapped host with a scheme added; getApiHost returns it as stored. initHost
 * returns whether the given result was applied.
 */
public interface HostRouter {

    /**
     * @param service service path
     * @return host with scheme, such as http://10.0.0.123:8080
     */
    public String getHost(String service);

    /**
     * @param service service path
     * @return host mapped to the service
     */
    public String getApiHost(String service);

    /**
     * @return service to host mapping
     */
    public Map<String, String> getHostMap();

    /**
     * 加载配置
     */
    public boolean initHost(HostRouterResult hostRouterResult);
}
