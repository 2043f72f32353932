/*
 * Static entry points that attach the secure key "skey", build the request body and hand the call
 * to BaseAPIRefector for GET, POST and upload. GET adds skey to the URL query and masks it when
 * the URL is logged. POST and upload put it into dataMap unless that map already has the key
 * "skey". The instance methods are shortcuts that pass REQUEST_TIMEOUT and a retry of 1.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.middleware.api.refector.BaseAPIRefector;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.http.GzipUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.SendCpApiProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseAPI {

    /**
     * Passed as settingTimeout by the instance shortcuts and by the tag-based doGet.
     */
    public static final int REQUEST_TIMEOUT = 15000;
    public static SendCpApiProxy sendCpApiProxy;
    public static Class proxyClass;

    /**
     * 维护全量超时时间
     */
    private static final HashMap<String, Integer> timeOutMap = new HashMap<String, Integer>();
    protected Context context;

    static {
        timeOutMap.put(SDKUtils.NETWORT_WIFI, 10000);
        timeOutMap.put(SDKUtils.NETWORT_2G, 20000);
        timeOutMap.put(SDKUtils.NETWORT_3G, 15000);
        timeOutMap.put(SDKUtils.NETWORT_4G, 10000);
    }

    public BaseAPI(Context context) {
        this.context = context;
    }

    /**
     * 发送GET请求的方法
     *
     * @param context
     * @param url           url
     * @param headers       请求Header
     * @param settingTimeout 超时时间
     * @param retry         重试次数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doGet0(Context context, String url, Map<String, String> headers, int settingTimeout, int retry) throws Exception {

        // Unlike doGet, sends the URL exactly as given, with no skey added.
        MyLog.info("doGet0", "doGet skey url " + url);
        return BaseAPIRefector.doGet(context, url, headers, settingTimeout, retry);
    }

    /**
     * Adds skey only when it is non-empty. Examples: "a/b" becomes "a/b?skey=K"; "a/b?x=1" becomes
     * "a/b?x=1&skey=K"; a URL already containing "?skey=" or "&skey=" is left alone. A null url is
     * passed on as null.
     */
    public static String doGet(Context context, String url, Map<String, String> headers, int settingTimeout, int retry) throws Exception {
        if (url != null) {
            String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
            if (!TextUtils.isEmpty(skey)) {
                if (url.indexOf("?") == -1) {
                    url += ("?skey=" + skey);
                } else if (!url.contains("&skey=") && !url.contains("?skey=")){
                    url += ("&skey=" + skey);
                }
            }
        }
        // skey 不写入日志
        MyLog.info("doGet", "doGet skey url " + String.valueOf(url).replaceAll("skey=[^&]*", "skey=***"));
        return BaseAPIRefector.doGet(context, url, headers, settingTimeout, retry);
    }

    /**
     * 发送POST请求
     *
     * @param context
     * @param url           url
     * @param dataMap       请求参数
     * @param headers       请求Header
     * @param settingTimeout 超时时间
     * @param retry         重试次数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doPostTextPlainContent(Context context, String url, TreeMap<String, String> dataMap, String content,
                                                Map<String, String> headers, int settingTimeout, int retry) throws Exception {
        // A null dataMap is passed on unchanged and no skey is added. An existing "skey" entry is
        // kept even if its value differs.
        if (dataMap != null) {
            if (!dataMap.containsKey("skey")) {
                dataMap.put("skey", GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext()));
            }
        }
        RequestBody requestBody = null;
        // Empty or null content leaves requestBody null. A failure while creating the body is
        // logged rather than rethrown, so the request still goes out with a null body.
        if (!TextUtils.isEmpty(content)) {
            try {
                requestBody = RequestBody.create(MediaType.parse("text/plain"), content);
            } catch (Exception e) {
                MyLog.error(BaseAPI.class, e);
            }
        }
        return BaseAPIRefector.doPost(context, url, dataMap, requestBody, headers, settingTimeout, retry);
    }

    /**
     * 发送POST请求（压缩RequestBody内容）
     *
     * @param context
     * @param url           url
     * @param dataMap       请求参数
     * @param bodyMap       请求表单参数
     * @param headers       请求Header
     * @param settingTimeout 超时时间
     * @param retry         重试次数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doPostZipBodyMap(Context context, String url, TreeMap<String, String> dataMap, Map<String, String> bodyMap,
                                          Map<String, String> headers, int settingTimeout, int retry) throws Exception {
        // Same skey rule as doPostTextPlainContent: it applies only to a non-null map without an
        // existing key.
        if (dataMap != null) {
            if (!dataMap.containsKey("skey")) {
                dataMap.put("skey", GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext()));
            }
        }
        RequestBody requestBody = null;
        // Entries whose key or value is null are dropped before the form is gzipped. Any exception
        // is logged and leaves requestBody null, so the call goes on without the compressed body
        // instead of failing.
        if (bodyMap != null && !bodyMap.isEmpty()) {
            try {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody body = null;
                for (Map.Entry<String, String> entry : bodyMap.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();

                    if (value != null && key != null) {
                        builder.add(key, value);
                    }
                }

                body = builder.build();
                if (body != null) {
                    requestBody = GzipUtils.gzipRequestBody(body);
                }
            } catch (Exception e) {
                MyLog.error(BaseAPI.class, e);
            }
        }
        return BaseAPIRefector.doPost(context, url, dataMap, requestBody, headers, settingTimeout, retry);
    }

    /**
     * Uses the static doGet, so skey is added and the default timeout applies with one retry.
     */
    public String doGet(Context context, String url) throws Exception {
        return doGet(context, url, REQUEST_TIMEOUT, 1);
    }

    public String doPost(Context context, String url, TreeMap<String, String> dataMap) throws Exception {
        return doPost(context, url, dataMap, REQUEST_TIMEOUT, 1);
    }

    /**
     * 发送GET请求的方法
     *
     * @param context
     * @param url           url
     * @param settingTimeout 超时时间
     * @param retry         重试次数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doGet(Context context, String url, int settingTimeout, int retry) throws Exception {
        // Sends no extra headers.
        return doGet(context, url, null, settingTimeout, retry);
    }

    /**
     * 发送POST请求
     *
     * @param context
     * @param url           url
     * @param dataMap       请求参数
     * @param settingTimeout 超时时间
     * @param retry         重试次数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doPost(Context context, String url, TreeMap<String, String> dataMap, int settingTimeout, int retry) throws Exception {
        // Passes null content and null headers, so no text body is built and only dataMap, with
        // skey added, reaches doPost.
        return doPostTextPlainContent(context, url, dataMap, null, null, settingTimeout, retry);
    }


    /**
     * 发送GET请求，tag 不参与请求
     *
     * @param context
     * @param url     ：url
     * @param tag
     * @return 服务器返回的响应
     * @throws Exception
     */
    protected String doGet(Context context, String url, String tag) throws Exception {
        // The tag is ignored; the call behaves exactly like doGet(context, url).
        return doGet(context, url);
    }

    /**
     * 上传请求
     *
     * @param context
     * @param url           url
     * @param dataMap       请求参数
     * @return 服务器返回的响应
     * @throws Exception
     */
    public static String doUpload(Context context, String url, TreeMap<String, Object> dataMap) throws Exception {
        // Same skey rule as the POST variants, applied to an Object-valued map.
        if (dataMap != null) {
            if (!dataMap.containsKey("skey")) {
                dataMap.put("skey", GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext()));
            }
        }
        return BaseAPIRefector.doUpload(context, url, dataMap);
    }

}
