// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.huawei.android.hms.agent.push.handler;

/**
 * Plain stand-in for the Huawei HMS push agent's result of enabling normal messages.
 */
public interface EnableReceiveNormalMsgHandler {
    void onResult(int rtnCode);
}
