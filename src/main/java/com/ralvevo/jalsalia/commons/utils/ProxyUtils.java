/*
 * Holds implementation classes registered through the setters and lazily creates one cached
 * instance of each on the first getter call via SDKUtils.createInstance. A setter must run before
 * the matching getter's first call. Once an instance is cached, changing the class has no effect.
 */
package com.ralvevo.jalsalia.commons.utils;

import com.ralvevo.jalsalia.commons.utils.proxy.BaseApplicationProxy;
import com.ralvevo.jalsalia.commons.utils.proxy.YuzhuangProxy;

public class ProxyUtils {

    private static Class baseApplicationProxyClazz;

    private static BaseApplicationProxy baseApplicationProxy;

    private static Class yuzhuangProxyClazz;

    private static YuzhuangProxy yuzhuangProxy;

    public static void setBaseApplicationProxyClazz(Class proxyClazz) {
        baseApplicationProxyClazz = proxyClazz;
    }

    public static BaseApplicationProxy getBaseApplication() {
        if (baseApplicationProxy == null) {
            // Created once, then returned unchanged on later calls.
            baseApplicationProxy = (BaseApplicationProxy) SDKUtils.createInstance(baseApplicationProxyClazz);
        }
        return baseApplicationProxy;
    }

    public static void setYuzhuangProxyClazz(Class yuzhuangClazz) {
        yuzhuangProxyClazz = yuzhuangClazz;
    }

    public static YuzhuangProxy getYuzhuangProxyImpl() {
        if (yuzhuangProxy == null) {
            yuzhuangProxy = (YuzhuangProxy) SDKUtils.createInstance(yuzhuangProxyClazz);
        }
        return yuzhuangProxy;
    }


}
