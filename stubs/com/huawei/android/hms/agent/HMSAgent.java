// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

/**
 * Plain stand-in for the Huawei HMS push agent (a vendor SDK not served here): it answers as a phone
 * without Huawei Mobile Services does, so init reports nothing to start and the requests fail.
 */
public final class HMSAgent {
    /** The result code of a request on a phone without HMS. */
    public static final int HMS_NOT_AVAILABLE = -1001;

    private HMSAgent() {
    }

    public static boolean init(Application application) {
        return false;
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE);
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveNormalMsgHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE);
        }
    }
}
