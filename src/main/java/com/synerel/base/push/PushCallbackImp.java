/*
 * Implements the push callback used by NotificationManage. It supplies user, app and config
 * details from preferences and config, and decides how an arrived message is handled. In
 * messageArrived, a message with tc equal to 1 is only logged through Crashlytics. Any other
 * message is shown through PushMultiStyle when notifications are enabled for the app. The standby
 * id passed to the constructor is kept in a static field, so every instance reports the one most
 * recently constructed. The five sendPush callbacks have empty bodies.
 */
package com.synerel.base.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.push.HttpPushMessage;
import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.db.VSDataManager;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.net.URI;
import java.util.ArrayList;
import java.util.Random;

public class PushCallbackImp implements NotificationManage.PushCallback {
    /**
     * Static, so all instances share it, and each constructor call replaces it. getChannelId
     * returns it.
     */
    private static String STANDBY_ID = "";
    private static final Random pushRandom = new Random();
    private String mid = null;

    public void sendPushConnectExceptionDomain(Context context, String domain, String error) {
    }

    public void sendPushConnectExceptionHost(Context context, String host, String error) {
    }

    public void sendPushConnectionStatusCpEvent(boolean connectSuccessMain, boolean connectSuccessHttp, boolean limitPush, int wakeSymbol, int pushCategory) {
    }

    public void sendPushMessageReceivedCpEvent(Context context, String event, HttpPushMessage httpPushMessage) {
    }

    public void sendPushWakeSymbol(int wakeSymbol) {
    }

    public PushCallbackImp(String standbyId) {
        STANDBY_ID = standbyId;
    }

    public void messageArrived(Context context, HttpPushMessage httpPushMessage) {
        String push_id = httpPushMessage.getPush_id();
        String title = httpPushMessage.getTitle();
        MyLog.debug((Class<?>) PushCallbackImp.class, "messageArrived getPush_id = " + push_id + " getTitle = " + title);
        // A tc of 1 takes the logging path and never shows a notification. Any other value shows
        // one only if acceptNotice returns true.
        if (httpPushMessage.getTc() == 1) {
            startActivityByGtPush(context, httpPushMessage);
        } else if (acceptNotice(context)) {
            PushMultiStyle pushMultiStyle = new PushMultiStyle(context);
            pushMultiStyle.showNotification(httpPushMessage, httpPushMessage.getWakeSymbol());
        }
        // Logged for every arrived message whichever branch ran, but only when Fabric is
        // initialized. For tc 1 this gives two log entries, since startActivityByGtPush logs the
        // same event.
        if (Fabric.isInitialized()) {
            Crashlytics.log(Log.INFO, "mqtt_event_message_show", "mid=" + NotificationManage.getMid(context));
        }
    }

    public void startActivityByClick(Context context, HttpPushMessage httpPushMessage) {
        // Only logs the message content. No activity is started.
        String content = httpPushMessage.getContent();
        MyLog.debug((Class<?>) PushCallbackImp.class, "vivo push message on clicked , message = " + content);
    }

    /**
     * Logs the same event as messageArrived, and any exception thrown while doing so is caught and
     * logged instead of propagating.
     */
    private void startActivityByGtPush(Context context, HttpPushMessage httpPushMessage) {
        if (httpPushMessage != null) {
            try {
                if (Fabric.isInitialized()) {
                    Crashlytics.log(Log.INFO, "mqtt_event_message_show", "mid=" + NotificationManage.getMid(context));
                }
            } catch (Exception e) {
                MyLog.error(getClass(), (Throwable) e);
            }
        }
    }

    public Intent getIntent(Context context, HttpPushMessage httpPushMessage) {
        // Returns null, so this callback never supplies an intent to its caller.
        return null;
    }

    public String getWarehouse(Context context) {
        return VSDataManager.getWareHouse(context);
    }

    public String getMid(Context context) {
        return CommonsConfig.getInstance().getMid();
    }

    public String getChannelId(Context context) {
        return STANDBY_ID;
    }

    public boolean getBatchLogSwitch(Context context) {
        // Returns false, so batch logging stays off.
        return false;
    }

    public boolean acceptNotice(Context context) {
        // Reflects the app-level notification setting, not the settings of individual channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public String getVipruid(Context context) {
        // Reads the same "user_id" preference as getUserID, so both return the same value.
        return CommonPreferencesUtils.getStringByKey(context, "user_id");
    }

    public String getApp_version() {
        return CommonsConfig.getInstance().getApp_version();
    }

    public String getChannel() {
        // Always returns the string "1".
        return String.valueOf(1);
    }

    public String getUserID(Context context) {
        return CommonPreferencesUtils.getStringByKey(context, "user_id");
    }

    public String getLoginName(Context context) {
        return CommonPreferencesUtils.getStringByKey(context, "user_login_name");
    }

    public String getUserType() {
        return CommonPreferencesUtils.getUserType();
    }

    public String getUser_group(Context context) {
        return CommonPreferencesUtils.getStringByKey(context, "log_usr_group");
    }

    public String getProvinceId(Context context) {
        return CommonPreferencesUtils.getProvinceId(context);
    }

    public String getAppName(Context context) {
        return "vpmaxx_app_android";
    }

    public ArrayList<String> getAllCPSBrocastAction() {
        return new ArrayList<>();
    }

    /**
     * Returns the host part of the URL. A null URL, or one that can't be parsed, comes back
     * unchanged. A string with no host part, such as a bare path, parses without error and gives
     * null.
     */
    private String getHost(String url) {
        if (url != null) {
            try {
                return new URI(url).getHost();
            } catch (Exception e) {
                MyLog.error((Class<?>) PushCallbackImp.class, "getHost error", (Throwable) e);
                return url;
            }
        }
        return url;
    }
}
