/*
 * Holds the network-check hook and the uploader that turns stored log records into HTTP requests.
 * AqueryGet.upload takes a Get_DB_Strategy.LogDatas, flattens its JSON into a string map, and adds
 * skey and repeat. send then picks GET, POST or a direct GET of push_url from the record's extra
 * metadata and calls through HttpRequsetProxy. status reads the reply's result field, where "1"
 * means success; the direct-push and over-long-URL paths build such a reply themselves. statistics
 * and onEnd feed LogUtils counters and save them.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.logger.mechanism.data.Get_DB_Strategy;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class Function {
    /**
     * Stays null until setNetDetector is called; while null, isConnected reports true.
     */
    private static IConnector connector;
    
    /**
     * 网络是否可用
     * 
     * @return
     */
    public static boolean isConnected() {
        if (connector != null) {
            return connector.isConnected();
        }
        return true;
    }
    
    public static void setNetDetector(IConnector connector) {
        Function.connector = connector;
    }
    
    /**
     * 打印推送日志
     * 
     * @param url
     */
    public static void log_push(String url) {
        if (CommonsConfig.getInstance().isDebug()) {
            MyLog.info("push_log", url);
        }
    }
    
    /**
     * The stored context is passed to every proxy call and to statistics saving, while the secure
     * key is looked up with the context from CommonsConfig.
     */
    public static class AqueryGet implements IUploader {
        public static final String RESULT_KEY = "result";
        
        private Context context;
        @SuppressLint("SimpleDateFormat")
        private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        private HttpRequsetProxy proxy;
        
        public AqueryGet(Context context, HttpRequsetProxy proxy) {
            this.context = context;
            this.proxy = proxy;
        }
        
        /**
         * A push record carries only push_url, so any extra key makes this false; this keeps skey
         * out of push requests.
         */
        private boolean isCpPush(Map<String, String> params) {
            // 注：push是唯一的
            return params.size() == 1 && params.containsKey("push_url");
        }
        
        @Override
        public Object upload(Object object) throws Exception {
            if (object instanceof Get_DB_Strategy.LogDatas) {
                Get_DB_Strategy.LogDatas logdatas = (Get_DB_Strategy.LogDatas) object;
                // logdatas.data must be a JSON object string; a parse error propagates to the
                // caller as JSONException.
                JSONObject jsonObject = new JSONObject(logdatas.data);
                LogTracer.printSingleLog(jsonObject, logdatas.times);
                Map<String, String> params = new HashMap<String, String>();
                
                for (Iterator<?> iterator = jsonObject.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    // getString turns numbers and booleans into text, so {"a":1} gives a = "1".
                    String value = jsonObject.getString(key);
                    params.put(key, value);
                }
                // An skey already in the record is kept, and an empty secure key is not added.
                if (!params.containsKey("skey") && !isCpPush(params)) {
                    String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
                    if (!TextUtils.isEmpty(skey)) {
                        params.put("skey", skey);
                    }
                }
                // Runs after the skey step and always overwrites any stored "repeat": times 0
                // gives "0", times 2 gives "1".
                setRepeat(params, logdatas);
                
                return send(context, params, logdatas.extra);
            } else {
                // Input that is not LogDatas is reported, and upload returns null.
                CrashlyticsLogUtil.logAnswers("LogSenderNotLogDatas4");
            }
            return null;
        }
        
        private void setRepeat(Map<String, String> param, Get_DB_Strategy.LogDatas logs) {
            param.put("repeat", logs.times > 0 ? "1" : "0");
        }
        
        /**
         * Appends each pair as &key=value in map iteration order, URL-encoding only the value as
         * UTF-8, then turns the first & into ?. With prefix P and pairs a=1 and b=x y, the result
         * is P?a=1&b=x+y. The replacement needs index > 0, so an empty prefix keeps a leading &.
         */
        private String getLogReqURL(Map<String, String> req) {
            String url = null;
            StringBuilder data = new StringBuilder();
            Set<Map.Entry<String, String>> params = req.entrySet();
            data.append(CommonsConfig.getInstance().getApiVipLogUrlPrefix());
            Iterator<Map.Entry<String, String>> iter = params.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> element = iter.next();
                Object k = element.getKey();
                Object v = element.getValue();
                try {
                    data.append("&").append(k).append("=").append(URLEncoder.encode(String.valueOf(v), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    data.append("&").append(k).append("=").append(v);
                }
            }
            if (data.length() != 0) {
                int index = data.indexOf("&");
                if (index > 0) {
                    data.replace(index, index + 1, "?");
                }
                url = data.toString();
            }
            return url;
        }
        
        private String send(Context context, Map<String, String> reqParams, String jsonMetaData) throws Exception {
            String strResult = null;
            // The send method comes from the record's extra metadata; an unmatched value falls to
            // default, and null is returned.
            switch (LogUtils.self().getSendMethod(jsonMetaData)) {
                case LogConfig.SEND_GET:
                    String url = getLogReqURL(reqParams);
                    
                    strResult = doget(context, url);
                    break;
                case LogConfig.SEND_POST:
                    strResult = dopost(context, reqParams);
                    break;
                case LogConfig.SEND_GET_DIRECT:
                    // Sends the stored URL as it is, without the skey/repeat query that
                    // getLogReqURL would build.
                    if (reqParams.containsKey("push_url")) {
                        strResult = doget(context, reqParams.get("push_url"));
                        if (strResult != null) {
                            Function.log_push(strResult);
                            // Any non-null reply is replaced by {"result":1}, so status counts the
                            // push as delivered whatever the push server returned.
                            JSONObject json = new JSONObject();
                            json.put(RESULT_KEY, 1);
                            strResult = json.toString();
                        }
                    }
                    break;
                default:
                    break;
            }
            
            return strResult;
        }
        
        private boolean status(String response) throws Exception {
            JSONObject json = new JSONObject(response);
            // optString turns a numeric 1 into "1", so both {"result":1} and {"result":"1"} pass,
            // while a missing key gives "" and fails.
            String result = json.optString(RESULT_KEY);
            if ("1".equals(result)) {
                return true;
            } else {
                return false;
            }
        }
        
        private String doget(Context context, String url) throws Exception {
            // URLs of 6188 characters or more are not sent: the length is reported and a canned
            // success reply is returned, so status accepts the record.
            if (!TextUtils.isEmpty(url) && url.length() >= 6188) {
                CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("AqueryGet#doget");
                builder.addAttributesMessage("log url is too long, length:" + url.length());
                CrashlyticsLogUtil.logAnswers(builder.build());
                return "{\"result\":1}";
            }
            if (proxy != null) {
                return proxy.doGet(context, url, null, 0);
            }
            // Without a proxy, nothing is sent and null is returned.
            return null;
        }
        
        private String dopost(Context context, Map<String, String> param) throws Exception {
            // POST needs a service value. Only service goes into the URL query, while the full
            // map, service included, is sent as the body in a TreeMap sorted by key; without
            // service, null is returned.
            String service = param.get("service");
            if (!TextUtils.isEmpty(service)) {
                Map<String, String> request = new HashMap<>();
                request.put("service", service);
                TreeMap<String, String> params = new TreeMap<String, String>(param);
                if (proxy != null) {
                    return proxy.doPost(context, getLogReqURL(request), params, null, null, 0);
                }
            }
            return null;
        }
        
        @Override
        public void statistics(Object obj) {
            // Counts the record, then saves with false; onEnd saves again with true.
            LogUtils.self().statisticsSingle(obj);
            LogUtils.self().saveSingleStatistics(context, false);
        }
        
        @Override
        public String extra(Object obj) throws Exception {
            return null;
        }
        
        @Override
        public boolean status(Object response) throws Exception {
            // Non-string responses, including null from send, count as failure.
            if (response instanceof String) {
                return status((String) response);
            }
            return false;
        }
        
        @Override
        public void onEnd() {
            LogUtils.self().saveSingleStatistics(context, true);
        }
        
    }
    
    /**
     * AqueryGet implements this: upload returns the raw response, which status then judges.
     */
    public interface IUploader {
        Object upload(Object obj) throws Exception;
        
        void statistics(Object obj);
        
        String extra(Object obj) throws Exception;
        
        boolean status(Object response) throws Exception;
        
        void onEnd();
    }
    
    static public interface IConnector {
        /**
         * 网络是否联通
         */
        boolean isConnected();
    }
}
