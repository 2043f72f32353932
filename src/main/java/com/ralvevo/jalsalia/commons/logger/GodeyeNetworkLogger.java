/*
 * Reports one network request's timings, status and payloads to CpGodeye off the calling thread.
 * asyncSend schedules a bolts Task on LogConstans.TRACEROUTE_THREAD_POOL. For any HTTP status
 * other than "200", it first looks up the DNS IP and pings the request host. It then builds an
 * LGodeyeNetworkParam from every argument and submits it.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.ralvevo.jalsalia.commons.logger.param.LGodeyeNetworkParam;
import com.ralvevo.jalsalia.commons.utils.PingUtil;

import java.util.Map;
import java.util.concurrent.Callable;

public class GodeyeNetworkLogger {

    public static void asyncSend(final Context context, final long requestTime, final long responseTime, final long requestCost, final String exceptionInfo,
                            final String httpStatus, final String rpcStatus, final String origRequestUrl,
                            final String requestUrl, final String httpMethod, final Map<String, String> requestBody,
                            final String response, final String requestType) {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Both values stay "" when the status is "200", so the DNS and ping lookups run
                // only for other statuses.
                String serverIp = "";
                String dnsIp = "";
                // httpStatus is compared as a string, so null and "500" both trigger the lookups.
                if (!"200".equals(httpStatus)) {
                    String host = PingUtil.getHost(origRequestUrl);
                    dnsIp = PingUtil.getDnsIp();
                    if (!TextUtils.isEmpty(host)) {
                        String[] ips = PingUtil.ping(host);
                        if (ips != null && ips.length > 0) {
                            // Only the first address from ping is kept; an empty or null result
                            // leaves serverIp as "".
                            serverIp = ips[0];
                        }
                    } else {
                        // An empty host gives null here rather than "", so a missing host reports
                        // null while an unanswered ping reports "".
                        serverIp = null;
                    }
                }

                LGodeyeNetworkParam param = new LGodeyeNetworkParam.Builder(context)
                        .setRequestTime(requestTime)
                        .setResponseTime(responseTime)
                        .setRequestCost(requestCost)
                        .setExceptionInfo(exceptionInfo)
                        .setHttpStatus(httpStatus)
                        .setRpcStatus(rpcStatus)
                        .setOrigRequestUrl(origRequestUrl)
                        .setRequestUrl(requestUrl)
                        .setHttpMethod(httpMethod)
                        .setRequestBody(requestBody)
                        .setResponse(response)
                        .setRequestType(requestType)
                        .setServerIp(serverIp)
                        .setDnsIp(dnsIp)
                        .build();
                // Bolts captures any exception thrown in this callable in the returned Task, which
                // asyncSend discards.
                CpGodeye.submit(param);
                return null;
            }
        }, LogConstans.TRACEROUTE_THREAD_POOL);
    }



}
