/*
 * Reports request telemetry. submit sends one API call's timings, retry count and result,
 * sendEvent a tagged event, and sendGodeyeNetworkLog a detailed network log.
 * isGodeyeNetworkSwitchOn lets callers check that switch before assembling the log's many
 * arguments.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

import java.util.Map;

public interface SendCpApiProxy {

    void submit(Context context, String cp,String from, String orgType, String period, long timeCost, long connectTime, int retry, int status, int type, int apiType, String api, long tcpConnectCost, int resultSource, String apiAlias, String exceptionInfo, String isDialAliasIp , String resultMsg);

    void sendEvent(Context context, String tag, int id, int status, String msg);

    void sendGodeyeNetworkLog(Context context, long timeStamp, long totalCostTime, long netApiCost, String orgType, String apiType, String api, String close_type, String disconnectInfo, String ssl_errorInfo, Map<String, String> headMap, String net_errorCode, String net_errorInfo);

    boolean isGodeyeNetworkSwitchOn();
}
