/*
 * Sends HTTP GET, POST and file upload requests by packing the arguments into an ApiModel
 * parameter model and running them through an ApiStepProcessor chain. The chain has header,
 * smart-router, body and request steps. The static sendCpApiProxy and proxyClass are read on each
 * call and copied into that call's parameter model, so a value set later only affects later
 * requests. The short doGet and doPost overloads fill in the default timeout and a single try,
 * then funnel into requestApi. doUpload builds its own chain with a file body step and no router
 * step. Every entry point returns the processor's response string when execute() reports success,
 * otherwise null.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.proxy.SendCpApiProxy;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

public class BaseAPIRefector {
    /**
     * Default passed as settingTimeout by the short doGet and doPost overloads, together with a
     * try count of 1.
     */
    public static final int REQUEST_TIMEOUT = 15000;
    /**
     * Shared by all requests in the process and copied into every parameter model at call time.
     */
    public static SendCpApiProxy sendCpApiProxy;
    public static Class proxyClass;
    protected Context context;

    /**
     * Common path for GET and POST: GET callers pass null params and a null request body, and
     * isPost selects the method.
     */
    private static String requestApi(Context context, boolean isPost, String originalUrl, Map<String, String> headers, int settingTimeout,
            int tryCount, TreeMap<String, String> params, RequestBody requestBody) throws Exception {
        ApiModel apiModel = new ApiModel();
        apiModel.apiParam = new ApiModel.ApiParamModel.Builder()
                .setContext(context)
                .setDataMap(params)
                .setHeaders(headers)
                .setRetry(tryCount)
                .setPost(isPost)
                .setRequestBody(requestBody)
                .setOrginalUrl(originalUrl)
                .setSettingTimeout(settingTimeout)
                .setSendCpApiProxy(sendCpApiProxy)
                .setProxyClass(proxyClass)
                .build();
        // Every step receives the same parameter and process models built above, so values one
        // step stores in the process model are visible to the others.
        ApiStepProcessor apiStepProcessor = new ApiStepProcessor.Builder()
                .setParamModel(apiModel.apiParam)
                .setProccessModel(apiModel.apiProccessModel)
                .setHeader(new ApiHeaderProcessor())
                .setSmartRouter(new ApiSmartRouterProcessor())
                .setBody(new ApiBodyProcessor())
                .setRequest(new ApiRequestProcessor())
                .build();
        // A false result from execute() is turned into null rather than an exception, so callers
        // must check for null as well as catch.
        if (apiStepProcessor.execute()) {
            return apiStepProcessor.getApiResponse();
        }
        return null;
    }

    /**
     * 上传文件
     */
    public static String doUpload(Context context, String originalUrl, TreeMap<String, Object> params) throws Exception {
        // Uses an object map so that values other than strings can be sent, and sets no headers,
        // timeout or retry count.
        ApiModel apiModel = new ApiModel();
        apiModel.apiParam = new ApiModel.ApiParamModel.Builder()
                .setContext(context)
                .setObjectMap(params)
                .setOrginalUrl(originalUrl)
                .setSendCpApiProxy(sendCpApiProxy)
                .setProxyClass(proxyClass)
                .build();
        // Swaps the plain body step for the file body step and leaves out the smart-router step
        // that requestApi uses.
        ApiStepProcessor apiStepProcessor = new ApiStepProcessor.Builder()
                .setParamModel(apiModel.apiParam)
                .setProccessModel(apiModel.apiProccessModel)
                .setHeader(new ApiHeaderProcessor())
                .setBody(new ApiFileBodyProcessor())
                .setRequest(new ApiRequestProcessor())
                .build();
        if (apiStepProcessor.execute()) {
            return apiStepProcessor.getApiResponse();
        }
        return null;
    }

    public String doGet(Context context, String url) throws Exception {
        return doGet(context, url, REQUEST_TIMEOUT, 1);
    }

    /**
     * The username argument is ignored and the request goes out as a plain doGet with the default
     * timeout.
     */
    protected String doGet(Context context, String url, String username) throws Exception {
        return doGet(context, url);
    }

    public String doPost(Context context, String url, TreeMap<String, String> params) throws Exception {
        return doPost(context, url, params, REQUEST_TIMEOUT, 1);
    }

    public static String doGet(Context context, String url, Map<String, String> headers, int settingTimeout, int tryCount) throws Exception {
        return requestApi(context, false, url, headers, settingTimeout, tryCount, null, null);
    }

    //doGet指定timeout
    public static String doGet(Context context, String url, int settingTimeout, int tryCount) throws Exception {
        return doGet(context, url, null, settingTimeout, tryCount);
    }

    /**
     * Both params and requestBody are forwarded unchanged, and the body step decides how they
     * become the payload.
     */
    public static String doPost(Context context, String url, TreeMap<String, String> params, RequestBody requestBody, Map<String, String> headers, int settingTimeout, int tryCount) throws Exception {
        return requestApi(context, true, url, headers, settingTimeout, tryCount, params, requestBody);
    }

    //doPost指定timeout
    public static String doPost(Context context, String url, TreeMap<String, String> params, int settingTimeout, int tryCount) throws Exception {
        // Sends no explicit request body and no extra headers.
        return doPost(context, url, params, null, null, settingTimeout, tryCount);
    }
}
