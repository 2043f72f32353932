/*
 * Handles two vivo push callbacks: a notification click passes the message's skip content to
 * NotificationManage, and a received registration ID is registered with NotificationManage under
 * the vivo platform.
 */
package com.ralvevo.jalsalia.yuzhuang.vivo;

import android.content.Context;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append("onNotificationMessageClicked: ");
        // A null message still logs the prefix alone before the method returns below.
        if (upsNotificationMessage == null){
            sb.append("");
        }else{
            sb.append(upsNotificationMessage.getContent())
                    .append(" ")
                    .append(upsNotificationMessage.getSkipContent());
        }

        MyLog.debug(VivoPushMessageReceiverImpl.class, sb.toString());

        if (upsNotificationMessage == null) return;

        // Only the skip content and the fixed source name are passed on; the message content is
        // used just in the log.
        NotificationManage.onClickVivoPushNotification(context, upsNotificationMessage.getSkipContent(), "vivo");

    }


    @Override
    public void onReceiveRegId(Context context, String regId) {
        MyLog.debug(VivoPushMessageReceiverImpl.class, "onReceiveRegId: " + regId);

        NotificationManage.register(context, true, NotificationManage.REG_PLAT_VIVO, regId);
    }

}
