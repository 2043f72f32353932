/*
 * Resolves a CDN URL against recommended IPs, given a SmartRouteLogProxy subclass as a Class.
 * cdnMarkdown marks one IP of a host down.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import java.util.ArrayList;

public abstract class SmartRouteUrlProxy {

    public  abstract String cdnResolve(String originUrl, ArrayList<String> recommendIpList, Class<? extends SmartRouteLogProxy> logPorxyClass);

    public abstract void cdnMarkdown(String host, String ip);
}
