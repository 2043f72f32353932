// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushAdapter;

/**
 * Plain stand-in for the OPPO (ColorOS) push SDK: it answers as a phone without OPPO's push service
 * does, so push is not supported and a registration fails.
 */
public class PushManager {
    /** The response code of a registration on a phone without the service. */
    public static final int NOT_SUPPORTED = -1;

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        callback.onRegister(NOT_SUPPORTED, null);
    }
}
