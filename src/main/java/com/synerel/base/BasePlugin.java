/*
 * Bridges Flutter calls to native services. registerWith builds one BasePlugin and attaches it to
 * two method channels. It creates two outgoing message channels held in static fields, and gives
 * the same instance to the VpmaxxAdapter singleton as its callback. onMethodCall sends each method
 * name to a private helper, and most helpers forward their arguments to VpmaxxAdapter or
 * JalsaliaAPIWrapper. Quick calls answer the Result on the calling thread. Network and report
 * calls run through Task.callInBackground and pass their outcome to MyHandle, which replies on the
 * main looper.
 */
package com.synerel.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import bolts.Task;

import com.ralvevo.jalsalia.commons.MyLog;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.synerel.base.opensdk.JalsaliaAPIWrapper;
import com.synerel.base.permission.PermissionCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * BasePlugin
 */
public class BasePlugin implements MethodCallHandler, VpmaxxAdapter.VpmaxxAdapterCallback {

    private final static String TAG = "BasePlugin";

    /**
     * Static so the instance callbacks can reach it; it is only assigned inside registerWith, so
     * receiveNotification relies on registration having run first.
     */
    private static BasicMessageChannel<Object> messageChannel;

    /**
     * Assigned in registerWith like messageChannel and used only by locationChangedResult.
     */
    private static BasicMessageChannel<Object> locationRequestMessageChannel;

    /**
     * Message.what codes that MyHandle uses to choose between success and error for the Result
     * carried in Message.obj; only their being distinct matters.
     */
    private final static int RESULT_SUCCESS = 0x00000010;

    private final static int RESULT_ERROR = 0x00000011;

    /**
     * One handler per plugin instance, bound to the main looper, so replies produced on background
     * threads reach Flutter on the main thread.
     */
    MyHandle myHandle = new MyHandle();

    static {
        // Runs once when the class is loaded, before registerWith can execute, so the shared URL
        // constants are rewritten before the adapter is initialised.
        UrlPrefix2Https.update();
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(Registrar registrar) {
        // The single instance created here serves method calls on both channels and receives
        // adapter callbacks, so all of them share its registrar and myHandle.
        BasePlugin basePlugin = new BasePlugin(registrar);
        MethodChannel channel = new MethodChannel(registrar.messenger(), "base");
        // The same handler serves both "base" and "com.synerel.plugin/vipopensdk", so method names
        // share one namespace across the two channels.
        channel.setMethodCallHandler(basePlugin);

        // Outgoing channel used by receiveNotification; registering again replaces the static
        // field with a new channel.
        messageChannel = new BasicMessageChannel<>(registrar.messenger(), "com.synerel.plugin/apns", StandardMessageCodec.INSTANCE);

        MethodChannel vipopensdkChannel = new MethodChannel(registrar.messenger(), "com.synerel.plugin/vipopensdk");
        vipopensdkChannel.setMethodCallHandler(basePlugin);

        locationRequestMessageChannel = new BasicMessageChannel<>(registrar.messenger(), "com.synerel.plugin/locationRequest", StandardMessageCodec.INSTANCE);

        // The adapter is initialised with the registrar's context before this plugin is set as its
        // callback.
        VpmaxxAdapter.getInstance().init(registrar.context());

        VpmaxxAdapter.getInstance().setVpmaxxAdapterCallback(basePlugin);
    }

    private final Registrar registrar;

    public BasePlugin(Registrar registrar) {
        this.registrar = registrar;
    }

    /**
     * Packs the Result and reply string into a Message for MyHandle, so it can be called from any
     * thread; the actual reply happens when the main looper processes the message, and a null
     * value becomes a null success.
     */
    private void sendResultSuccessMessage(Result result, String value) {
        Message message = myHandle.obtainMessage();
        message.obj = result;
        message.what = RESULT_SUCCESS;
        Bundle data = new Bundle();
        data.putString("result", value);
        message.setData(data);
        myHandle.sendMessage(message);
    }

    /**
     * Same hand-off as sendResultSuccessMessage, but MyHandle turns it into result.error with code
     * "error" and this string as the message.
     */
    private void sendResultErrorMessage(Result result, String value) {
        Message message = myHandle.obtainMessage();
        message.obj = result;
        message.what = RESULT_ERROR;
        Bundle data = new Bundle();
        data.putString("result", value);
        message.setData(data);
        myHandle.sendMessage(message);
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);

        } else if (call.method.equals("setup")) {
            setup(registrar, call, result);

        } else if (call.method.equals("setupSmartRouter")) {
            setupSmartRouter(registrar, call, result);

        } else if (call.method.equals("apiGet")) {
            apiGet(registrar, call, result);

        } else if (call.method.equals("apiPost")) {
            apiPost(registrar, call, result);

        } else if (call.method.equals("setMid")) {
            setMid(registrar, call, result);

        } else if (call.method.equals("setUserId")) {
            setUserId(registrar, call, result);

        } else if (call.method.equals("setReportCommonParams")) {
            setReportCommonParams(registrar, call, result);

        } else if (call.method.equals("setUserToken")) {
            setUserToken(registrar, call, result);

        } else if (call.method.equals("reportEvent")) {
            reportEvent(registrar, call, result);

        } else if (call.method.equals("reportPage")) {
            reportPage(registrar, call, result);

        } else if (call.method.equals("setupAPNS")) {
            setupAPNS(registrar, call, result);

        } else if (call.method.equals("reportClientBaseInfo")) {
            reportClientBaseInfo(registrar, call, result);

        } else if (call.method.equals("start")) {
            start(registrar, call, result);

        } else if (call.method.equals("isSupport")) {
            isSupport(registrar, call, result);

        } else if (call.method.equals("auth")) {
            auth(registrar, call, result);

        } else if (call.method.equals("getDeviceInfo")) {
            getDeviceInfo(registrar, call, result);

        } else if (call.method.equals("getDesString")) {
            getDesString(registrar, call, result);

        } else if (call.method.equals("update")) {
            update(registrar, call, result);

        } else if (call.method.equals("WGS84TOGCJ02")) {
            WGS84TOGCJ02(registrar, call, result);

        } else if (call.method.equals("isAPNSEnable")) {
            isAPNSEnable(registrar, call, result);

        } else if (call.method.equals("setAPIRetryWhiteList")) {
            setAPIRetryWhiteList(registrar, call, result);

        } else if (call.method.equals("openSettings")) {
            openSettings(registrar, call, result);

        } else if (call.method.equals("initLocationRequest")) {
            initLocationRequest(registrar, call, result);

        } else if (call.method.equals("startLocaltionRequest")) {
            startLocationRequest(registrar, call, result);

        } else if (call.method.equals("stopLocaltionRequest")) {
            stopLocationRequest(registrar, call, result);

        } else if (call.method.equals("registerDeviceToServer")) {
            registerDeviceToServer(registrar, call, result);

        } else if (call.method.equals("requestPermission")) {
            // Answers true at once without asking the system; permission checks go through
            // checkPermission.
            result.success(true);

        } else if (call.method.equals("checkPermission")) {
            checkPermission(registrar, call, result);

        } else {
            result.notImplemented();
        }
    }

    /**
     * 接收消息
     */
    @Override
    public void receiveNotification(String message) {
        // Forwards an adapter message to Dart over the apns message channel without awaiting a
        // reply.
        messageChannel.send(message);
    }

    @Override
    public void opensdkLoginResult(Result result, String message, boolean isSuccess) {
        // Replies through myHandle so the Result is answered on the main looper whatever thread
        // the callback arrives on.
        if (isSuccess) {
            sendResultSuccessMessage(result, message);

        } else {
            sendResultErrorMessage(result, message);
        }
    }

    /**
     * 初始化 SDK
     */
    private void setup(Registrar registrar, MethodCall call, Result result) {
        // Both values are read from the argument map; a missing key yields null, which is passed
        // on unchanged.
        String appName = (String) call.argument("appName");
        String appVersion = (String) call.argument("appVersion");

        VpmaxxAdapter.getInstance().setup(registrar, appName, appVersion);

        result.success("1");
    }

    /**
     * 配置/更新 SmartRouter
     */
    private void setupSmartRouter(Registrar registrar, MethodCall call, Result result) {
        // The cast unboxes, so the caller must supply enableSmartRouter as a boolean.
        boolean enableSmartRouter = (boolean) call.argument("enableSmartRouter");
        String srKey = (String) call.argument("srKey");

        VpmaxxAdapter.getInstance().setupSmartRouter(registrar, enableSmartRouter, srKey);

        result.success("1");
    }

    private void apiGet(final Registrar registrar, MethodCall call, final Result result) {
        final String url = (String) call.argument("url");
        // params may be null when absent; it is passed to the adapter as it is.
        final Map<String, Object> params = (Map<String, Object>) call.argument("params");

        // Rejects a null or empty url on the calling thread before any background work is
        // scheduled.
        if (TextUtils.isEmpty(url)) {
            result.error("error", "url is empty", null);
            return;
        }

        // The request runs on a bolts background thread, and either outcome is posted to myHandle
        // so the Result is answered on the main thread.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    String r = VpmaxxAdapter.getInstance().apiGet(registrar, url, params);

                    sendResultSuccessMessage(result, r);

                } catch (Exception e) {
                    String message = e.getMessage();
                    MyLog.debug(BasePlugin.class, "apiGet Exception = " + message);
                    // The reply uses e.toString(), which includes the exception class name, while
                    // only getMessage() is logged.
                    sendResultErrorMessage(result, e.toString());
                }

                return null;
            }
        });
    }

    private void apiPost(final Registrar registrar, MethodCall call, final Result result) {
        final String url = (String) call.argument("url");
        final Map<String, Object> params = (Map<String, Object>) call.argument("params");

        // Same empty-url guard as apiGet, answered directly since nothing has been scheduled yet.
        if (TextUtils.isEmpty(url)) {
            result.error("error", "url is empty", null);
            return;
        }

        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                try {
                    String r = VpmaxxAdapter.getInstance().apiPost(registrar, url, params);

                    sendResultSuccessMessage(result, r);

                } catch (Exception e) {
                    String message = e.getMessage();
                    MyLog.debug(BasePlugin.class, "apiPost Exception = " + message);
                    sendResultErrorMessage(result, e.toString());
                }
                return null;
            }
        });
    }

    /**
     * 设置MID
     */
    private void setMid(Registrar registrar, MethodCall call, Result result) {
        // Unlike setup, the whole arguments value is the mid string rather than an entry in a map.
        String mid = (String) call.arguments();

        VpmaxxAdapter.getInstance().setMid(mid);

        result.success("1");
    }

    /**
     * 设置UID
     */
    private void setUserId(Registrar registrar, MethodCall call, Result result) {
        String userId = (String) call.arguments();

        VpmaxxAdapter.getInstance().setUserId(registrar, userId);

        result.success("1");
    }

    /**
     * 设置埋点的公共参数
     */
    private void setReportCommonParams(Registrar registrar, MethodCall call, Result result) {
        // The entire argument is taken as the map of common parameters.
        Map<String, Object> commonParams = (Map<String, Object>) call.arguments();

        VpmaxxAdapter.getInstance().setReportCommonParams(commonParams);

        result.success("1");
    }

    /**
     * 设置token
     */
    private void setUserToken(Registrar registrar, MethodCall call, Result result) {
        String userToken = (String) call.argument("userToken");
        String userTokenSecret = (String) call.argument("userTokenSecret");

        VpmaxxAdapter.getInstance().setUserToken(registrar, userToken, userTokenSecret);

        result.success("1");
    }

    /**
     * 用户行为上报事件
     */
    private void reportEvent(final Registrar registrar, MethodCall call, final Result result) {
        final String eventID = (String) call.argument("eventID");
        final Map<String, Object> params = (Map<String, Object>) call.argument("params");
        final String method = (String) call.argument("method");
        // needEncrypte is unboxed, so it must arrive as a boolean; method and params are passed
        // through without checks.
        final boolean needEncrypte = (boolean) call.argument("needEncrypte");

        if (TextUtils.isEmpty(eventID)) {
            result.error("error", "eventID is empty", null);
            return;
        }

        // Runs on a background thread and replies with the adapter's string through myHandle.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String r = VpmaxxAdapter.getInstance().reportEvent(registrar, eventID, params, method, needEncrypte);

                sendResultSuccessMessage(result, r);

                return null;
            }
        });
    }

    /**
     * 用户行为上报页面
     */
    private void reportPage(final Registrar registrar, MethodCall call, final Result result) {
        final String page = (String) call.argument("page");
        final Map<String, Object> params = (Map<String, Object>) call.argument("params");
        final String method = (String) call.argument("method");
        final boolean needEncrypte = (boolean) call.argument("needEncrypte");

        // Same pattern as reportEvent, with page as the required non-empty key.
        if (TextUtils.isEmpty(page)) {
            result.error("error", "page is empty", null);
            return;
        }

        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String r = VpmaxxAdapter.getInstance().reportPage(registrar, page, params, method, needEncrypte);

                sendResultSuccessMessage(result, r);

                return null;
            }
        });
    }

    /**
     * 注册APNS device token
     */
    private void setupAPNS(Registrar registrar, MethodCall call, Result result) {
        // The token is the whole arguments value, not a named key.
        String token = (String) call.arguments();
        VpmaxxAdapter.getInstance().setupAPNS(registrar, token);
        result.success("1");
    }

    /**
     * 汇报客户端基础数据
     */
    private void reportClientBaseInfo(final Registrar registrar, MethodCall call, final Result result) {
        final Map<String, Object> params = (Map<String, Object>) call.argument("params");

        // There is no input check here; the params map, possibly null, goes straight to the
        // background call.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String r = VpmaxxAdapter.getInstance().reportClientBaseInfo(registrar, params);
                sendResultSuccessMessage(result, r);
                return null;
            }
        });
    }

    /**
     * 初始化
     */
    private void start(Registrar registrar, MethodCall call, Result result) {
        String key = call.argument("key");
        String secret = call.argument("secret");
        // Hands this plugin and the registrar to the wrapper; the reply true only confirms the
        // call was made, not what start produced.
        JalsaliaAPIWrapper.getInstance().start(key, secret, registrar, this);
        result.success(true);
    }

    /**
     * 判断当前客户端是否支持开放SDK
     */
    private void isSupport(Registrar registrar, MethodCall call, Result result) {
        boolean b = JalsaliaAPIWrapper.getInstance().isSupport();
        result.success(b);
    }

    /**
     * 获取授权码auth code
     */
    private void auth(Registrar registrar, MethodCall call, Result result) {
        // The Result is passed to the wrapper and is not answered in this method.
        JalsaliaAPIWrapper.getInstance().auth(result);
    }

    private void getDeviceInfo(Registrar registrar, MethodCall call, Result result) {
        String deviceInfo = VpmaxxAdapter.getInstance().getDeviceInfo(registrar);
        result.success(deviceInfo);
    }

    private void getDesString(Registrar registrar, MethodCall call, Result result) {
        String desMode = (String) call.argument("desMode");
        String datas = (String) call.argument("datas");
        // type is unboxed from the argument, so Dart must send an int.
        int type = (int) call.argument("type");
        String s = VpmaxxAdapter.getInstance().getDesString(desMode, datas, type);
        result.success(s);
    }

    private void update(Registrar registrar, MethodCall call, Result result) {
        int type = (int) call.argument("type");
        // Uses registrar.activity(), which is null when the plugin is not attached to an activity.
        VpmaxxAdapter.getInstance().update(type, registrar.activity());
        result.success("1");
    }

    private void WGS84TOGCJ02(Registrar registrar, MethodCall call, Result result) {
        double latitude = (double) call.argument("latitude");
        double longitude = (double) call.argument("longitude");
        // Both arrays are laid out as [latitude, longitude]; the converter fills locationOut and
        // returns whether the conversion succeeded.
        double[] locationIn = new double[2];
        locationIn[0] = latitude;
        locationIn[1] = longitude;
        double[] locationOut = new double[2];
        boolean wgs84ToGcj02Res = TencentLocationUtils.wgs84ToGcj02(locationIn, locationOut);
        // A false return replies with error code WGS84TOGCJ02 instead of a map.
        if (wgs84ToGcj02Res) {
            Map<String, Double> map = new HashMap<>(2);
            map.put("latitude", locationOut[0]);
            map.put("longitude", locationOut[1]);
            result.success(map);

        } else {
            result.error("WGS84TOGCJ02", "wgs84ToGcj02 failed", null);
        }
    }

    private void isAPNSEnable(Registrar registrar, MethodCall call, Result result) {
        // Reports the app-level notification switch read through the registrar's context.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(registrar.context());
        boolean isEnable = notificationManagerCompat.areNotificationsEnabled();
        result.success(isEnable);
    }

    private void setAPIRetryWhiteList(Registrar registrar, MethodCall call, Result result) {
        // The whole argument is cast to an ArrayList of strings, the type the standard codec
        // decodes a Dart list into.
        ArrayList<String> whiteList = (ArrayList<String>) call.arguments();
        VpmaxxAdapter.getInstance().setAPIRetryWhiteList(whiteList);
        result.success("1");
    }

    private void openSettings(Registrar registrar, MethodCall call, Result result) {
        VpmaxxAdapter.getInstance().openSettings(registrar.activity());
        result.success("1");
    }

    private void registerDeviceToServer(Registrar registrar, MethodCall call, Result result) {
        VpmaxxAdapter.getInstance().registerDeviceToServer(registrar);
        result.success("1");
    }

    private void initLocationRequest(Registrar registrar, MethodCall call, Result result) {
        // Reads the public arguments field directly and casts it to HashMap, which is what the
        // standard codec decodes a Dart map into.
        HashMap<String, Object> config = (HashMap<String, Object>) call.arguments;
        VpmaxxAdapter.getInstance().initLocationRequest(config);
        result.success("1");
    }

    private void startLocationRequest(Registrar registrar, MethodCall call, Result result) {
        VpmaxxAdapter.getInstance().startLocationRequest(registrar.context());
        result.success("1");
    }

    private void stopLocationRequest(Registrar registrar, MethodCall call, Result result) {
        VpmaxxAdapter.getInstance().stopLocationRequest();
        result.success("1");
    }

    /**
     * 定位信息回调
     *
     * @param locationMap
     */
    @Override
    public void locationChangedResult(HashMap<String, Object> locationMap) {
        // Pushes each location map from the adapter to Dart over the locationRequest channel.
        locationRequestMessageChannel.send(locationMap);
    }

    private void checkPermission(Registrar registrar, MethodCall call, Result result) {
        // The argument is a bare integer selector rather than a map.
        int method = (int) call.arguments;
        // 0 : 判断存储权限
        if (method == 0) {
            checkStoragePermission(registrar, call, result);
        }
    }

    private void checkStoragePermission(Registrar registrar, MethodCall call, Result result) {
        // Maps the storage permission group to the label handed to the callback's constructor.
        Map<String, String> permissionDesc = new HashMap<>();
        permissionDesc.put("android.permission-group.STORAGE", "SD卡存储");
        PermissionCallback callback = new PermissionCallback(permissionDesc) {
            @Override
            public void onPermissionOk() {
                // Both outcomes reach Dart as successes: "1" when granted, "0" when denied, each
                // sent through myHandle so the reply lands on the main thread.
                sendResultSuccessMessage(result, "1");
            }

            @Override
            public void onPermissionDeny() {
                sendResultSuccessMessage(result, "0");
            }
        };
        VpmaxxAdapter.getInstance().checkStoragePermission(registrar, callback);
    }

    /**
     * Static nested class, so it holds no reference to the plugin; everything it needs arrives in
     * the Message, and messages with a null obj or another what code are ignored.
     */
    private static class MyHandle extends Handler {
        public MyHandle() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            Result result = (Result) msg.obj;
            Bundle bundle = msg.getData();

            if (result != null) {
                if (RESULT_SUCCESS == msg.what) {
                    // The Bundle holds the reply string under key "result", as written by the two
                    // send helpers.
                    result.success(bundle.getString("result"));

                } else if (RESULT_ERROR == msg.what) {
                    result.error("error", bundle.getString("result"), null);
                }
            }
        }
    }
}
