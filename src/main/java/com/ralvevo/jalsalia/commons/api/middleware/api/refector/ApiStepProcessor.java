/*
 * Runs one API call as a chain of steps over a shared parameter model and process model, and
 * repeats the whole chain up to retry extra times. Each attempt resets the per-attempt fields,
 * then runs the header, body, smart route and request steps in that fixed order; a status of 200
 * at the end of an attempt finishes the call. Whatever happens, the finally block sends the log,
 * files the timings with NetDataSettleManager and runs network detection. It then turns any final
 * status other than 200 into a thrown exception. The OkHttp client is one static instance shared
 * by all processors, built lazily with its TLS setup and later retuned for connect timeout.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.exception.NetworkErrorException;
import com.ralvevo.jalsalia.commons.api.exception.NetworkLimitException;
import com.ralvevo.jalsalia.commons.api.exception.NotConnectionException;
import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetWorkExceptionUtil;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.http.AppNetworkTimeoutUtil;
import com.ralvevo.jalsalia.commons.utils.netcalc.NetDataSettleManager;
import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 请求流程框架
 */
public class ApiStepProcessor {

    /**
     * 接口请求参数
     */
    private ApiModel.ApiParamModel paramModel;
    /**
     * 接口请求情况记录类
     */
    private ApiModel.ApiProccessModel proccessModel;

    /**
     * The per-attempt steps in run order, filled once by the constructor.
     */
    private ArrayList<IApiStepProcess> processArrayList = new ArrayList<>();
    /**
     * The log and network-detection steps run once, from execute's finally block, and not once per
     * attempt.
     */
    private IApiStepProcess sendLogProccessor;
    private IApiStepProcess networkDetectAllProcessor;

    /**
     * One client serves all calls. clientReady is written only after the TLS setup, so a thread
     * that sees it true also sees the configured client.
     */
    private static volatile OkHttpClient client;
    private static volatile boolean clientReady;

    public ApiStepProcessor(Builder builder) {
        this.paramModel = builder.paramModel;
        this.proccessModel = builder.proccessModel;

        // Steps are added in this order whatever order the setters were called in, so the request
        // step runs last and sees the headers, body and routing.
        if (builder.header != null) {
            processArrayList.add(builder.header);
        }
        if (builder.body != null) {
            processArrayList.add(builder.body);
        }
        if (builder.smartRouter != null) {
            processArrayList.add(builder.smartRouter);
        }
        if (builder.request != null) {
            processArrayList.add(builder.request);
        }

        sendLogProccessor = builder.sendLog;
        networkDetectAllProcessor = builder.networkDetectAllProcessor;
    }

    /**
     * 执行流程
     */
    public boolean execute() throws Exception {
        try {
            proccessModel.stepTimeRecord.markStart();

            // Resetting before the network check means the finally block reads fresh values
            // (status -1, no exception) even if initGobalData throws.
            resetRequestData(0);
            // This may rewrite orginalUrl; each attempt's reset below then copies the rewritten
            // URL into url.
            initGobalData();

            // Example: retry = 2 allows attempts 0, 1 and 2.
            for (int i = 0; i < paramModel.retry + 1; i++) {
                proccessModel.oneReqStartTime = System.currentTimeMillis();
                resetRequestData(i);

                for (IApiStepProcess element : processArrayList) {
                    if (element != null) {
                        element.init(paramModel, proccessModel);
                        try {
                            // The return value is ignored; only the status left at the end of the
                            // chain decides the attempt.
                            element.process();
                        } catch (Exception e) {
                            MyLog.error(ApiStepProcessor.class, e);
                            // On earlier attempts a step's exception is swallowed, the remaining
                            // steps of that attempt still run, and the next attempt follows. On
                            // the last attempt the exception goes to the outer catch.
                            if (i == paramModel.retry) {
                                throw e;
                            }
                        }
                    }
                }

                if (proccessModel.status == HttpURLConnection.HTTP_OK) {
                    proccessModel.success = true;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            MyLog.error(ApiStepProcessor.class, e);
            // Exceptions are not rethrown here. They are wrapped and stored so that the log step
            // can report them, and the finally block throws the stored one.
            JalsaLiaException vipException;
            if (e instanceof NetworkLimitException) {
                vipException = new NetworkLimitException(e);
            } else {
                // Non-limit errors get a status derived from the exception and the last recorded
                // status.
                proccessModel.status = NetWorkExceptionUtil.getExceptionStatus(e, proccessModel.status);
                vipException = new NetworkErrorException(e);
            }
            vipException.http_status = proccessModel.status;
            vipException.request_url = proccessModel.url;
            vipException.exception_info = e.getMessage();
            proccessModel.currentException = vipException;
            return false;
        } finally {
            // Runs after success and failure alike, once per call, so the log covers the final
            // attempt together with the previous attempt's details.
            if (sendLogProccessor != null) {
                sendLogProccessor.init(paramModel, proccessModel);
                sendLogProccessor.process();
            }

            proccessModel.stepTimeRecord.setCode(proccessModel.status);
            proccessModel.stepTimeRecord.setHost(proccessModel.host);
            try {
                // Timings are filed under the routed IP when one was used, and otherwise under the
                // canonical host.
                NetDataSettleManager.getInstance().add(TextUtils.isEmpty(proccessModel.ipHost) ? proccessModel.host : proccessModel.ipHost, proccessModel.stepTimeRecord);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (networkDetectAllProcessor != null) {
                networkDetectAllProcessor.init(paramModel, proccessModel);
                networkDetectAllProcessor.process();
            }

            MyLog.info(ApiStepProcessor.class, " http status: " + proccessModel.status);
            // Any final status other than 200 ends in an exception, which replaces the return
            // value of try or catch. The caller gets true only after a 200.
            if (proccessModel.status != HttpURLConnection.HTTP_OK) {
                if (proccessModel.currentException != null) {
                    throw proccessModel.currentException;
                }
                throw new NetworkErrorException("http status:" + proccessModel.status, proccessModel.status, proccessModel.url, "");
            }
        }
    }

    /**
     * Null for every status other than 200, including the 10000 set for a "99503" body.
     */
    public String getApiResponse() {
        if (proccessModel.status == HttpURLConnection.HTTP_OK) {
            return proccessModel.response;
        } else {
            return null;
        }
    }

    private void initGobalData() throws Exception {
        // Throws before any request is made.
        if (!SDKUtils.isNetworkAvailable(paramModel.context)) {
            // Recorded so that the log step knows the call stopped before any request was made.
            proccessModel.runStep = ApiConstants.STEP_TYPE_NOCONECTION;
            throw new NotConnectionException();
        }

        proccessModel.startTime = System.currentTimeMillis();
        // Read once per call; the request step passes it to the signature interceptor on a 203.
        proccessModel.tokenSecret = CommonsConfig.getInstance().getTokenSecret();
        // The timeout is looked up for each call, and the shared client is adjusted to it.
        proccessModel.client = getOkHttpClient(AppNetworkTimeoutUtil.getTimeoutTime(paramModel.context, AppNetworkTimeoutUtil.TIMEOUT_TYPE_API));

        if (ApiConfig.getInstance().getRequestUrlStrategy() != null) {
            paramModel.orginalUrl = ApiConfig.getInstance().getRequestUrlStrategy().getRequestUrl(paramModel.orginalUrl);
            MyLog.info(BaseAPI.class, "requestApi--getRequestUrlStrategy:" + paramModel.orginalUrl);
        }
    }

    /**
     * Clears what one attempt wrote. It leaves failedIpList, preRequestStatus and preRequestUrl
     * untouched so that they carry information to later attempts and to the log.
     */
    private void resetRequestData(int index) {
        proccessModel.request = new Request.Builder();
        proccessModel.apiRequestIndex = index;
        proccessModel.apiRequestSum = paramModel.retry + 1;
        proccessModel.smartRouteUrl = null;
        proccessModel.ipHost = null;
        proccessModel.host = null;

        proccessModel.response = null;
        // -1 marks an attempt that has not received an HTTP status.
        proccessModel.status = -1;
        proccessModel.runStep = 0;
        proccessModel.success = false;

        proccessModel.currentException = null;
        proccessModel.url = paramModel.orginalUrl;
        proccessModel.apiResponse = null;
    }

    /**
     * Double-checked locking lets only the first caller build the client, using its own connect
     * timeout. A later call with a different timeout rewrites the timeout on the same shared
     * instance, which changes it for every call that uses the client.
     */
    private OkHttpClient getOkHttpClient(int timeOut) {
        if (!clientReady) {
            synchronized (ApiStepProcessor.class) {
                if (!clientReady) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(timeOut, TimeUnit.MILLISECONDS);
                    builder.hostnameVerifier(new ApiHostnameVerify());
                    client = builder.build();
                    // Runs before clientReady is set because it replaces client with a
                    // TLS-configured copy.
                    setOkHttpClient();
                    clientReady = true;
                }
            }
        } else {
            if (timeOut != client.connectTimeoutMillis()) {
                setClientConnectionTimeout(client, timeOut);
            }
        }
        return client;
    }

    /**
     * https证书
     */
    public static void setOkHttpClient() {
        // Debug builds, and release builds below API 21, use SSLSocketFactoryCompat over the
        // platform's default trust manager. Release builds on API 21 and later use an SSLContext
        // initialised with the default key and trust managers.
        if (client != null && CommonsConfig.getInstance().isDebug()) {
            OkHttpClient.Builder builder = client.newBuilder();
            setSslSocketFactory(builder);
            client = builder.build();
        } else if (client != null && !CommonsConfig.getInstance().isDebug()) {
            try {
                OkHttpClient.Builder builder = client.newBuilder();
                if (Build.VERSION.SDK_INT < 21) {
                    // platform default trust store instead of accepting every certificate
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init((KeyStore) null);
                    X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                    X509TrustManager[] trustManagers = new X509TrustManager[]{trustManager};
                    builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManagers), trustManagers[0]);
                } else {
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, null, new SecureRandom());
                    builder.sslSocketFactory(sslContext.getSocketFactory());
                }
                client = builder.build();
            } catch (Exception e) {
                // On failure the client keeps its earlier settings.
                MyLog.error(ApiStepProcessor.class, e);
            }
        }
    }

    /**
     * Errors are only logged, and the builder keeps its default socket factory.
     */
    private static void setSslSocketFactory(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            X509TrustManager[] trustManagers = new X509TrustManager[]{trustManager};
            builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManagers), trustManagers[0]);
        } catch (Exception e) {
            MyLog.error(ApiStepProcessor.class, e);
        }
    }

    /**
     * OkHttpClient offers no setter, so the connectTimeout field is written by reflection on the
     * shared instance. Failures are logged and reported to Crashlytics, and the value read back
     * afterwards shows whether the write took effect.
     */
    private void setClientConnectionTimeout(OkHttpClient client, int connectTimeout) {
        if (client == null) {
            return;
        }
        try {
            Field field = client.getClass().getDeclaredField("connectTimeout");
            field.setAccessible(true);
            field.setInt(client, connectTimeout);
        } catch (Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(new Exception("setClientConnectionTimeoutException", e));
        }

        int after = client.connectTimeoutMillis();
        MyLog.debug(ApiStepProcessor.class, "setClientConnectionTimeout after: " + after + " set: " + connectTimeout);
    }

    /**
     * 获取超时时间
     */
    private int getApiTimeout(Context context, int connectTimeout) {
        // Example: 20000 is kept as it is, while 10000 is replaced by the timeOutMap entry for the
        // current network type, or by 15000 when that type has no entry.
        int deftTimeOut = 15000;
        try {
            /**
             * 初始化超时时间
             */
            if (connectTimeout > 15000) {
                deftTimeOut = connectTimeout;
            } else {
                String netType = SDKUtils.getNetWorkType(context);
                Integer timeout = ApiConstants.timeOutMap.get(netType);
                if (timeout != null) {
                    deftTimeOut = timeout.intValue();
                }
            }
        } catch (Exception e) {
            MyLog.error(BaseAPI.class, e);
        }
        return deftTimeOut;
    }

    /**
     * Collects the two models and the steps. Unset steps are simply skipped, and build does not
     * check that either model was set.
     */
    public static class Builder {

        private ApiModel.ApiParamModel paramModel;
        private ApiModel.ApiProccessModel proccessModel;
        private IApiStepProcess request;
        private IApiStepProcess header;
        private IApiStepProcess body;
        private IApiStepProcess smartRouter;

        private IApiStepProcess sendLog;
        private IApiStepProcess networkDetectAllProcessor;

        public Builder setRequest(IApiStepProcess request) {
            this.request = request;
            return this;
        }

        public Builder setParamModel(ApiModel.ApiParamModel paramModel) {
            this.paramModel = paramModel;
            return this;
        }

        public Builder setProccessModel(ApiModel.ApiProccessModel proccessModel) {
            this.proccessModel = proccessModel;
            return this;
        }

        public Builder setHeader(IApiStepProcess header) {
            this.header = header;
            return this;
        }

        public Builder setBody(IApiStepProcess body) {
            this.body = body;
            return this;
        }

        public Builder setSendLog(IApiStepProcess sendLog) {
            this.sendLog = sendLog;
            return this;
        }

        public Builder setSmartRouter(IApiStepProcess smartRouter) {
            this.smartRouter = smartRouter;
            return this;
        }

        public Builder setNetworkDetectAllProcessor(IApiStepProcess networkDetectAllProcessor) {
            this.networkDetectAllProcessor = networkDetectAllProcessor;
            return this;
        }

        public ApiStepProcessor build() {
            return new ApiStepProcessor(this);
        }
    }
}
