// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Plain stand-in for the Huawei push SDK's receiver: the token broadcast (REGISTRATION action, token
 * in "device_token") is handed to onToken. Without Huawei Mobile Services nothing sends it.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            onToken(context, intent.getStringExtra("device_token"), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
