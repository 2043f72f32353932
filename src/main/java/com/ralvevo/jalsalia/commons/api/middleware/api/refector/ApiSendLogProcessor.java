/*
 * Reports the outcome of one API call after the retry loop has finished. ApiLogMonitor decides
 * from the service name, the success flag and the host whether anything is sent. When it is, a
 * summary goes to sendCpApiProxy.submit with timings, status, attempt index, the previous failed
 * attempt and the business codes, unless the stored exception is a NotConnectionException. A
 * separate event carrying the failing step and a shortened exception text is sent whenever an
 * exception was stored.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.exception.NotConnectionException;
import com.ralvevo.jalsalia.commons.api.middleware.api.ApiLogMonitor;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.http.UrlUtils;

public class ApiSendLogProcessor extends IApiStepProcess {
    @Override
    public boolean process() {
        if (!checkParamValidate()) {
            return false;
        }

        String realServiceName = SDKUtils.getService(proccessModel.url, null, false);
        // The call counts as a success for monitoring only if the request step succeeded and the
        // parsed body also reports isApiMonitorSuccess.
        int needSend = ApiLogMonitor.needSendLog(realServiceName, proccessModel.success && proccessModel.apiResponse != null && proccessModel.apiResponse.isApiMonitorSuccess(), UrlUtils.getHost(paramModel.orginalUrl));
        Exception currentException = proccessModel.currentException;
        // A call stopped for lack of connectivity threw before any request was made, so no timing
        // summary is submitted for it.
        if (currentException == null || !(currentException instanceof NotConnectionException)) {
            proccessModel.endTime = System.currentTimeMillis();
            if ((ApiConstants.NEED_SEND_YES == needSend || ApiConstants.NEED_SEND_YES_RAND_HIT == needSend) && paramModel.sendCpApiProxy != null) {
                String network = SDKUtils.getNetWorkType(paramModel.context);
                MyLog.info("API_LOG", String.format("service: %s, status: %s, cost: %s ms., network: %s", realServiceName, proccessModel.status, (proccessModel.endTime - proccessModel.startTime), network));

                String code = null;
                String orginalCode = null;
                String msg = null;
                String detailMsg = null;

                // Without a parsed body, the code and message fields stay null in the report.
                if (proccessModel.apiResponse != null) {
                    code = proccessModel.apiResponse.code;
                    orginalCode = proccessModel.apiResponse.originalCode;
                    msg = proccessModel.apiResponse.msg;
                    detailMsg = proccessModel.apiResponse.detailMsg;
                }

                // The success flag travels as 0 for success and 1 for failure, next to the
                // previous attempt's status and URL and the start time of the last attempt.
                paramModel.sendCpApiProxy.submit(paramModel.context,
                        proccessModel.host,
                        proccessModel.url,
                        ApiLogMonitor.getRealService(realServiceName),
                        network,
                        proccessModel.startTime,
                        proccessModel.endTime,
                        proccessModel.status,
                        needSend,
                        proccessModel.apiRequestIndex,
                        proccessModel.preRequestStatus,
                        proccessModel.preRequestUrl,
                        proccessModel.oneReqStartTime,
                        proccessModel.success ? 0 : 1,
                        code,
                        orginalCode,
                        msg,
                        detailMsg);
            }
        }
        if (currentException != null) {
            if ((ApiConstants.NEED_SEND_YES == needSend || ApiConstants.NEED_SEND_YES_RAND_HIT == needSend) && paramModel.sendCpApiProxy != null) {
                String exception_info = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    // The cause is preferred when it has a message. That branch appends
                    // Class.toString, so its text starts with "class " before the name, while the
                    // fallback uses the bare class name.
                    if (currentException.getCause() != null && !TextUtils.isEmpty(currentException.getCause().getMessage())) {
                        sb.append("Exception:");
                        sb.append(currentException.getCause().getClass() + "," + currentException.getCause().getMessage());
                    } else {
                        String ex_name = currentException.getClass() == null ? "" : currentException.getClass().getName();
                        sb.append("Exception:");
                        sb.append(ex_name + "," + currentException.getMessage());
                    }
                    exception_info = sb.toString();
                    // Capped at 1000 characters. If building the text fails, the event is still
                    // sent with null info.
                    exception_info = exception_info != null && exception_info.length() > 1000 ? exception_info.substring(0, 1000) : exception_info;
                } catch (Exception e) {
                    MyLog.error(BaseAPI.class, e);
                }
                // runStep names the stage that was running, for example STEP_TYPE_NOCONECTION when
                // there was no network.
                paramModel.sendCpApiProxy.sendEvent(paramModel.context, realServiceName, proccessModel.status, proccessModel.runStep, exception_info);
            }
        }
        // Returns true once validation passes, whether or not anything was sent.
        return true;
    }
}
