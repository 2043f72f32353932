/*
 * Chooses where a request attempt connects. A SmartRouteUrl is built from the attempt's URL and
 * the IPs that already failed. When it routes, the attempt's URL and ipHost switch to the chosen
 * address, and Host headers carry the canonical domain. The host field receives the canonical
 * domain for logging and traffic accounting.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.utils.SmartRouteUrl;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.http.UrlUtils;

import okhttp3.Request;

public class ApiSmartRouterProcessor extends IApiStepProcess {
    @Override
    public boolean process() {
        if (!checkParamValidate()) {
            return false;
        }
        // Set first so that any failure in this stage is attributed to it.
        proccessModel.runStep = ApiConstants.STEP_TYPE_SMARTROUTE;

        if (isInvokeSmartRouter(proccessModel.url)) {
            try {
                proccessModel.smartRouteUrl = new SmartRouteUrl(paramModel.context, proccessModel.url, paramModel.proxyClass, proccessModel.failedIpList);
                if (proccessModel.smartRouteUrl != null && proccessModel.smartRouteUrl.isRouting()) {
                    addSmartRouteHeader(proccessModel.smartRouteUrl, proccessModel.request);
                    proccessModel.url = proccessModel.smartRouteUrl.getUrl();
                    proccessModel.ipHost = proccessModel.smartRouteUrl.getHost();
                }
                proccessModel.host = proccessModel.smartRouteUrl.getCanonicalHost();
            } catch (Exception e) {
                // Failures are only logged. The attempt goes ahead on the unrouted URL, with host
                // left null if the route could not be built.
                MyLog.error(BaseAPI.class, e);
            }
        } else {
            proccessModel.host = UrlUtils.getHost(proccessModel.url);
        }

        return true;
    }

    private void addSmartRouteHeader(SmartRouteUrl smartRouteUrl, Request.Builder builder) {
        if (ApiConfig.getInstance().isDebug()) {
            builder.addHeader("sr_ip", smartRouteUrl.getHost());
            String host = smartRouteUrl.getCanonicalHost();
            String ip = smartRouteUrl.getHost();
            MyLog.debug(BaseAPI.class, "addSmartRouteHeader" + "--host=" + host + ", sr_ip=" + ip);
        }
        // The connection goes to an IP, so Host carries the domain the server expects. The request
        // builder is new for each attempt, so these headers do not pile up across retries.
        builder.addHeader("Host", smartRouteUrl.getCanonicalHost());
        builder.addHeader("X-VIP-Host", smartRouteUrl.getCanonicalHost());
    }

    private static boolean isInvokeSmartRouter(String url) {
        return true;
    }
}
