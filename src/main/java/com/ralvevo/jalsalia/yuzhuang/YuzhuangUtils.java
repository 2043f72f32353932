/*
 * Sets up the app's notification channels and device push, and provides fixed-answer hooks.
 * initPush first creates every channel in the map from NotificationManage, then asks PushUtil to
 * initialize Huawei, OPPO and vivo push in that order. Several other methods do nothing or return
 * constants: the statement check calls back at once, all functions may initialize, statement
 * status is true and Wi-Fi update defaults to false. Channels are only created on API 26 and
 * above.
 */
package com.ralvevo.jalsalia.yuzhuang;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.proxy.YuzhuangProxy;

import java.util.Map;

public class YuzhuangUtils {
    public static final boolean appAcceptNoticeValueDef = true;
    public static final boolean isYuzhuang = false;

    public YuzhuangUtils() {
    }

    /**
     * 推送接口
     * @param context
     */
    public static void initPush(Context context) {
        // Channels are created first, so they already exist before any vendor push service is
        // registered.
        createDefaultNotificationChannel(context);
        PushUtil.initHuaweiPush(context);
        PushUtil.initOppoPush(context);
        PushUtil.initVivoPush(context);
    }

    public static void enableHuaweiPush(final Context context,boolean isEnable) {
        // The method only logs, and the isEnable argument is ignored.
        MyLog.debug(YuzhuangUtils.class,"enableHuaweiPush start in nothing");
    }

    /**
     * 声明检查，直接回调
     * @param mActivity
     * @param yucall
     */
    public static void checkStatement(Activity mActivity, YuzhuangProxy.YuCallback yucall) {
        // The callback is invoked at once on the caller's thread with no check, so a null yucall
        // throws a NullPointerException.
        yucall.onCallBack();
    }

    /**
     * 判断是否该初始化各个厂商以及VIP的功能
     *
     * @param context
     * @param proByName
     * @return
     */
    public static boolean canInitAllFunctions(Context context, String proByName) {
        return true;
    }

    public static void onApplicationCreate(Context context, String processName) {
    }

    public static boolean defaultWifiUpdate() {
        return false;
    }

    public static boolean getStatementStatus(Context context){
        return true;

    }

    public static void onDestroyMainActivity(Context context) {
    }

    public static void onEnter(Context context, String java_className) {
    }

    /**
     * 创建默认通知栏
     *
     * @param context
     */
    public static void createDefaultNotificationChannel(Context context) {
        Map<String, String> notificationChannels = NotificationManage.getNotificationChannelMap();
        // Each map key becomes a channel id and its value becomes the channel name.
        for (Map.Entry<String, String> entry : notificationChannels.entrySet()) {
            String channelId = entry.getKey();
            String channelName = entry.getValue();
            createNotificationChannel(context, channelId, channelName);
        }
    }

    /**
     * 创建通知栏
     *
     * @param context
     * @param channelId
     * @param channelName
     * @return
     */
    public static String createNotificationChannel(Context context, String channelId, String channelName) {
        // The defaults are a description equal to the name, default importance and vibration on.
        return createNotificationChannel(context, channelId, channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    /**
     * 创建通知栏
     *
     * @param context
     * @param channelId
     * @param channelName
     * @param channelDescription
     * @param channelImportance
     * @param enableVibration
     * @return
     */
    public static String createNotificationChannel(Context context, String channelId, String channelName, String channelDescription, int channelImportance, boolean enableVibration) {
        // A null context or an empty id creates nothing and returns null.
        if (context == null || TextUtils.isEmpty(channelId)) {
            return null;
        }
        // Notification channels exist only from API 26, so older devices get null and callers can
        // read null as "no channel".
        if (Build.VERSION.SDK_INT >= 26) {
            // A non-positive importance is replaced, so IMPORTANCE_NONE (0) becomes
            // IMPORTANCE_DEFAULT and a muted channel cannot be made this way.
            if (channelImportance <= 0) {
                channelImportance = NotificationManager.IMPORTANCE_DEFAULT;
            }
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelImportance);
            if (!TextUtils.isEmpty(channelDescription)) {
                notificationChannel.setDescription(channelDescription);
            }
            notificationChannel.enableVibration(enableVibration);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists updates its name and description instead
            // of adding a duplicate, so repeated initPush calls are harmless.
            notificationManager.createNotificationChannel(notificationChannel);
            return channelId;
        }
        return null;
    }
}
