/*
 * Callback for the OPPO push service that forwards a successful registration ID to
 * NotificationManage, using the context kept from construction.
 */
package com.ralvevo.jalsalia.yuzhuang.oppo;

import android.content.Context;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.coloros.mcssdk.callback.PushAdapter;

public class OppoPushCallback extends PushAdapter {

    private Context context;

    public OppoPushCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        super.onRegister(responseCode, registerID);
        MyLog.debug(OppoPushCallback.class, "OppoPushCallback-> onRegister registerID: " + registerID +" responseCode: " + responseCode);

        // Only response code 0 registers the ID; any other code is logged and then dropped.
        if (responseCode == 0) {
            NotificationManage.register(context, true, NotificationManage.REG_PLAT_OPPO, registerID);
        }
    }
}
