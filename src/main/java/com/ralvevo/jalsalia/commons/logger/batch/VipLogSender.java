/*
 * Sends a batch of queued log entries to the batch log endpoint in one POST and returns the code
 * the server reports. sendLogs builds a sorted parameter map whose "logs" value comes from
 * createBatchString, which writes GET and POST entries as prefixed, URL-encoded lines. Entries of
 * the direct-GET method are instead marked successful in the VipLogManager queue, fetched one by
 * one through sendPushUrl, and removed from the caller's list. An HTTP proxy must be set through
 * setProxy first; without it no request is made and parsing the empty response sends control to
 * the exception path, which returns 0.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.LogTracer;
import com.ralvevo.jalsalia.commons.logger.LogUtils;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.http.GzipUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VipLogSender implements LogSender {
    // Gzip 参数
    public static Map<String, String> gzipRequestHeader;
    /**
     * Passed to the proxy on every request.
     */
    Context app;

    /**
     * Null until setProxy is called; both sendLogs and sendPushUrl skip their requests while it is
     * null.
     */
    private HttpRequsetProxy proxy = null;

    public VipLogSender(Context app) {
        // The static map is rebuilt by each constructor call, so all instances share the latest
        // copy; it marks the POST body as gzip-encoded.
        gzipRequestHeader = new HashMap<String, String>();
        gzipRequestHeader.put("Content-Encoding", "gzip");
        this.app = app;
    }

    @Override
    public int sendLogs(List<LogInfo> logs, boolean tempSend) {
        String resultStr = "";
        int result = 0;
        try {

            // The server time value is added to local milliseconds, so it acts as a millisecond
            // correction before conversion to seconds; for example an offset of 2000 and a local
            // clock of 10000 give a timestamp of 12.
            long timestamp = (LogConfig.self().getServer_time() + System.currentTimeMillis()) / 1000;
            // A TreeMap keeps the keys in sorted order: api_key, logs, skey, timestamp.
            TreeMap<String, String> params = new TreeMap<String, String>();

            // createBatchString also changes the passed list, removing direct-GET entries after
            // sending them, so the list must be mutable.
            params.put("logs", createBatchString(logs));
            params.put("timestamp", String.valueOf(timestamp));
            params.put("api_key", LogConfig.self().getApi_key());

            String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
            // skey is added only when it is non-empty; otherwise the request goes without it.
            if (!TextUtils.isEmpty(skey)) {
                params.put("skey", skey);
            }

            if (proxy != null) {
                resultStr = proxy.doPost(app, LogConfig.self().getApiVipBatchLogUrlPrefix(), params,
                        params, gzipRequestHeader, 1);
            }

            // If the response is not valid JSON, this throws, result keeps its initial 0, and the
            // catch block reports it.
            result = getResultCode(resultStr);

            MyLog.info(VipLogSender.class, " testBatch sendLogs done result " + result);

            // Any code other than 1, including 0 when neither key is present, counts as a failure
            // and is reported with the device mid.
            if (result != 1) {
                CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#sendLogsFail");
                builder.addAttributes("fail", CommonsConfig.getInstance().getMid());
                CrashlyticsLogUtil.logAnswers(builder.build());
            }
        } catch (Exception e) {
            MyLog.error(VipLogSender.class, "fail to send batch logs", e);
            CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("VipLogDBQueueA#sendLogs");
            builder.addAttributes("exceptionMSG", e.getMessage());
            if (proxy != null) {
                builder.addAttributes("proxy", "no null");
            } else {
                builder.addAttributes("proxy", "null");
            }
            builder.addAttributes("resultStr", resultStr);
            StringBuffer sb = new StringBuffer();
            StackTraceElement[] stackTrace = null;
            if ((stackTrace = e.getStackTrace()) != null) {
                int len = stackTrace.length;
                for (int i = 0; i < len; i++) {
                    // Only the first three stack frames (indices 0 to 2) go into the report.
                    if (i > 2)
                        break;
                    StackTraceElement element = stackTrace[i];
                    if (element != null) {
                        sb.append(element.toString() + "\n");
                    }
                }
                builder.addAttributes("getStackTrace", sb.toString());
            }
            CrashlyticsLogUtil.logAnswers(builder.build());
        }
        // Returns the server code, or 0 when an exception happened before it was read.
        return result;
    }

    /**
     * 申请压缩参数
     */
    private RequestBody createZippedEntity(Map<String, String> params) throws UnsupportedEncodingException {
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();

        Set<Entry<String, String>> entrySet = params.entrySet();
        for (Entry<String, String> e : entrySet) {
            String value = e.getValue();
            String name = e.getKey();
            // Pairs with a null key or value are skipped instead of added to the form.
            if (value != null && name != null) {
                formEncodingBuilder.add(name,value);
            }
        }
        FormBody body = formEncodingBuilder.build();
        if (body != null) {
            return GzipUtils.gzipRequestBody(body);
        }

        return null;
    }

    /**
     * 服务端返回的执行结果
     */

    private int getResultCode(String resultStr) throws Exception {
        // "code" wins over "result": {"code":2,"result":1} gives 2, {"result":1} gives 1, and a
        // JSON object with neither gives 0.
        JSONObject object = new JSONObject(resultStr);
        if (object.has("code")) {
            return object.optInt("code");
        } else if (object.has("result")) {
            return object.optInt("result");
        }
        return 0;
    }

    /**
     * 生成所有日志数据
     *
     * @param logs 需要发送的日志
     */
    private String createBatchString(List<LogInfo> logs) throws Exception {
        String batchlog = "";
        if (logs != null) {
            StringBuilder sBuilder = new StringBuilder(200);
            // 打点
            List<LogInfo> spm = new ArrayList<LogInfo>(3);

            // Each entry is routed by the send method stored in its extra; entries with any other
            // method get no line but stay in the list.
            for (LogInfo logInfo : logs) {
                int method = LogUtils.self().getSendMethod(logInfo.extra);
                switch (method) {
                    case LogConfig.SEND_GET:
                        // An entry with data "a=b" and no retries becomes the line
                        // "g:a%3Db%26repeat%3D0".
                        sBuilder.append("g:").append(createItemString(logInfo)).append('\n');
                        break;
                    case LogConfig.SEND_POST:
                        sBuilder.append("p:").append(createItemString(logInfo)).append('\n');
                        break;
                    case LogConfig.SEND_GET_DIRECT:
                        spm.add(logInfo);
                        break;
                }
            }
            // Direct entries are fetched one at a time before the batch POST, each in a separate
            // request.
            for (LogInfo logInfo : spm) {
                sendPushUrl(logInfo);
            }
            logs.removeAll(spm);
            batchlog = sBuilder.toString();
            // Receives the list after direct entries have been removed.
            LogTracer.printBatchLog(logs);
        }
        return batchlog;

    }

    private CharSequence createItemString(LogInfo item) throws Exception {
        // The entry counts as a repeat if it has been tried at least once or its sending flag is
        // 1.
        boolean isRepeat = (item.times >= 1 || item.sending == 1) ? true : false;
        StringBuilder sb = new StringBuilder().append(item.data).append('&').append("repeat").append('=').append(isRepeat ? '1' : '0');
        // URLEncoder writes spaces as '+', and a literal '+' is already %2B, so this replace only
        // turns spaces into %20.
        return URLEncoder.encode(sb.toString(), "utf-8").replace("+", "%20");
    }

    private void sendPushUrl(LogInfo logInfo) {
        try {
            ArrayList<LogInfo> infos = new ArrayList<LogInfo>();
            infos.add(logInfo);
            // The status is set to success before the request, so it stays so even if the request
            // fails.
            VipLogManager.self().queue.markLogsSendingStatus(infos, LogQueue.LOG_STATUS_SUCCESS);
            // Data is expected as "push_url=<encoded url>"; the part after the first '=' is
            // decoded and fetched, and anything else is ignored.
            String[] strSplit = logInfo.data.split("=");
            if (strSplit != null && strSplit.length >= 2) {
                String key = strSplit[0];
                if ("push_url".equals(key)) {
                    if (proxy != null) {
                        proxy.doGet(app, URLDecoder.decode(strSplit[1], "utf-8"), null, 1);
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so one failing entry does not stop the loop in
            // createBatchString.
            MyLog.error(getClass(), "send push url error.", e);
        }
    }

    public void setProxy(HttpRequsetProxy hproxy) {
        this.proxy = hproxy;
    }

    public HttpRequsetProxy getProxy() {
        return this.proxy;
    }

}
