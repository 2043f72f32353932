/*
 * Builds the push backend endpoint URLs from NOTIFICATION_BASE. The getters join their strings on
 * each call, so a change to the non-final base reaches them, while NOTIFICATION_OPEN is fixed when
 * the class initialises.
 */
package com.ralvevo.jalsalia.commons.push;

public class PushConstants {
    public static String NOTIFICATION_BASE = "http://mp.push-service.example";
    // 用户未读消息信息上买点
    public static String NOTIFICATION_OPEN = NOTIFICATION_BASE + "/apns/message_open?";
    /**
     * Written out in full instead of from NOTIFICATION_BASE, so it does not follow later changes
     * to the base.
     */
    public static String NOTIFICATION_THIRDPART_RECEIVED_HOST = "http://mp.push-service.example/apns/receive?"; // 这个上报API用于上报友盟、畅链、MQTT收到pushKey多次

    //获取app是google service 还是 mqtt 的接口地址
    public static String getNotificationGetPushMode() {
        return NOTIFICATION_BASE + "/apns/message_delivery_mode";
    }

    //注册
    public static String getNotificationRegister() {
        return NOTIFICATION_BASE + "/apns/device_reg?";
    }

    //定点拉去信息，单播用到
    public static String getNotificationReceiveLink() {
        return NOTIFICATION_BASE + "/apns/get_single_msg?";
    }

    // 获取自定义属性，畅链用
    public static String getNotificationGetExtra() {
        return NOTIFICATION_BASE + "/apns/added/get_url";
    }

    public static final String LBS_CLCT_v2 = "59";
    public static final String LBS_CLCT_GPRS_v2 = "65";
}
