package com.huawei.android.hms.agent.push.handler;

/**
 * Plain stand-in for the Huawei HMS push agent's result of enabling normal messages.
 */
public interface EnableReceiveNormalMsgHandler {
    void onResult(int rtnCode);
}
