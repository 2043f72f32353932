/*
 * Wraps one request URL and, when the SmartRoute DnsResolver is initialized and enabled, swaps it
 * for a routed address. Initialization state is static and shared by every instance. The
 * constructor or cdnResolve calls initSmartRoute, which sets up DnsResolver with app parameters
 * and a SmartRouteTracking. Later calls resolve the URL or CDN domain only while isJniWorking and
 * the enable flags hold. getUrl returns the routed URL when one was resolved and the canonical one
 * otherwise, while markDown and throttle report the routed host back to the resolver.
 */
package com.ralvevo.jalsalia.commons.api.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.SmartRouteLogProxy;
import com.ralvevo.jalsalia.commons.utils.proxy.SmartRouteUrlProxy;
import com.synerel.sdk.smartroute.DnsResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * SR sdk接入
 *
 */
public class SmartRouteUrl extends SmartRouteUrlProxy {
    private static final String TAG = "SmartRouteUrl";
    /**
     * Parsed form of the caller's URL: Uri.EMPTY for an empty string, and null for the no-argument
     * constructor.
     */
    private final Uri mCanonicalUri;
    /**
     * Routed address from the resolver, or null when routing was off or failed; isRouting and
     * getHost depend on it.
     */
    private final Uri mSmartRouteUri;

    /**
     * 为true时关闭SR
     */
    private static final boolean CLOSE_SMART_ROUTE = false;
    /**
     * Set after each initialization attempt that got past the mid check, even if DnsResolver
     * threw.
     */
    private static volatile boolean gInitialized = false;
    /**
     * Counts those attempts; retries on a CPU without support stop at two.
     */
    private static volatile int gInitTime = 0;
    /**
     * Per-process switch read by enableRouting; deinit sets it to false.
     */
    private static volatile boolean mCurProcEnableSR = true;

    /**
     * Set only on the instance that ran initSmartRoute, and dropped when the CPU lacks support.
     */
    private SmartRouteTracking mSmartRouteTracking;

    public SmartRouteUrl() {
        this.mCanonicalUri = null;
        this.mSmartRouteUri = null;
    }

    public SmartRouteUrl(Context ctx, String url, Class<? extends SmartRouteLogProxy> smartRouteLogProxyClass, ArrayList<String> excludeList) {
        this.mCanonicalUri = TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
        // 未初始化，或已初始化但CPU不支持且初始化次数少于2次时，(重新)初始化
        if (!gInitialized && enableRouting() || gInitialized && !currentCpuSupport() && gInitTime < 2 && enableRouting()) {
            MyLog.info(TAG, " init SmartRouteUrl");
            initSmartRoute(ctx, smartRouteLogProxyClass);
        }

        Uri routeUri = null;
        if (SmartRouteUrl.isJniWorking() && enableRouting()) {
            try {
                String[] excludes = null;
                // An empty or null list is passed on as null excludes.
                if (excludeList != null && !excludeList.isEmpty()) {
                    excludes = SDKUtils.convertListToArray(excludeList);
                }
                routeUri = DnsResolver.getInstance().resolve(mCanonicalUri, excludes);
            } catch (Exception e) {
                MyLog.error(getClass(), "init", e);
            }
        }
        // A null routeUri makes getUrl fall back to the canonical URL.
        this.mSmartRouteUri = routeUri;
    }

    public static void setProcessEnable(boolean enable){
        mCurProcEnableSR = enable;
    }

    public SmartRouteUrl markDown() {
        try {
            MyLog.info(TAG, String.format("apiRequest markDown, hostIp=%s,oriUrl=%s", getHost(), mCanonicalUri));
            DnsResolver.getInstance().markDown(Uri.parse(mCanonicalUri.getScheme() + "://" + getHost()));
        } catch (Exception e) {
            MyLog.error(SmartRouteUrl.class, "markDown", e);
        }

        return this;
    }

    public void throttle() {
        // Acts only while routing; the resolver gets the routed host URL together with the
        // canonical domain.
        if (mCanonicalUri != null && isRouting()) {
            try {
                MyLog.info(TAG, String.format("apiRequest throttle, hostIp=%s, domain=%s", getHost(), mCanonicalUri.getHost()));
                String url = mCanonicalUri.getScheme() + "://" + getHost();
                String domain = mCanonicalUri.getHost();
                MyLog.info(TAG, "apiRequest throttle url = " + url + ", domain = " + domain);
                DnsResolver.getInstance().throttle(Uri.parse(url), domain);
            } catch (Exception e) {
                MyLog.error(SmartRouteUrl.class, "markDown", e);
            }
        }
    }

    public boolean isRouting() {
        return gInitialized && mSmartRouteUri != null;
    }

    public String getUrl() {
        // An empty input URL yields "" whatever the routing state.
        if (Uri.EMPTY.equals(mCanonicalUri)) {
            return "";
        }
        String url;
        if (isRouting()) {
            url = mSmartRouteUri.toString();
        } else {
            url = mCanonicalUri.toString();
        }

        if (CommonsConfig.getInstance().isDebug()) {
            MyLog.info(TAG, "resolveUrl--" + url);
        }
        return url;
    }

    public String getHost() {
        try {
            // Prefers the routed host, falls back to the canonical one, and gives "" when neither
            // URI exists or the lookup throws.
            if (mSmartRouteUri != null) {
                return mSmartRouteUri.getHost();
            } else if (mCanonicalUri != null) {
                return mCanonicalUri.getHost();
            }

        } catch (Exception e) {
            MyLog.error(getClass(), "getSmartRouteHost", e);
        }
        return "";
    }

    public String getCanonicalHost() {
        return mCanonicalUri.getHost();
    }

    /**
     * 初始化SR，尽量不频繁调用
     *
     */
    private synchronized void initSmartRoute(Context ctx, Class<? extends SmartRouteLogProxy> smartRouteLogProxyClass) {
        // The instance lock covers only this object, so the class lock is what serializes
        // initialization across all instances.
        synchronized (SmartRouteUrl.class) {
            // Another thread may have finished init while this one waited for the lock.
            if (gInitialized && (currentCpuSupport() || gInitTime >= 2)) {
                return;
            }

            String mobile = CommonsConfig.getInstance().getMid();
            // Without a mid the method returns before setting gInitialized, so later calls may try
            // again.
            if (TextUtils.isEmpty(mobile)) {
                MyLog.info(TAG, "initSmartRoute:mid=null");
                return;
            }
            MyLog.info(TAG, "initSmartRoute:mid=" + mobile);

            Map<String, String> params = new HashMap<String, String>(6);
            params.put("mid", mobile);
            params.put("app_name", CommonsConfig.getInstance().getAppName());
            params.put("app_version", CommonsConfig.getInstance().getApp_version());
            params.put("configServiceUrl", "https://config.example");
            params.put("internal_log_enabled", CommonsConfig.getInstance().isDebug() ? "yes" : "no");
            // 加密key
            params.put("api_encrypted_key", CommonsConfig.getInstance().getSmartRouteEncrypedKey());

            try {
                DnsResolver resolver = DnsResolver.getInstance();
                mSmartRouteTracking = new SmartRouteTracking(ctx.getApplicationContext(), smartRouteLogProxyClass);
                resolver.init(ctx.getApplicationContext(), params, mSmartRouteTracking);
                // 判断所有功能是否可用
                if (resolver.currentCpuSupport()) {
                    resolver.refresh(1);
                } else {
                    resolver.enableTracking(false);
                    mSmartRouteTracking.shutDown();
                    mSmartRouteTracking = null;
                    MyLog.info(TAG, "initSmartRoute--currentCpuSupport==false");
                }
            } catch (Throwable e) {
                MyLog.error(SmartRouteUrl.class, "initSmartRoute", e);
            }
            // Reached even when init threw, so a failed attempt counts toward the limit of two.
            gInitialized = true;
            gInitTime++;
            MyLog.info(TAG, "initSmartRoute finished!");
        }
    }

    public static boolean isJniWorking() {
        // Requires initialization, CPU support and probing together; each helper also checks
        // gInitialized, so DnsResolver is not queried before init.
        boolean jniWorking = gInitialized && currentCpuSupport() && probingEnabled();
        if (!jniWorking && CommonsConfig.getInstance().isDebug()) {
            MyLog.info(TAG, String.format("isJniWorking--gInitialized=%b, currentCpuSupport=%b, probingEnabled=%b", gInitialized, currentCpuSupport(), probingEnabled()));
        }
        return jniWorking;
    }

    public static boolean isgInitialized(){
        return gInitialized;
    }

    public static boolean enableRouting() {
        /**
         * CLOSE_SMART_ROUTE为false且当前进程及服务器都支持时才打开SR sdk
         */
        boolean result = !CLOSE_SMART_ROUTE && mCurProcEnableSR && CommonsConfig.getInstance().isEnableSmarterRouting();
        if (!result) {
            MyLog.info(TAG, String.format("enableRouting:CLOSE_SMART_ROUTE=%b, mCurProcEnableSR=%b, isEnableSmarterRouting=%b",
                            CLOSE_SMART_ROUTE,
                            mCurProcEnableSR,
                            CommonsConfig.getInstance().isEnableSmarterRouting()));
        }
        return result;
    }

    public static boolean enableCDNRounte() {
        // CDN routing also needs the CDN config switch.
        boolean result = enableRouting() && CommonsConfig.getInstance().isEnableSmartRouteCND();
        if (!result) {
            MyLog.info(TAG, "enableCDNRounte=" + result);
        }
        return result;
    }

    public static boolean currentCpuSupport() {
        return gInitialized && DnsResolver.getInstance().currentCpuSupport();
    }

    public static boolean probingEnabled() {
        return gInitialized && DnsResolver.getInstance().probingEnabled();
    }

    public static boolean disableDomain() {
        return gInitialized && DnsResolver.getInstance().isDisableDomain();
    }

    public static void deinit() {
        // Clears the init state and disables the process flag, so enableRouting stays false until
        // setProcessEnable(true) is called.
        gInitialized = false;
        gInitTime = 0;
        setProcessEnable(false);
    }

    @Override
    public synchronized String cdnResolve(String cdnDomain, ArrayList<String> excludeList, Class<? extends SmartRouteLogProxy> smartRouteLogProxyClass) {
        String resolveCdnDomain = null;
        // Unlike the constructor, this initializes only when never initialized, with no retry for
        // unsupported CPUs; the result is null unless resolution runs and succeeds.
        if (!gInitialized && enableCDNRounte()) {
            MyLog.info(TAG, "cdn init SmartRouteUrl");
            initSmartRoute(CommonsConfig.getInstance().getApp(), smartRouteLogProxyClass);
        }
        if (SmartRouteUrl.isJniWorking() && enableCDNRounte()) {
            try {
                String[] excludes = SDKUtils.convertListToArray(excludeList);
                resolveCdnDomain = DnsResolver.getInstance().cdnResolve(cdnDomain, excludes);
                MyLog.info(TAG, String.format("cdnResolve domain = %s, excludeList = %s, cdnDomian = %s", cdnDomain, Arrays.toString(excludes), resolveCdnDomain));
            } catch (Exception e) {
                MyLog.error(getClass(), "cdnResolve ", e);
            }
        }
        return resolveCdnDomain;
    }

    @Override
    public synchronized void cdnMarkdown(String rootDomain, String cdnDomain) {
        if (SmartRouteUrl.isJniWorking() && enableCDNRounte()) {
            try {
                DnsResolver.getInstance().cdnMarkdown(rootDomain, cdnDomain);
                MyLog.info(TAG, "cdnMarkdown domain = " + rootDomain + " subDomain = " + cdnDomain);
            } catch (Exception e) {
                MyLog.error(getClass(), "cdnMarkdown ", e);
            }
        }
    }
}
