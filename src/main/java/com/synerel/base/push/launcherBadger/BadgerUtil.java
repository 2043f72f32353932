package com.synerel.base.push.launcherBadger;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.MyLog;

/**
 * Posts a push notification with its launcher badge count. The group id gives the notification id,
 * so a later message of the same group replaces the earlier one.
 */
public class BadgerUtil {

    public static void sendBadgeNotification(Context context, Notification notification, String groupId, int msgType, int cssType, int badgeCount) {
        try {
            notification.number = badgeCount;
            int notificationId = groupId == null ? msgType : groupId.hashCode();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(notificationId, notification);
            MyLog.debug(BadgerUtil.class, "sendBadgeNotification group_id = " + groupId + " cssType = " + cssType);
        } catch (Exception e) {
            MyLog.error(BadgerUtil.class, "sendBadgeNotification error", e);
        }
    }
}
