/*
 * Receives the push token from the Huawei push service and hands it to NotificationManage as the
 * Huawei registration.
 */
package com.ralvevo.jalsalia.yuzhuang.huawei;

import android.content.Context;
import android.os.Bundle;

import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        MyLog.info(HuaweiPushReceiver.class, "huawei push onToken id: test");
        // A null or empty token ends the callback here, so nothing is registered for it.
        if (token == null || "".equals(token)) return;

        String msg = extras.toString();
        MyLog.debug(HuaweiPushReceiver.class, "huawei push register id: " + token + " | " + msg);
        NotificationManage.register(context, true, NotificationManage.REG_PLAT_HUAWEI, token);
    }


}
