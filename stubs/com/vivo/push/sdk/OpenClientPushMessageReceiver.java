// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Plain stand-in for the vivo push SDK's message receiver. Without vivo's push service nothing sends
 * it a broadcast, so onReceive has nothing to hand on.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
