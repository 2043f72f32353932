/*
 * Request step that sends one godeye network log per request when the network switch is on. The
 * log carries timing from stepTimeRecord, any exception message, status, both URLs, the method,
 * the POST dataMap and the response. The step returns false when the switch is off or the
 * parameters are invalid, and true otherwise, including for skipped hosts.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import java.util.HashSet;
import java.util.Set;

/**
 * 开关开启时，对api请求记录请求开始时间、请求结束时间、状态、返回内容等并上报godeye；
 * ommitHosts 中的域名不监测。
 */
public class ApiRequestDetectAllProcessor extends IApiStepProcess {

    /**
     * Requests to these hosts are never logged; the host must match exactly.
     */
    private static final Set<String> ommitHosts = new HashSet<String>(2);
    static {
        ommitHosts.add("sc.appvipshop.com");
        ommitHosts.add("xupload.synerel.com");
    }

    @Override
    public boolean process() throws Exception {
        // sendCpApiProxy is dereferenced before the parameter check, so it must be non-null.
        if (paramModel.sendCpApiProxy.isGodeyeNetworkSwitchOn()) {
            // 检查请求参数
            if (!checkParamValidate()) {
                return false;
            }

            if (ommitHosts.contains(proccessModel.host)) {
                return true;
            }

            // The error field is "" when no exception was recorded, and dataMap is sent only for
            // POST.
            paramModel.sendCpApiProxy.sendGodeyeNetworkLog(paramModel.context,
                    proccessModel.stepTimeRecord.getRequestStartTime(),
                    proccessModel.stepTimeRecord.getResponseEndTime(),
                    proccessModel.stepTimeRecord.duration(),
                    proccessModel.currentException != null ? proccessModel.currentException.getMessage() : "",
                    String.valueOf(proccessModel.status),
                    "",
                    paramModel.orginalUrl,
                    proccessModel.url,
                    paramModel.isPost ? "post" : "get",
                    paramModel.isPost ? paramModel.dataMap : null,
                    proccessModel.response,
                    "api");
            return true;
        }
        return false;
    }
}
