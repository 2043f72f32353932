/*
 * Collects request parameters and resolves the endpoint URL for one API call. A new instance can
 * pre-fill common client, channel, timestamp and session parameters. setService records the
 * service name and, for non-REST names, adds it as a parameter along with any per-service user
 * token. The prefix getters combine a routed or configured host with either the REST path or the
 * API suffix. getUrl appends the sorted parameters as a query string; ApiRequest uses getParams
 * for POST bodies.
 */
package com.ralvevo.jalsalia.commons.api.middleware;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.utils.HostRouter;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.utils.Des3Helper;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class UrlFactory {
    /**
     * Sorted map, so parameters always appear in the query string, and in ApiRequest bodies, in
     * ascending key order. The comparator compares string forms and treats a null on either side
     * as equal.
     */
    private TreeMap<String, String> params = new TreeMap<String, String>(new Comparator<Object>() {
        public int compare(Object o1, Object o2) {
            if (o1 != null && o2 != null) {
                return String.valueOf(o1).compareTo(String.valueOf(o2));
            }
            return 0;
        }
    });
    private String mService;

    public UrlFactory() {
        this(true);
    }

    /**
     * With enable false the map starts empty, so timestamp, api_key and the other base values are
     * absent unless set by hand.
     */
    public UrlFactory(boolean enable) {
        if (enable) {
            initBaseParams();
        }
    }

    private void initBaseParams() {
        setParam("mobile_platform", "3");
        setParam("client", "android");
        setParam("client_type", "android");
        setParam("app_name", "shop_android");
        setParam("app_version", ApiConfig.getInstance().getApp_version());

        setParam("standby_id", ApiConfig.getInstance().getStandbyId());
        setParam("mobile_channel", ApiConfig.getInstance().getStandbyId());
        setParam("deeplink_cps", ApiConfig.getInstance().getDeeplink_standbyId());
        setParam("other_cps", ApiConfig.getInstance().getOther_standbyId());
        // Adds the configured server time value to the device clock in milliseconds, then divides
        // by 1000 to get whole seconds. Example: 5000 + 10000 gives 15.
        long timestamp = (ApiConfig.getInstance().getServer_time() + System.currentTimeMillis()) / 1000;
        setParam("timestamp", String.valueOf(timestamp));

        setParam("warehouse", ApiConfig.getInstance().getWarehouse());
        setParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
        setParam("api_key", ApiConfig.getInstance().getApi_key());
        setParam("channel_flag", "0_1");
        setParam("phone_model", SDKUtils.getModel());
        // skey and did are only added when non-empty, unlike most other base values, which are
        // stored as "" when missing.
        String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
        if (!TextUtils.isEmpty(skey)) {
            setParam("skey", skey);
        }
        String mars_cid = ApiConfig.getInstance().getMid();
        setParam("mars_cid", mars_cid);

        setParam("province_id", ApiConfig.getInstance().getProvince_id());

        setParam("page_id", CommonsConfig.getInstance().getPage_id());
        setParam("session_id", CommonsConfig.getInstance().getSession_id());
        setParam("rom", SDKUtils.getRom());
        // 是否打开详细日志
        if (ApiConfig.getInstance().isDebug()) {
            setParam("loggingModel", "1");
        }

        if (!TextUtils.isEmpty(ApiConfig.getInstance().getDid())) {
            setParam("did", ApiConfig.getInstance().getDid());
        }

        // 请求后端，返回预览数据
        if (SDKUtils.enablePreviewMode) {
            // Goes through the int overload, so the stored value is the string "1".
            setParam("previewMode", 1);
        }

        // 自定义预览时间
        if (SDKUtils.enablePreviewMode && SDKUtils.previewTime > 0) {
            setParam("previewTime", String.valueOf(SDKUtils.previewTime));
        }
    }

    public UrlFactory setParam(String key, int value) {
        return setParam(key, String.valueOf(value));
    }

    public UrlFactory setParam(String key, long value) {
        return setParam(key, String.valueOf(value));
    }

    public UrlFactory setParam(String key, double value) {
        return setParam(key, String.valueOf(value));
    }

    public UrlFactory setParam(String key, boolean value) {
        return setParam(key, String.valueOf(value));
    }

    /**
     * Core setter that the typed overloads funnel into. An empty or null key is ignored. A null or
     * empty value is stored as "". Both key and value are trimmed, and a repeated key overwrites
     * the earlier value.
     */
    public UrlFactory setParam(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key.trim(), TextUtils.isEmpty(value) ? "" : value.trim());
        }
        return this;
    }

    public UrlFactory setEncryptParam(String key, String value) {
        return setEncryptParam(key, value, 1);
    }

    /**
     * Encrypts value with Des3Helper using the given version, defaulting to 1. If encryption
     * throws, the error is logged and the unencrypted value is stored instead. An empty value sets
     * nothing.
     */
    public UrlFactory setEncryptParam(String key, String value, int version) {
        if (!TextUtils.isEmpty(value)) {
            try {
                value = Des3Helper.des3EncodeECB(value, version);
            } catch (Exception e) {
                MyLog.error(getClass(), e);
            }
            return setParam(key, value);
        }
        return this;
    }

    public void setFields(String fields) {
        setParam("fields", fields);
    }

    /**
     * Joins the names with commas and drops the trailing one, for example ("id","name") gives
     * "id,name".
     */
    public void setFields(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String e : fields) {
            sb.append(e);
            sb.append(",");
        }
        String str = sb.toString();
        setParam("fields", str.substring(0, str.length() - 1));
    }

    /**
     * Uses every declared field name of the class, private ones included, in reflection order. A
     * class with no fields sets fields to "".
     */
    public <T> void setFields(Class<T> e) {
        StringBuilder sb = new StringBuilder();
        Field[] fields = e.getDeclaredFields();
        if (fields != null) {
            for (Field field : fields) {
                sb.append(field.getName());
                sb.append(",");
            }
            String str = sb.toString();
            setParam("fields", str.length() > 0 ? str.substring(0, str.length() - 1) : str);
        }
    }

    public String getService() {
        return mService;
    }

    /**
     * Services beginning with "/" are REST paths, and their prefix builders put them in the URL
     * path, so no "service" parameter is added. For any non-empty service, a user token found in
     * ApiConfig is added.
     */
    public void setService(String service) {
        if (TextUtils.isEmpty(service)) {
            return;
        }
        mService = service;
        if (!service.startsWith("/")) {//RestFul请求不需要这个参数
            setParam("service", service);
        }
        String usertoken = ApiConfig.getInstance().getUsertoken(service);
        if (!TextUtils.isEmpty(usertoken)) {
            setParam("user_token", usertoken);
        }
    }

    /**
     * Records the service for URL building only: no "service" or "user_token" parameter is added.
     */
    public void setServiceWithoutParams(String service) {
        if (TextUtils.isEmpty(service)) {
            return;
        }
        mService = service;
    }

    public String getHttpUrl() {
        return getUrl(getHttpPrefix());
    }

    public String getHttpsUrl() {
        return getUrl(getHttpsPrefix());
    }

    public String getHttpPrefix() {
        if (TextUtils.isEmpty(mService)) {
            throw new IllegalArgumentException("参数异常，请设置service");
        }
        String host = getHost(mService);
        if (!TextUtils.isEmpty(host) && !(host.startsWith("http") || host.startsWith("https"))) {
            host = "http://" + host;
        }
        String urlprefix;
        if (mService.startsWith("/")) {
            urlprefix = ApiConfig.getInstance().getSourceRestUrlPrefix() + mService;
            if (!TextUtils.isEmpty(host)) {
                urlprefix = host + urlprefix;
            } else {
                urlprefix = ApiConfig.getInstance().getApihttpHost() + urlprefix;
            }
        } else {
            String urlsuffix = ApiConfig.getInstance().getApiUrlSuffix();
            if (!TextUtils.isEmpty(host)) {
                urlprefix = host + urlsuffix;
            } else {
                urlprefix = ApiConfig.getInstance().getApihttpHost() + urlsuffix;
            }
        }
        return urlprefix;
    }

    public String getHttpsPrefix() {
        if (TextUtils.isEmpty(mService)) {
            throw new IllegalArgumentException("参数异常，请设置service");
        }
        String host = getHost(mService);
        if (!TextUtils.isEmpty(host) && !(host.startsWith("http") || host.startsWith("https"))) {
            host = "https://" + host;
        }
        String urlprefix;
        if (mService.startsWith("/")) {
            urlprefix = ApiConfig.getInstance().getSourceRestUrlPrefix() + mService;
            if (!TextUtils.isEmpty(host)) {
                urlprefix = host + urlprefix;
            } else {
                urlprefix = ApiConfig.getInstance().getRestHttpsHost() + urlprefix;
            }
        } else {
            String urlsuffix = ApiConfig.getInstance().getApiUrlSuffix();
            if (!TextUtils.isEmpty(host)) {
                urlprefix = host + urlsuffix;
            } else {
                urlprefix = ApiConfig.getInstance().getRestHttpsHost() + urlsuffix;
            }
        }
        return urlprefix;
    }

    /**
     * Returns null when no HostRouter is configured, which makes both prefix builders use their
     * configured default hosts.
     */
    private String getHost(String service) {
        HostRouter hostRouter = ApiConfig.getInstance().getHostRouter();
        if (hostRouter != null && !TextUtils.isEmpty(service)) {
            return hostRouter.getApiHost(service);
        }
        return null;
    }

    /**
     * Appends "&key=value" for each parameter in sorted order, encoding values as UTF-8, then
     * turns the first "&" into "?". Example: prefix "h/x" with {a=1,b=2} gives "h/x&a=1&b=2", then
     * "h/x?a=1&b=2". If UTF-8 encoding throws, the raw value is appended instead.
     */
    public String getUrl(String httpPrefix) {
        String url;
        final StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entrys = this.params.entrySet();
        builder.append(httpPrefix);
        for (Iterator<?> iterator = entrys.iterator(); iterator.hasNext(); ) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) iterator.next();
            Object key = e.getKey();
            Object value = e.getValue();
            try {
                builder.append("&");
                builder.append(key);
                builder.append("=");
                builder.append(URLEncoder.encode(String.valueOf(value), "utf-8"));
            } catch (UnsupportedEncodingException ex) {
                builder.append("&");
                builder.append(key);
                builder.append("=");
                builder.append(value);
            }
        }
        url = builder.toString();
        if (!TextUtils.isEmpty(url)) {
            url = builder.toString().replaceFirst("&", "?");
        }
        return url;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect later URLs and request
     * bodies.
     */
    public TreeMap<String, String> getParams() {
        return params;
    }

    /**
     * Returns the value set by initBaseParams, or null when the factory was built with enable
     * false and no timestamp was set.
     */
    public String getTimestampParam() {
        return getParams().get("timestamp");
    }
}
