/*
 * Constants shared by the request steps: schemes, hosts, the log tag, a pattern for a response
 * code field, send-flag values, step markers and timeouts per network type.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ApiConstants {
    public static final String API_SCHEMA_HTTP = "http";
    public static final String API_SCHEMA_HTTPS = "https";

    public static final String API_HOST_MAPI = "mapi.appvipshop.com";
    public static final String API_HOST_SAPI = "mapi.appvipshop.com";

    public static final String API_LOG_TAG = "API_LOG";

    /**
     * Matches a code key, optionally quoted, then optional whitespace, a colon, more optional
     * whitespace, and 99503 optionally quoted with the same mark. Example: {"code": "99503"} and
     * code:99503 both match. The character class also accepts "|" as a quote mark.
     */
    public static final Pattern sPatternJsonCode = Pattern.compile("([\"|']){0,1}code\\1{0,1}[\\t\\n\\s\\r]*:[\\t\\n\\s\\r]*([\"|']){0,1}99503\\2{0,1}");
    /**
     * Equal to the 0x1 bit returned by ApiLogMonitor.needSendLog; 3 is 0x1|0x2.
     */
    public static final int NEED_SEND_YES = 1;//满足一般条件，需要发送
    public static final int NEED_SEND_YES_RAND_HIT = 3;//成功并且是随机命中

    /**
     * Values stored in runStep by each step; the field's default 0 is STEP_TYPE_NOCONECTION.
     */
    public static final int STEP_TYPE_NOCONECTION = 0;
    public static final int STEP_TYPE_HEADER = 1;
    public static final int STEP_TYPE_BODY = 2;
    public static final int STEP_TYPE_SMARTROUTE = 3;
    public static final int STEP_TYPE_REQUEST = 4;

    /**
     * 维护全量超时时间
     */
    public static final HashMap<String, Integer> timeOutMap = new HashMap<String, Integer>();
    static {
        timeOutMap.put(SDKUtils.NETWORT_WIFI, 10000);
        timeOutMap.put(SDKUtils.NETWORT_2G, 20000);
        timeOutMap.put(SDKUtils.NETWORT_3G, 15000);
        timeOutMap.put(SDKUtils.NETWORT_4G, 10000);
    }
}
