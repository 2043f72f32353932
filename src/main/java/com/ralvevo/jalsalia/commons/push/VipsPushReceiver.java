package com.ralvevo.jalsalia.commons.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Network, wifi, battery and package broadcasts wake the push service; startPushService applies
 * its own gates (notifications on, a network, the push mode).
 */
public class VipsPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManage.startPushService(context, PushConfig.WAKE_SYMBOL_MAIN);
    }
}
