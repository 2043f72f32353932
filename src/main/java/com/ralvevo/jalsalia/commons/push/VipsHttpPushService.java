/*
 * Runs the HTTP pull of push messages as a started service. Each start, whatever its action, calls
 * NotificationManage.fetchNotification. A REGISTER start also sets a repeating alarm that sends a
 * FETCH start every half hour, which keeps the fetches going.
 */
package com.ralvevo.jalsalia.commons.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.ralvevo.jalsalia.commons.utils.MyLog;

/**
 * The pull mode of push: each start fetches the next message over HTTP
 * (NotificationManage.fetchNotification). The REGISTER start, sent by startPushService in pull
 * mode, also sets the alarm that starts it again every FETCH_PERIOD.
 */
public class VipsHttpPushService extends Service {
    public static final String ACTION_REGISTER = "com.jalsalia.pushClient.REGISTER";
    public static final String ACTION_FETCH = "com.jalsalia.pushClient.FETCH";
    public static final long FETCH_PERIOD = AlarmManager.INTERVAL_HALF_HOUR;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only REGISTER sets the alarm. A sticky restart comes with a null intent, so it fetches
        // but does not set the alarm again.
        if (intent != null && ACTION_REGISTER.equals(intent.getAction())) {
            scheduleFetch();
        }
        NotificationManage.fetchNotification(this);
        return START_STICKY;
    }

    private void scheduleFetch() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The intent and request code 0 are the same each time, so a new REGISTER replaces the
            // existing alarm rather than adding a second one.
            Intent fetchIntent = new Intent(ACTION_FETCH);
            fetchIntent.setClass(this, VipsHttpPushService.class);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, fetchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The first alarm goes off one period after registering, and the wakeup type wakes the
            // device for it.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + FETCH_PERIOD, FETCH_PERIOD, pendingIntent);
        } catch (Exception e) {
            MyLog.error(getClass(), e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; it is used only through start commands.
        return null;
    }
}
