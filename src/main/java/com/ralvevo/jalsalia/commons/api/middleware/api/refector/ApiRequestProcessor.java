/*
 * Sends one HTTP attempt with the shared OkHttp client and turns its outcome into fields of
 * proccessModel, which the retry loop and the log step then read. Status codes other than 200 and
 * 203 mark the smart route down. Auth and limit codes then throw, and any other such code ends the
 * attempt with false. A readable body is stored trimmed, parsed into BaseApiResponse and checked
 * for the "99503" business code, which throttles the route. The finally block closes the response
 * and records the status, URL and routed IP of a failed attempt for the attempts that follow.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.exception.NetworkLimitException;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.model.BaseApiResponse;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.log.VLog;
import com.ralvevo.jalsalia.commons.utils.netcalc.NetDataSettleManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import okhttp3.Response;

public class ApiRequestProcessor extends IApiStepProcess {
    /**
     * True only when the parsed body's code is exactly "99503"; a null model gives false.
     */
    private static boolean isResponse503(BaseApiResponse baseApiResponse) {
        if (baseApiResponse == null) {
            return false;
        }
        try {
            return "99503".equals(baseApiResponse.code);
        } catch (Exception e) {
            MyLog.error(BaseAPI.class, "isResponse503", e);
        }
        return false;
    }

    @Override
    public boolean process() throws Exception {
        Response response = null;
        try {
            proccessModel.stepTimeRecord.markRequestStart();
            // runStep records that this stage was reached. The log step reports it with any
            // exception event.
            proccessModel.runStep = ApiConstants.STEP_TYPE_REQUEST;

            proccessModel.request.url(proccessModel.url);
            // The URL may already point at the IP chosen by the smart route step, and the builder
            // is new for each attempt.
            response = proccessModel.client.newCall(proccessModel.request.build()).execute();

            if (response != null) {
                // With no response the status keeps the -1 set by the per-attempt reset.
                proccessModel.status = response.code();
                MyLog.info(BaseAPI.class, " status : " + proccessModel.status);
            }

            proccessModel.stepTimeRecord.markRequestEnd();
            proccessModel.stepTimeRecord.markResponseStart();

            int status = proccessModel.status;

            // 203 is let through so that its body gets read. It still fails at the status check
            // further down, where the body goes to the signature interceptor and the method
            // returns false.
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
                if (proccessModel.smartRouteUrl != null) {
                    proccessModel.smartRouteUrl.markDown();
                }
                if (HttpURLConnection.HTTP_UNAUTHORIZED == status) {
                    throw new SecurityException("HTTP 401 Unauthorized");
                } else if (HttpURLConnection.HTTP_FORBIDDEN == status) {
                    throw new SecurityException("HTTP 403 Forbidden");
                } else if (HttpURLConnection.HTTP_PROXY_AUTH == status) {
                    throw new SecurityException("HTTP 407 Proxy Authentication Required");
                } else if (911 == status) {
                    // execute() wraps this as NetworkLimitException rather than
                    // NetworkErrorException, so the caller can tell it apart from other failures.
                    throw new NetworkLimitException("Network Limite");
                } else {
                    // Other failure codes end the attempt without an exception; the retry loop
                    // then tries again while attempts remain.
                    return false;
                }
            }

            if (response == null || response.body() == null) {
                return false;
            }
            try {
                // When traffic accounting is set up, the raw bytes are read so that their count
                // can be stored as the content length. The charset falls back to UTF-8 when the
                // body declares none.
                if (NetDataSettleManager.isInit()) {
                    byte[] bytes = response.body().bytes();
                    if (bytes != null) {
                        proccessModel.response = new String(bytes, response.body().contentType() == null ? Charset.forName("UTF_8") : response.body().contentType().charset(Charset.forName("UTF_8")));
                        proccessModel.stepTimeRecord.setContentLength(bytes.length);
                    }
                } else {
                    proccessModel.response = response.body().string();
                }
            } catch (IOException e) {
                VLog.ex(e);
                throw e;
            }

            if (proccessModel.response != null) {
                proccessModel.response = proccessModel.response.trim();
            }

            proccessModel.stepTimeRecord.markResponseEnd();
            MyLog.infos(BaseAPI.class, "apiRequest resPonse : ", proccessModel.response);

            // Only a 203 reaches this point with a status other than 200.
            if (proccessModel.status != HttpURLConnection.HTTP_OK) {
                if (ApiConfig.getInstance().getApiResponseIntercept() != null) {
                    ApiConfig.getInstance().getApiResponseIntercept().checkApiSignatureInvalid(paramModel.context, proccessModel.url, proccessModel.response, proccessModel.tokenSecret);
                }
                return false;
            }

            proccessModel.apiResponse = getResponseModel(proccessModel.response);
            if (proccessModel.apiResponse != null) {
                proccessModel.apiResponse.originalContent = proccessModel.response;
            }

            // Example: HTTP 200 with code "99503" sets status to 10000. The loop then treats the
            // attempt as failed and retries, and getApiResponse returns null.
            if (isResponse503(proccessModel.apiResponse)) {
                proccessModel.status = 10000;
                if (proccessModel.smartRouteUrl != null) {
                    proccessModel.smartRouteUrl.throttle();
                }
                return false;
            }

            // An empty 200 body still counts as success here, but it reports the route as down.
            if (TextUtils.isEmpty(proccessModel.response) && proccessModel.smartRouteUrl != null) {
                proccessModel.smartRouteUrl.markDown();
            }

            proccessModel.success = true;
            return true;
        } catch (Exception e) {
            MyLog.error(ApiRequestProcessor.class, e);
            // Only connect, timeout, unknown-host and no-route failures mark the route down. Every
            // exception is rethrown so that the retry loop decides what happens next.
            markDownException(e);
            throw e;
        } finally {
            if (response != null) {
                response.close();
            }

            if (proccessModel.status != HttpURLConnection.HTTP_OK) {
                // Example: retry = 2 gives apiRequestSum 3, so attempts 0 and 1 record their
                // failure, while attempt 2 has no successor and does not. resetRequestData does
                // not clear failedIpList, so the smart route step sees every IP that has failed so
                // far.
                if (proccessModel.apiRequestIndex < (proccessModel.apiRequestSum - 1)) {
                    proccessModel.preRequestStatus = proccessModel.status;
                    proccessModel.preRequestUrl = proccessModel.url;
                    if (!SDKUtils.isNull(proccessModel.ipHost)) {
                        proccessModel.failedIpList.add(proccessModel.ipHost);
                    }
                }
            }
        }
    }

    private void markDownException(Exception e) {
        if ((e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException || e instanceof NoRouteToHostException) && proccessModel != null && proccessModel.smartRouteUrl != null) {
            proccessModel.smartRouteUrl.markDown();
        }
    }

    /**
     * Null or empty text gives null without parsing.
     */
    private BaseApiResponse getResponseModel(String result) {
        BaseApiResponse responseModel = null;
        if (!TextUtils.isEmpty(result)) {
            responseModel = JsonUtils.parseJson2Obj(result, BaseApiResponse.class);
        }
        return responseModel;
    }
}
