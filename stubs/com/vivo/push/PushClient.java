// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.vivo.push;

import android.content.Context;

/**
 * Plain stand-in for the vivo push SDK's client: it answers as a phone without vivo's push service
 * does, so turning push on reports that the system does not support it.
 */
public class PushClient {
    /** The state reported on a system without vivo push. */
    public static final int SYSTEM_NOT_SUPPORT = 101;

    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(SYSTEM_NOT_SUPPORT);
    }
}
