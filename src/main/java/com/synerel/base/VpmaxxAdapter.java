package com.synerel.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.middleware.ApiRequest;
import com.ralvevo.jalsalia.commons.api.middleware.UrlFactory;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.utils.SmartRouteUrl;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Configure;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.event.IMultiProcessEventPost;
import com.ralvevo.jalsalia.commons.event.VipEventbus;
import com.ralvevo.jalsalia.commons.logger.CpClient;
import com.ralvevo.jalsalia.commons.logger.CpEncodedProperty;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.batch.VipLogBatch;
import com.ralvevo.jalsalia.commons.logger.batch.VipLogManager;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.mechanism.LogSender;
import com.ralvevo.jalsalia.commons.logger.mechanism.SoonLogSend;
import com.ralvevo.jalsalia.commons.logger.mechanism.data.Get_DB_Strategy;
import com.ralvevo.jalsalia.commons.logger.param.LClientParam;
import com.ralvevo.jalsalia.commons.push.NotificationManage;
import com.ralvevo.jalsalia.commons.utils.Des3Helper;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.UsertokenFetcher;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.HttpRequsetProxy;
import com.ralvevo.jalsalia.yuzhuang.YuzhuangUtils;
import com.synerel.base.logger.CpLogger;
import com.synerel.base.permission.CheckPermission;
import com.synerel.base.permission.PermissionCallback;
import com.synerel.base.push.PushCallbackImp;
import com.synerel.base.upgrade.AppVersionUpgrade;

import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the base plug-in's calls do: each member hands its call to the SDK.
 */
public class VpmaxxAdapter {

    /**
     * How the adapter reaches the plug-in: notification taps, open-SDK login results and
     * location updates.
     */
    public interface VpmaxxAdapterCallback {
        void receiveNotification(String message);

        void opensdkLoginResult(Result result, String message, boolean isSuccess);

        void locationChangedResult(HashMap<String, Object> locationMap);
    }

    private static volatile VpmaxxAdapter sInstance;

    /** Request code of the storage permission check. */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 0x101;

    private VpmaxxAdapterCallback mCallback;

    /** Parameters added to every report (setReportCommonParams). */
    private Map<String, Object> mReportCommonParams;

    private ArrayList<String> mApiRetryWhiteList;

    private Context mLocationContext;

    private LocationManager mLocationManager;

    private long mLocationInterval = 0;

    private final Criteria mLocationCriteria = new Criteria();

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            CommonsConfig.getInstance().setmLatitude(latitude);
            CommonsConfig.getInstance().setmLongitude(longitude);
            LogConfig.addConfigInfo(mLocationContext, LogConfig.LOG_LAT, latitude);
            LogConfig.addConfigInfo(mLocationContext, LogConfig.LOG_LONG, longitude);
            if (mCallback != null) {
                HashMap<String, Object> locationMap = new HashMap<>();
                locationMap.put("latitude", location.getLatitude());
                locationMap.put("longitude", location.getLongitude());
                mCallback.locationChangedResult(locationMap);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static VpmaxxAdapter getInstance() {
        if (sInstance == null) {
            synchronized (VpmaxxAdapter.class) {
                if (sInstance == null) {
                    sInstance = new VpmaxxAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must come first: CommonsConfig.getApp() casts this context to the Application.
     */
    public void init(Context context) {
        CommonsConfig.getInstance().setFlutterContext(context);
        // The app runs in one process: events for all processes go to this process's bus.
        CommonsConfig.getInstance().setMultiProcessEventPost(new IMultiProcessEventPost() {
            @Override
            public void notifyEvent(Object event) {
                VipEventbus.getDefault().post(event);
            }

            @Override
            public void notifyEvent(Object event, boolean forwardMainProcess) {
                notifyEvent(event);
            }
        });
    }

    public void setVpmaxxAdapterCallback(VpmaxxAdapterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * The app's name, version and channel into the SDK's configs, the API and log hosts from
     * Constants (UrlPrefix2Https has set them), and the log options.
     */
    public void setup(Registrar registrar, String appName, String appVersion) {
        Context context = registrar.context();
        String youmengId = CpClient.DEFALUT_YOUMEN_ID;
        String standbyId = CpClient.DEFALUT_STANDBY_ID;
        try {
            String[] channel = CpClient.readChannel(context);
            if (channel != null) {
                youmengId = channel[0];
                standbyId = channel[1];
            }
        } catch (Exception e) {
            MyLog.error(VpmaxxAdapter.class, "setup readChannel", e);
        }

        CommonsConfig.getInstance().setAppName(appName);
        CommonsConfig.getInstance().setApp_version(appVersion);
        CommonsConfig.getInstance().setStandByID(standbyId);
        CommonsConfig.getInstance().setApiVipLogUrlPrefix(Constants.HTTP_LOG_DO_URL);

        ApiConfig.getInstance().setAppName(appName);
        ApiConfig.getInstance().setApp_version(appVersion)
                .setStandbyId(standbyId)
                .setApiHost(Constants.HTTP_HOST)
                .setApiUrlSuffix(Constants.HTTP_SWITCH_DO_URL_SUFFIX)
                .setRestHttpsHost(Constants.REST_HTTPS_HOST)
                .setRestUrlPrefix(Constants.REST_URL_PREFIX);

        LogConfig.self().setAppName(appName);
        LogConfig.self().setApp_version(appVersion);
        LogConfig.self().setYoumengID(youmengId);
        LogConfig.self().setApiVipBatchLogUrlPrefix(Constants.HTTP_BATCH_LOG_DO_URL);

        AppVersionUpgrade.getInstance().setChannelInfo(standbyId, youmengId);

        CpClient.AppName(appName);
        CpLogger.initLogOption(context);
        startLogs(context);
    }

    /**
     * Routing starts lazily, with the first request that builds a SmartRouteUrl; turning it off
     * drops the started state so a later enable starts it again.
     */
    public void setupSmartRouter(Registrar registrar, boolean enableSmartRouter, String srKey) {
        CommonsConfig.getInstance().setEnableSmarterRouting(enableSmartRouter);
        CommonsConfig.getInstance().setSmartRouteEncrypedKey(srKey);
        if (enableSmartRouter) {
            SmartRouteUrl.setProcessEnable(true);
        } else {
            SmartRouteUrl.deinit();
        }
    }

    /**
     * GET url with the SDK's common parameters and params on the query; the answer's body.
     */
    public String apiGet(Registrar registrar, String url, Map<String, Object> params) throws Exception {
        String requestUrl = getUrlFactory(params).getUrl(url);
        String msg = BaseAPI.doGet(registrar.context(), requestUrl, ApiRequest.REQUEST_TIMEOUT, getApiRetry(url));
        ApiRequest.validateMessage(msg, requestUrl);
        return msg;
    }

    /**
     * POST url with the SDK's common parameters and params as the form body; the answer's body.
     */
    public String apiPost(Registrar registrar, String url, Map<String, Object> params) throws Exception {
        String msg = BaseAPI.doPost(registrar.context(), url, getUrlFactory(params).getParams(), ApiRequest.REQUEST_TIMEOUT, getApiRetry(url));
        ApiRequest.validateMessage(msg, url);
        return msg;
    }

    private UrlFactory getUrlFactory(Map<String, Object> params) {
        UrlFactory urlFactory = new UrlFactory();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlFactory.setParam(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return urlFactory;
    }

    /**
     * Urls on the retry white list are tried ApiRequest.REQUEST_RETRY more times; others once.
     */
    private int getApiRetry(String url) {
        return mApiRetryWhiteList != null && mApiRetryWhiteList.contains(url) ? ApiRequest.REQUEST_RETRY : 0;
    }

    /**
     * The device id: kept by the configs and in the "VIPS_MID" preference that ApiConfig.getMid reads.
     */
    public void setMid(String mid) {
        CommonsConfig.getInstance().setMid(mid);
        LogConfig.self().setMid(mid);
        CommonPreferencesUtils.addConfigInfo(CommonsConfig.getInstance().getContext(), CommonsConfig.VIP_MID_KEY, mid);
        ApiConfig.getInstance().setMid(mid);
    }

    public void setUserId(Registrar registrar, String userId) {
        CommonPreferencesUtils.addConfigInfo(registrar.context(), "user_id", userId);
        CpLogger.initLogOption(registrar.context());
    }

    /**
     * Kept for the reports, which add these parameters to each log they send.
     */
    public void setReportCommonParams(Map<String, Object> commonParams) {
        this.mReportCommonParams = commonParams;
    }

    /**
     * The signed-in user's token and secret, in the preferences the SDK reads them from.
     */
    public void setUserToken(Registrar registrar, String userToken, String userTokenSecret) {
        CommonPreferencesUtils.addConfigInfo(registrar.context(), Configure.SESSION_USER_TOKEN, userToken);
        CommonPreferencesUtils.addConfigInfo(registrar.context(), Configure.SESSION_USER_SCRET, userTokenSecret);
        CommonsConfig.getInstance().setTokenSecret(userTokenSecret);
        final Context context = registrar.context().getApplicationContext();
        ApiConfig.getInstance().setUsertokenFetcher(new UsertokenFetcher() {
            @Override
            public String getUsertoken(String url) {
                return CommonPreferencesUtils.getUserToken(context);
            }
        });
    }

    /**
     * The event goes to the tracker at once; its params travel as the event's property, encoded
     * (CpEncodedProperty) when needEncrypte is set. The tracker's answer, or {"result":-1}.
     */
    public String reportEvent(Registrar registrar, String eventID, Map<String, Object> params, String method, boolean needEncrypte) {
        CpProperty property = getLogProperty(params, needEncrypte);
        HashMap<String, Object> logParams = getLogParams(null);
        logParams.put("activity", eventID);
        if (!property.isEmpty()) {
            logParams.put("activity_propety", property.toString());
        }
        return SoonLogSend.sendEventLogVpmaxx(eventID, method, property, logParams);
    }

    /**
     * As reportEvent, for a page; its params travel as the page's property.
     */
    public String reportPage(Registrar registrar, String page, Map<String, Object> params, String method, boolean needEncrypte) {
        CpProperty property = getLogProperty(params, needEncrypte);
        HashMap<String, Object> logParams = getLogParams(null);
        logParams.put("page", page);
        if (!property.isEmpty()) {
            logParams.put("page_propety", property.toString());
        }
        return SoonLogSend.sendPageLogVpmaxx(page, property, method, null, logParams);
    }

    /**
     * Starts push: the callback, the delayed-message handler and the stored messages, the
     * notification channels and the vendor push clients (YuzhuangUtils.initPush), the registration
     * with the token and the push service.
     */
    public void setupAPNS(Registrar registrar, String token) {
        Context context = registrar.context();
        NotificationManage.registerCallback(new PushCallbackImp(CommonsConfig.getInstance().getStandByID()));
        NotificationManage.initHandler(context);
        NotificationManage.readStore(context);
        YuzhuangUtils.initPush(context);
        NotificationManage.register(context, true, NotificationManage.REG_PLAT_VIP, token);
        NotificationManage.startPushService(context);
    }

    public void registerDeviceToServer(Registrar registrar) {
        NotificationManage.register(registrar.context(), true);
    }

    /**
     * The client's base info, with params added to it.
     */
    public String reportClientBaseInfo(Registrar registrar, Map<String, Object> params) {
        return SoonLogSend.sendClientBaseInfo(getLogParams(params));
    }

    /**
     * The common params (setReportCommonParams), then params.
     */
    private HashMap<String, Object> getLogParams(Map<String, Object> params) {
        HashMap<String, Object> logParams = new HashMap<>();
        if (mReportCommonParams != null) {
            logParams.putAll(mReportCommonParams);
        }
        if (params != null) {
            logParams.putAll(params);
        }
        return logParams;
    }

    private CpProperty getLogProperty(Map<String, Object> params, boolean needEncrypte) {
        CpProperty property = needEncrypte ? new CpEncodedProperty() : new CpProperty();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                property.put(entry.getKey(), entry.getValue());
            }
        }
        return property;
    }

    /** The logger's requests, through BaseAPI as SoonLogSend sends its own. */
    private static final HttpRequsetProxy LOG_PROXY = new HttpRequsetProxy() {
        @Override
        public String doGet(Context context, String url, Map<String, String> params, int timeout) {
            try {
                return BaseAPI.doGet0(context, url, params, BaseAPI.REQUEST_TIMEOUT, timeout);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String doPost(Context context, String url, TreeMap<String, String> params, Map<String, String> body,
                Map<String, String> headers, int timeout) {
            try {
                return BaseAPI.doPostZipBodyMap(context, url, params, body, headers, BaseAPI.REQUEST_TIMEOUT, timeout);
            } catch (Exception e) {
                return null;
            }
        }
    };

    private VipLogBatch mLogBatch;

    /**
     * The log paths: the stored path (DataStrategy over the "logcache" table, sent by
     * LogSender) and the batch path (VipLogManager's "log_batch" table, sent every 10 s by
     * VipLogBatch). A second setup starts them again over the new context.
     */
    private void startLogs(Context context) {
        // The client info log (and ApiConfig.getNewcustomer) needs newcustomer: "1" until the first
        // setup after install has marked the first launch done.
        boolean firstLaunch = CommonPreferencesUtils.getStringByKey(context, Configure.APP_FIRST_LAUNCH_KEY).isEmpty();
        ApiConfig.getInstance().setNewcustomer(firstLaunch ? "1" : "0");
        CommonPreferencesUtils.addConfigInfo(context, Configure.APP_FIRST_LAUNCH_KEY, "0");
        DataStrategy.setStrategy(new Get_DB_Strategy(context, LOG_PROXY, true));
        LogSender.getLogSender().start();
        VipLogManager.init(context);
        VipLogManager.self().setProxy(LOG_PROXY);
        if (mLogBatch != null) {
            mLogBatch.stopBatchTimer();
        }
        mLogBatch = new VipLogBatch(context);
        mLogBatch.startBatchTimer();
    }

    /**
     * JSON of what the launch report gathers about the device (CpClient.build), with the mid.
     */
    public String getDeviceInfo(Registrar registrar) {
        try {
            LClientParam deviceInfo = CpClient.getIns().build(registrar.context(), "", false);
            deviceInfo.mid = ApiConfig.getInstance().getMid();
            return JsonUtils.parseObj2Json(deviceInfo);
        } catch (Exception e) {
            MyLog.error(VpmaxxAdapter.class, "getDeviceInfo", e);
            return null;
        }
    }

    /**
     * desMode "decode" decrypts datas, any other encrypts it, with the triple-DES key of version
     * type (Des3Helper). Null when that fails.
     */
    public String getDesString(String desMode, String datas, int type) {
        try {
            if ("decode".equals(desMode)) {
                return Des3Helper.des3DecodeECB(datas, type);
            }
            return Des3Helper.des3EncodeECB(datas, type);
        } catch (Exception e) {
            MyLog.error(VpmaxxAdapter.class, "getDesString", e);
            return null;
        }
    }

    /**
     * type 1: the check the user asked for (VersionManager's isShow and isClick: the initiative
     * service, and "already the latest" is shown too); any other type: the app's own check (the
     * router service, shown only when there is something to install).
     */
    public void update(int type, Activity activity) {
        boolean byUser = type == 1;
        AppVersionUpgrade.getInstance().checkAppVersionUpgrade(activity, byUser, byUser);
    }

    public void setAPIRetryWhiteList(ArrayList<String> whiteList) {
        mApiRetryWhiteList = whiteList;
    }

    /**
     * Opens the app's details page in the system settings.
     */
    public void openSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
    }

    /**
     * Sets what the config's keys say: "interval" (milliseconds between updates) and "accuracy"
     * ("high" asks for a fine fix, anything else a coarse one).
     */
    public void initLocationRequest(HashMap<String, Object> config) {
        if (config == null) return;
        Object interval = config.get("interval");
        if (interval instanceof Number) {
            mLocationInterval = ((Number) interval).longValue();
        }
        Object accuracy = config.get("accuracy");
        if (accuracy != null) {
            mLocationCriteria.setAccuracy("high".equals(accuracy) ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        }
    }

    /**
     * Requests updates from the best enabled provider; each location goes to what the logs read
     * (CommonsConfig and the log_latitude / log_longitude settings) and to the callback, on the main
     * thread.
     */
    public void startLocationRequest(Context context) {
        mLocationContext = context.getApplicationContext();
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = mLocationManager.getBestProvider(mLocationCriteria, true);
        if (provider == null) return;
        mLocationManager.requestLocationUpdates(provider, mLocationInterval, 0, mLocationListener, Looper.getMainLooper());
    }

    public void stopLocationRequest() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Checks (and asks for) the callback's permission groups, storage here; the answer comes back
     * through the callback.
     */
    public void checkStoragePermission(Registrar registrar, PermissionCallback callback) {
        CheckPermission.getInstance(registrar).checkPermissionByGroup(STORAGE_PERMISSION_REQUEST_CODE,
                callback.getPermissionGroups(), callback, true);
    }

    /**
     * A tapped notification's payload, handed to the plug-in (which sends it on to Dart).
     */
    public void receiveNotification(String message) {
        if (mCallback != null) {
            mCallback.receiveNotification(message);
        }
    }
}
