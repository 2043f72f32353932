/*
 * Decides whether an API call's log should be reported, and which flag bits describe it.
 * needSendLog uses operate switch "1017" to choose the test. When the switch is on,
 * serviceInMonitor strips the REST URL prefix and looks the service up in the configured set. When
 * it is off, the request host must be in the static host set. A successful call then also needs a
 * random draw, isHit, which passes about one time in ten. getRealService and hitMid are separate
 * helpers built on the same ApiConfig values.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class ApiLogMonitor {

    private static final Object mLock = new Object();
    private static final Random mRandom = new Random();
    /**
     * Overwritten with the current prefix on every serviceInMonitor call, so it holds only the
     * last value read, and that value is shared by all callers.
     */
    private static String restUrlPrefix = null;
    /**
     * Used only when switch "1017" is off; the host must match exactly and case-sensitively. The
     * initial capacity of 1 only sizes the set, which grows to hold all entries.
     */
    private static final Set<String> allowHosts = new HashSet<String>(1);
    static
    {
        allowHosts.add("mapi.appvipshop.com");
        allowHosts.add("xupload.synerel.com");
        allowHosts.add("auth.vpal.com");
        allowHosts.add("cashier.vpal.com");
        allowHosts.add("member.vpal.com");
        allowHosts.add("moveapp.vpal.com");
    }

    public static boolean serviceInMonitor(String service)
    {
        if (!TextUtils.isEmpty(service))
        {
            restUrlPrefix = ApiConfig.getInstance().getSourceRestUrlPrefix();
            if (!TextUtils.isEmpty(restUrlPrefix))
            {
                service = service.replace(restUrlPrefix, "");
            }
            if (!TextUtils.isEmpty(service))
            {
                Set<String> allowedSevices = CommonsConfig.getInstance().getApiLogMonitorServices();
                if (allowedSevices != null)
                {
                    return allowedSevices.contains(service);
                }
            }
        }
        return false;
    }

    /**
     * 判断日志是否需要发送
     *
     * @param service 接口地址
     * @param success 接口是否成功，成功时才进行随机命中
     * @param host 用于判定是否满足 白名单
     * @return 日志类型标记，0x1 需要发送，0x2 随机命中
     */
    public static int needSendLog(String service, boolean success, String host) {
        // needSend records eligibility; logType collects the 0x1 (send) and 0x2 (random hit) bits.
        boolean needSend = false;
        int logType = 0;
        if (ApiConfig.getInstance().getSwitch().getOperateSwitch("1017")) {
            needSend = serviceInMonitor(service);
            if (needSend) {
                MyLog.info(ApiLogMonitor.class, "apimonitor sample is true,  serviceInMonitor is true");
            }
        } else {
            if (allowHosts.contains(host)) {
                needSend = true;
                MyLog.info(ApiLogMonitor.class, "apimonitor sample is false,  host is in allowHosts");
            }
        }
        // Failed eligible calls skip the draw and return 1. Successful ones return 3 on a hit and
        // 0 on a miss. Examples: failure gives 0x1 = 1 (NEED_SEND_YES); success and hit give
        // 0x2|0x1 = 3 (NEED_SEND_YES_RAND_HIT).
        if (needSend && success) {
            needSend = isHit();
            if (needSend) {
                MyLog.info(ApiLogMonitor.class, "api success, hit is true");
                logType = logType | 0x2;
            }
        }
        if (needSend) {
            logType = logType | 0x1;
        }
        return logType;
    }

    /**
     * Unlike serviceInMonitor, removes the prefix together with the following "/", so
     * "prefix/user/get" becomes "user/get". Null passes through unchanged. If anything throws, the
     * error is logged and the input is returned as it was.
     */
    public static String getRealService(String service) {
        try {
            if (service != null) {
                service = service.replace(ApiConfig.getInstance().getSourceRestUrlPrefix() + "/", "");
            }
        } catch (Exception e) {
            MyLog.error(ApiLogMonitor.class, e);
        }
        return service;
    }

    
    /**
     * Hits on one day of the year per mid: abs(hash) % maxDay + 1 falls in 1..maxDay. Example:
     * hash 400 in a 366-day year gives 400 % 366 = 34, and 34 + 1 = 35, so the hit is on day 35.
     * An empty mid never hits.
     */
    public static boolean hitMid() {
        String mid = ApiConfig.getInstance().getMid();
        boolean isHit = false;
        if (!TextUtils.isEmpty(mid)) {
            int hashCode = mid.hashCode();
            Calendar cal = Calendar.getInstance();
            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
            int day = cal.get(Calendar.DAY_OF_YEAR);
            if (Math.abs(hashCode) % maxDay + 1 == day) {
                isHit = true;
            }
        }
        return isHit;
    }


    private static <T> T getFieldValue(Object obj, String fieldName) {
        try {
            Class targetClass = obj.getClass();
            Field targetField = targetClass.getDeclaredField(fieldName);  //获取需要的那个Field
            if (targetField != null) {
                boolean accessible = targetField.isAccessible();  //反射中的所谓的暴力访问
                if (!accessible) {
                    targetField.setAccessible(true);
                }
                return (T) targetField.get(obj);  //这个obj需要是targetField所在类的对象
            }
        } catch (NoSuchFieldException e) {
            MyLog.error(BaseAPI.class, "getFieldValue", e);
        } catch (IllegalAccessException e) {
            MyLog.error(BaseAPI.class, "getFieldValue", e);
        }
        return null;
    }

    /**
     * 用来计算是否上报
     * @return 约十分之一的概率命中
     */
    public static boolean isHit() {
        // nextInt() may be negative and % keeps the sign, so the remainder lies in -9..9. Only
        // multiples of 10 of either sign give 0.
        return mRandom.nextInt() % 10 == 0;
    }
}
