package com.ralvevo.jalsalia.commons.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ralvevo.jalsalia.commons.api.middleware.api.ApiLogMonitor;
import com.ralvevo.jalsalia.commons.config.GobalConfig;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static helpers shared by the SDK: null checks, network state, device and ROM, signing.
 */
public class SDKUtils {

    public static final String NETWORT_WIFI = "WIFI";
    public static final String NETWORT_2G = "2G";
    public static final String NETWORT_3G = "3G";
    public static final String NETWORT_4G = "4G";
    public static final String NETWORT_5G = "5G";
    public static final String NETWORT_UNKNOWN = "unknown";
    public static final String NETWORT_NONE = "none";

    /** Preview mode: requests carry previewMode=1, and previewTime when it is above 0. */
    public static boolean enablePreviewMode = false;

    public static long previewTime = 0;


    public static boolean isNull(Object data) {
        return StringHelper.isNull(data);
    }

    public static boolean notNull(Object data) {
        return !isNull(data);
    }

    /**
     * A new instance through the no-argument constructor, or null when that fails.
     */
    public static Object createInstance(Class<?> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            MyLog.error(SDKUtils.class, "createInstance " + clazz.getName(), e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    /**
     * One of the NETWORT_ names.
     */
    public static String getNetWorkType(Context context) {
        return NetworkHelper.getNetStr(context);
    }

    /**
     * 0 without a network; see NetworkHelper.getNetWork for the other codes.
     */
    public static int getNetWork(Context context) {
        return NetworkHelper.getNetWork(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The ROM's build name, for example "QKQ1.190828.002".
     */
    public static String getRom() {
        return Build.DISPLAY;
    }

    public static boolean isOppoRom() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * The SIM's operator code (MCC+MNC), or "" when unknown.
     */
    public static String getSimOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            MyLog.error(SDKUtils.class, "getSimOperator", e);
            return "";
        }
    }

    /**
     * The registered network operator's name, or "" when unknown.
     */
    public static String getNetworkCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            MyLog.error(SDKUtils.class, "getNetworkCarrier", e);
            return "";
        }
    }

    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    /**
     * The text without its last character (the trailing separator), or "" when there is none.
     */
    public static String subString(CharSequence text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        return text.subSequence(0, text.length() - 1).toString();
    }

    /**
     * True about one time in ten, to sample reports.
     */
    public static boolean isHit() {
        return ApiLogMonitor.isHit();
    }

    public static String[] convertListToArray(List<String> list) {
        return list == null ? null : list.toArray(new String[list.size()]);
    }

    /**
     * A protocol-relative picture url ("//host/...") gets "http:"; any other url stays as it is.
     */
    public static String fixPicUrl(String url, FixUrlEnum fixUrlEnum) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }

    /**
     * The api's service: its "service" parameter (from the url, else from params), or for a REST
     * url its address without the query (and without the scheme and host unless withHost).
     */
    public static String getService(String url, Map<String, String> params, boolean withHost) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String service = uri.isHierarchical() ? uri.getQueryParameter("service") : null;
        if (TextUtils.isEmpty(service) && params != null) {
            service = params.get("service");
        }
        if (!TextUtils.isEmpty(service)) {
            return service;
        }
        int query = url.indexOf('?');
        String address = query >= 0 ? url.substring(0, query) : url;
        if (!withHost && uri.getHost() != null) {
            return uri.getPath();
        }
        return address;
    }

    /**
     * The api sign of a GET: all query parameters of the url, signed with the token secret.
     */
    public static String getUrlParamsSign(Context context, String url, String secret) {
        return getMapParamsSign(context, url, null, secret);
    }

    /**
     * The api sign of a POST: the url's query parameters and the body's, signed together.
     */
    public static String getMapParamsSign(Context context, String url, Map<String, String> dataMap, String secret) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
        }
        if (dataMap != null) {
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                if (entry.getKey() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return GobalConfig.getSignHash(context, params.get("timestamp"), params, secret);
    }
}
