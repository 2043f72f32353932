/*
 * State for one API call, split in two. ApiParamModel holds the caller's inputs and is fixed when
 * Builder.build() runs. ApiProccessModel holds mutable per-request state that the request steps
 * read and write, such as url, host, the request builder, status, response, timing and runStep.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.middleware.model.BaseApiResponse;
import com.ralvevo.jalsalia.commons.api.utils.SmartRouteUrl;
import com.ralvevo.jalsalia.commons.utils.netcalc.HttpStepTimeRecord;
import com.ralvevo.jalsalia.commons.utils.proxy.SendCpApiProxy;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiModel {

    public ApiParamModel apiParam;
    /**
     * Created with the model; apiParam stays null until it is assigned.
     */
    public ApiProccessModel apiProccessModel = new ApiProccessModel();

    public static class ApiProccessModel {
        /**
         * api接口调用状态
         */
        public int status;
        //访问服务器返回的请求内容
        public String response;
        public OkHttpClient client;
        //房问服务器的url
        public String url;
        //请求的host
        public String host;
        //房问服务器的请求
        public Request.Builder request;
        //smartroute地址
        public SmartRouteUrl smartRouteUrl;
        //当前异常
        public Exception currentException;
        //ip串连rest接口的ip
        public String ipHost;
        public String preRequestUrl;
        // network请求记录
        public HttpStepTimeRecord stepTimeRecord = new HttpStepTimeRecord();
        /**
         * Holds one of the ApiConstants STEP_TYPE_* values: 1 after the header step, 2 after the
         * body step.
         */
        public int runStep;
        public boolean success;
        public long startTime;
        public long endTime;
        public long oneReqStartTime;
        public BaseApiResponse apiResponse;
        public int preRequestStatus;
        public int apiRequestSum;
        public int apiRequestIndex;
        /**
         * Starts empty for each model.
         */
        public ArrayList<String> failedIpList = new ArrayList<>();
        /**
         * Used with the URL, and for POST with dataMap, to compute the api_sign header.
         */
        public String tokenSecret;
    }

    public static class ApiParamModel {
        public TreeMap<String, Object> objectMap;
        public Class proxyClass;//cp返回类
        public int retry = 0;
        public String orginalUrl;
        public Context context;
        public TreeMap<String, String> dataMap;
        public Map<String, String> headers;
        public boolean isPost;
        public int settingTimeout;
        public SendCpApiProxy sendCpApiProxy;
        public RequestBody requestBody;

        public ApiParamModel(Builder builder) {
            // Requires setContext; a null context throws a NullPointerException here. The
            // application context is used when it is available.
            this.context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
            this.sendCpApiProxy = builder.sendCpApiProxy;
            this.retry = builder.retry;
            this.proxyClass = builder.proxyClass;
            this.settingTimeout = builder.settingTimeout;
            this.orginalUrl = builder.orginalUrl;
            this.isPost = builder.isPost;
            // Maps and the body are stored by reference, so changes the caller makes after build()
            // are visible here.
            this.headers = builder.headers;
            this.dataMap = builder.dataMap;
            this.requestBody = builder.requestBody;
            this.objectMap = builder.objectMap;
        }

        /**
         * Mutable holder with chained setters. Each build() returns a new ApiParamModel that
         * shares the same map references. retry, settingTimeout and isPost default to 0, 0 and
         * false.
         */
        public static class Builder {
            public TreeMap<String, Object> objectMap;
            public Class proxyClass;//cp返回类
            public int retry = 0;
            public String orginalUrl;
            public Context context;
            public TreeMap<String, String> dataMap;
            public Map<String, String> headers;
            public boolean isPost;
            public int settingTimeout;
            public SendCpApiProxy sendCpApiProxy;
            public RequestBody requestBody;

            public Builder() {
            }

            public Builder setObjectMap(TreeMap<String, Object> objectMap) {
                this.objectMap = objectMap;
                return this;
            }

            public Builder setContext(Context ctx) {
                this.context = ctx;
                return this;
            }

            public Builder setSendCpApiProxy(SendCpApiProxy sendCpApiProxy) {
                this.sendCpApiProxy = sendCpApiProxy;
                return this;
            }

            public Builder setRetry(int re) {
                this.retry = re;
                return this;
            }

            public Builder setProxyClass(Class clz) {
                this.proxyClass = clz;
                return this;
            }

            public Builder setSettingTimeout(int to) {
                this.settingTimeout = to;
                return this;
            }

            public Builder setOrginalUrl(String url) {
                this.orginalUrl = url;
                return this;
            }

            public Builder setPost(boolean post) {
                this.isPost = post;
                return this;
            }

            public Builder setHeaders(Map<String, String> headers) {
                this.headers = headers;
                return this;
            }

            public Builder setDataMap(TreeMap<String, String> dataMap) {
                this.dataMap = dataMap;
                return this;
            }

            public Builder setRequestBody(RequestBody requestBody) {
                this.requestBody = requestBody;
                return this;
            }

            public ApiParamModel build() {
                return new ApiParamModel(this);
            }
        }
    }
}
