/*
 * Singleton that owns the heartbeat database and drives it from the app; init must run first. init
 * keeps the application context and opens CpRetentionDatabase lazily through getRetentionDB.
 * sendCp limits itself to one run per twenty minutes using a time stored with
 * CommonPreferencesUtils, then prunes rows older than seven days on a background pool. sendData
 * turns stored rows into URL-encoded log entries, posts them through VipLogSender and marks them
 * sent on success. sendDataNow records a heartbeat directly through DataStrategy without touching
 * the database.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.Context;
import android.os.Build;

import bolts.Task;

import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.LogConstans;
import com.ralvevo.jalsalia.commons.logger.batch.LogInfo;
import com.ralvevo.jalsalia.commons.logger.batch.VipLogSender;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.utils.DateTransUtil;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class CpRetentionManager {
    private static final String RETENT_CHECK_TIME = "RETENT_CHECK_TIME";
    /**
     * Twenty minutes, 1,200,000 ms, is the minimum gap between sendCp runs.
     */
    private static final long TWENTY_MIN = 20 * 60 * 1000;
    private static final String CP_SEVICE = "mobile.heartbeat.auto.logger";
    /**
     * The instance is created eagerly when the class loads. context and retentionDB stay null
     * until init is called.
     */
    private static CpRetentionManager instance = new CpRetentionManager();

    private Context context;

    private CpRetentionManager() {
    }

    public static CpRetentionManager getInstance() {
        return instance;
    }

    private CpRetentionDatabase retentionDB = null;

    public void init(Context context) {
        MyLog.info("cp_retent", "CpRetentionManager init");
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        getRetentionDB();
    }

    /**
     * Creates the helper on first use. If construction throws, the error is logged, null is
     * returned, and the next call tries again.
     */
    private CpRetentionDatabase getRetentionDB() {
        MyLog.info("cp_retent", "getRetentionDB");
        if (retentionDB == null) {
            try {
                retentionDB = new CpRetentionDatabase(context);
            } catch (Exception e) {
                MyLog.error(CpRetentionManager.class, "CpRetentionDatabase init error", e);
            }
        }
        return retentionDB;
    }

    public void sendCp() {
        MyLog.info("cp_retent", "sendCp start");
        try {
            long lastTime = CommonPreferencesUtils.getLongValue(context, RETENT_CHECK_TIME);
            long now = System.currentTimeMillis();
            // Example: the last run was stored at 10:00. At 10:15 the gap is 900,000 ms, within
            // 1,200,000, so the call returns. At 10:25 the gap is 1,500,000 and the run proceeds.
            if (now - lastTime <= TWENTY_MIN) return;
            // The new time is saved before the background task starts, so a run that later fails
            // still blocks the next one for twenty minutes.
            CommonPreferencesUtils.addConfigInfo(context, RETENT_CHECK_TIME, now);
            // The pruning runs on LogConstans.TRACEROUTE_THREAD_POOL, so the calling thread does
            // no database I/O.
            Task.call(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    MyLog.info("cp_retent", "sendCp sending");
                    doCpRetention();
                    return null;
                }
            }, LogConstans.TRACEROUTE_THREAD_POOL);
        } catch (Exception e) {
            MyLog.error(CpRetentionManager.class, "CpRetentionManager sendCp error", e);
        }
    }

    /**
     * Synchronized on the manager, so overlapping sendCp tasks prune one after another.
     */
    private synchronized void doCpRetention() {
        getRetentionDB().deleteDataBeforeSevenDays();
    }

    /**
     * Posts the rows in one batch. Only when sendLogs returns 1 are the same rows marked sent; any
     * other result leaves them unsent for a later query.
     */
    private void sendData(List<CpRetentionDataModel> list) {
        MyLog.info("cp_retent", "sendData start, data size：" + (list == null ? 0 : list.size()));
        if (list == null || list.size() <= 0) return;
        VipLogSender sender = new VipLogSender(context);
        // The proxy routes GET and POST through BaseAPI with a 15,000 timeout and turns any
        // exception into a null response.
        sender.setProxy(new HttpRequsetProxy() {

            @Override
            public String doGet(Context context, String url, Map<String, String> header, int priority) {
                try {
                    return BaseAPI.doGet(context, url, header, 15000, priority);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            public String doPost(Context context, String url, TreeMap<String, String> params, Map<String, String> smap,
                                 Map<String, String> fmap, int priority) {
                try {
                    return BaseAPI.doPostZipBodyMap(context, url, params, smap, fmap, 15000, priority);
                } catch (Exception e) {
                    return null;
                }
            }
        });

        int result = sender.sendLogs(getSendLogList(list), true);
        if (result == 1) {
            getRetentionDB().updateData(list);
        }
    }

    /**
     * Builds one LogInfo per row, in list order, each with its own URL-style data string and an
     * identical JSON extra.
     */
    private List<LogInfo> getSendLogList(List<CpRetentionDataModel> models) {
        List<LogInfo> result = new ArrayList<LogInfo>();
        for (CpRetentionDataModel model : models) {
            LogInfo info = new LogInfo();
            info.data = createLogUrlParam(model);
            info.extra = createLogExtra();
            result.add(info);
        }
        return result;
    }

    /**
     * Builds service=...&mid=...&... with each value URL-encoded as UTF-8. URLEncoder writes a
     * space as '+', so it is replaced by %20, and a phone model of "pixel 7" becomes pixel%207. A
     * null field makes encode throw; the catch logs it and the text built so far is returned.
     */
    private String createLogUrlParam(CpRetentionDataModel model) {
        StringBuilder allParams = new StringBuilder();
        try {
            if (model != null) {
                allParams.append("service");
                allParams.append('=');
                allParams.append(URLEncoder.encode(CP_SEVICE, "utf-8").replace("+", "%20"));
                allParams.append('&');

                allParams.append("mid");
                allParams.append('=');
                allParams.append(URLEncoder.encode(model.mid, "utf-8").replace("+", "%20"));
                allParams.append('&');

                allParams.append("os_version");
                allParams.append('=');
                allParams.append(URLEncoder.encode(model.os_version, "utf-8").replace("+", "%20"));
                allParams.append('&');

                allParams.append("app_version");
                allParams.append('=');
                allParams.append(URLEncoder.encode(model.app_version, "utf-8").replace("+", "%20"));
                allParams.append('&');

                allParams.append("app_name");
                allParams.append('=');
                allParams.append(URLEncoder.encode(model.app_name, "utf-8").replace("+", "%20"));
                allParams.append('&');
                allParams.append("create_time");
                allParams.append('=');
                allParams.append(URLEncoder.encode(String.valueOf(model.create_time), "utf-8").replace("+", "%20"));
                allParams.append('&');
                allParams.append("phone_model");
                allParams.append('=');
                allParams.append(URLEncoder.encode(model.phone_model, "utf-8").replace("+", "%20"));
                allParams.append('&');
                // Drops the trailing '&' left by the last pair. When the model is null the builder
                // is empty and nothing is removed.
                int len = allParams.length();
                if (len > 0) {
                    int lastPos = allParams.length() - 1;
                    char lastChar = allParams.charAt(lastPos);
                    if (lastChar == '&') {
                        allParams.deleteCharAt(lastPos);
                    }
                }
            }
        } catch (Exception e) {
            MyLog.error(CpRetentionManager.class, "createLogUrlParam fail", e);
        }
        return allParams.toString();
    }

    /**
     * Serializes a CpOption built with (1, false) to JSON, and returns null if serialization
     * fails.
     */
    private String createLogExtra() {
        String option = null;
        try {
            CpOption cppo = new CpOption(1, false);
            option = JsonUtils.parseObj2Json(cppo);
        } catch (Exception e) {
            MyLog.error(CpRetentionManager.class, "createLogExtra fail", e);
        }
        return option;
    }

    /**
     * Closes the database. If it was never opened, getRetentionDB creates the helper first.
     */
    public void destroy() {
        getRetentionDB().close();
    }

    /**
     * 上报心跳
     */
    public static void sendDataNow() {
        // 立即上报心跳
        try {
            // Fills a parameter object with the service name and the same fields a stored row
            // carries, then passes it to DataStrategy.Record. Nothing here is written to the
            // database or throttled.
            LCpRetentionParam param = new LCpRetentionParam();
            param.service = CP_SEVICE;
            param.mid = CommonsConfig.getInstance().getMid();
            param.os_version = Build.VERSION.RELEASE;
            param.app_version = CommonsConfig.getInstance().getApp_version();
            param.app_name = CommonsConfig.getInstance().getAppName();
            param.create_time = DateTransUtil.getNow();
            param.phone_model = Build.MODEL.toLowerCase();
            DataStrategy.Record(param);
        } catch (Exception e) {
            MyLog.error(CpRetentionManager.class, e);
        }
    }
}
