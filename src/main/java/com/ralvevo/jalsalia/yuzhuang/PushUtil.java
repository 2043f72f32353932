/*
 * Registers the app with the OPPO, vivo and Huawei device push services. OPPO registration runs
 * only when its SDK reports support, and vivo is initialized and switched on with no device check.
 * Huawei's HMS agent is initialized only after checkHWDevice confirms a Huawei or Honor brand, an
 * installed com.huawei.hwid package at a minimum version and an EMUI API level above 9. Failures
 * in the OPPO, vivo and device-check paths are logged rather than thrown.
 */
package com.ralvevo.jalsalia.yuzhuang;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.yuzhuang.oppo.OppoPushCallback;
import com.coloros.mcssdk.PushManager;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.lang.reflect.Method;

/**
 * 厂商推送初始化
 */
public class PushUtil {

    /**
     * Both brand constants are lowercase and are compared with the lowercased device brand, so a
     * brand of "HONOR" or "Huawei" matches.
     */
    public static final String HUAWEI = "huawei".toLowerCase();
    public static final String HONOR = "honor";

    private static final String OPPO_APPKEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APPSECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * The brand is read once, when the class initializes.
     */
    public static final String BRAND_NAME = android.os.Build.BRAND;

    public static void initOppoPush(Context context) {
        // Registration is skipped on devices where the ColorOS push SDK reports no push support.
        if (!PushManager.isSupportPush(context)) {
            return;
        }
        try {
            PushManager.getInstance().register(context, OPPO_APPKEY, OPPO_APPSECRET, new OppoPushCallback(context));
        } catch (Exception e) {
            MyLog.error(PushUtil.class,e);
        }
    }

    public static void initVivoPush(Context context) {

        // The catch takes Throwable, so Errors from the vivo SDK are logged as well as Exceptions.
        try {
            PushClient.getInstance(context).initialize();
            PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    MyLog.debug(PushUtil.class, "vivo push turnOnPush: " + state);
                }
            });
        } catch (Throwable throwable) {
            MyLog.error(PushUtil.class, "initVivoPush", throwable);
        }
    }

    /**
     * 返回是否初始化华为推送
     * @param context
     * @return
     */
    public static boolean initHuaweiPush(final Context context) {
        if(checkHWDevice(context)) {
            MyLog.debug(PushUtil.class,"initHuaweiPush switch enable");
            // init needs the Application, so the application context is cast. Its boolean result
            // decides whether a token and normal-message receipt are requested, and it is also the
            // method's return value.
            boolean isNeedInit = HMSAgent.init((android.app.Application) context.getApplicationContext());

            if(isNeedInit){
                MyLog.debug(PushUtil.class,"enableHuaweiPush is initing = " + isNeedInit);
                // Both handlers only log the return code; nothing else depends on them.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        MyLog.debug(PushUtil.class,"enableHuaweiPush start in huaweiyuzhuang and result is" + rtnCode);
                    }
                });

                HMSAgent.Push.enableReceiveNormalMsg(true, new EnableReceiveNormalMsgHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        MyLog.debug(PushUtil.class,"enableReceiveNormalMsg start in huaweiyuzhuang and result is" + rtnCode + "");
                    }
                });

            }

            return isNeedInit;
        }
        return false;
    }

    /**
     * 判断是否为支持华为推送的设备
     * @param context
     * @return
     */
    public static boolean checkHWDevice(Context context) {
        try {
            MyLog.info(PushUtil.class, "BRAND_NAME = " + BRAND_NAME);
            if (BRAND_NAME != null) {
                if (TextUtils.equals(HUAWEI, BRAND_NAME.toLowerCase())
                        || TextUtils.equals(HONOR, BRAND_NAME.toLowerCase())) {
                    PackageManager packageManager = context.getPackageManager();
                    // If the HMS package is missing, this throws NameNotFoundException, which the
                    // outer catch turns into a false result.
                    PackageInfo huaweiPackage = packageManager.getPackageInfo("com.huawei.hwid", 0);

                    int huaweiVersion = 0;
                    try {
                        Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                        // The EMUI API level is read through reflection on SystemProperties. An
                        // absent or non-numeric value throws here and leaves huaweiVersion at 0,
                        // which fails the check below.
                        huaweiVersion = Integer.parseInt((String) getMethod.invoke(systemPropertiesClass, "ro.build.hw_emui_api_level"));
                    } catch (Throwable t) {
                        MyLog.error(PushUtil.class, t);
                    }

                    MyLog.info(PushUtil.class, "huaweiPackage.versionCode = " + huaweiPackage.versionCode + ", huaweiVersion = " + huaweiVersion);

                    // Both conditions must hold: versionCode 20401300 with level 10 passes, but
                    // the same versionCode with level 9 fails.
                    if (huaweiPackage != null && (huaweiPackage.versionCode >= 20401300 && huaweiVersion > 9)) {
                        return true;
                    }
                }
            }
        } catch (Throwable throwable) {
            MyLog.error(PushUtil.class, throwable);
        }
        // Other brands and any failure along the way end here with false.
        return false;
    }
}
