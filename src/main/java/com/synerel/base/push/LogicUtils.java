/*
 * Helpers for Android notification channels and for building notifications with the app's icons.
 * Channels come from the id-to-name map that NotificationManage supplies, either all at once or
 * one at a time just before a builder is made. This way a notification posted from the builder
 * already has its channel on API 26 and above. Below API 26 channel creation is skipped and
 * returns null, and icon resources are chosen by API level.
 */
package com.synerel.base.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ralvevo.jalsalia.commons.push.HttpPushMessage;
import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.synerel.base.R;

import java.util.Map;

public class LogicUtils {
    public static void createDefaultNotificationChannel(Context context) {
        // Creates one channel per map entry, using the key as the id and the value as both name
        // and description.
        for (Map.Entry next : NotificationManage.getNotificationChannelMap().entrySet()) {
            createNotificationChannel(context, (String) next.getKey(), (String) next.getValue());
        }
    }

    /**
     * Uses default importance and turns vibration on.
     */
    public static String createNotificationChannel(Context context, String channelId, String channelName) {
        return createNotificationChannel(context, channelId, channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    /**
     * Returns the channel id on success. It returns null when the context is null, the id is
     * empty, or the device is below API 26.
     */
    public static String createNotificationChannel(Context context, String channelId, String channelName, String description, int importance, boolean enableVibration) {
        if (context == null || TextUtils.isEmpty(channelId)) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        // A value of 0 or less is replaced by IMPORTANCE_DEFAULT, so passing 0 cannot create a
        // blocked channel.
        if (importance <= 0) {
            importance = NotificationManager.IMPORTANCE_DEFAULT;
        }
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        // An empty or null description leaves the channel without one.
        if (!TextUtils.isEmpty(description)) {
            notificationChannel.setDescription(description);
        }
        notificationChannel.enableVibration(enableVibration);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        return channelId;
    }

    public static String getNotificationChannelId(HttpPushMessage httpPushMessage) {
        // Falls back to the "promotion" channel when the message carries no channel id.
        return TextUtils.isEmpty(httpPushMessage.getChannelId()) ? "promotion" : httpPushMessage.getChannelId();
    }

    public static NotificationCompat.Builder createSystemNotificationBuilderWidthIcon(Context context) {
        // Uses the "application" channel. Its name comes from the map and is null if the map has
        // no such key.
        return createSystemNotificationBuilderWidthIcon(context, "application", (String) NotificationManage.getNotificationChannelMap().get("application"));
    }

    public static NotificationCompat.Builder createSystemNotificationBuilderWidthIcon(Context context, String channelId, String channelName) {
        // Makes sure the channel exists before the builder refers to its id. Below API 26 this
        // does nothing, and the builder ignores the id.
        createNotificationChannel(context, channelId, channelName);
        // The priority applies below API 26; from API 26 the channel importance decides instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon)).setPriority(NotificationCompat.PRIORITY_MAX);
        // API 21 and above get a separate small icon resource.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.icon_small);
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }
        return builder;
    }

    /**
     * Builds a platform Notification directly, with no channel. The icon is chosen by API level,
     * the same way as in the no-argument version below.
     */
    public static Notification createNotificationWithIcon(CharSequence tickerText, long when) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new Notification(R.drawable.icon_23, tickerText, when);
        }
        return new Notification(R.drawable.icon, tickerText, when);
    }

    public static Notification createNotificationWithIcon() {
        Notification notification = new Notification();
        if (Build.VERSION.SDK_INT >= 21) {
            notification.icon = R.drawable.icon_23;
        } else {
            notification.icon = R.drawable.icon;
        }
        return notification;
    }
}
