package example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.flutter_lightart.FlutterLightartPlugin;
import com.jalsalia.flutter_painter.FlutterPainterPlugin;
import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.push.PushConstants;
import com.ralvevo.jalsalia.commons.push.PushIpManager;
import com.ralvevo.jalsalia.commons.utils.proxy.IRequestUrlStrategy;
import com.ralvevo.jalsalia.opensdk.model.oauth.OAuth;
import com.synerel.base.BasePlugin;
import com.synerel.vcsp.vcsp_account.VcspAccountPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.shim.ShimRegistrar;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.ApiServer;
import standin.LogServer;
import standin.PushServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The one short host: under Robolectric it registers the plug-ins as Flutter's generated registrant does,
 * sends the call given on the command line, runs the main looper until the reply and prints it, with what
 * came on message and event channels.
 *
 * Arguments: CHANNEL METHOD [JSON-ARGUMENTS], or CHANNEL listen [JSON-ARGUMENT] for an event channel.
 */
public class ExampleHost {

    /** The engine, the v1 registrar and the activity the plug-ins were registered with. */
    public static class Host {
        public final FlutterEngine engine = new FlutterEngine();
        public final Activity activity;
        public final ShimRegistrar registrar;

        Host(Context context, Activity activity) {
            this.activity = activity;
            this.registrar = new ShimRegistrar(context, activity, engine.getDartExecutor());
        }

        public BinaryMessenger messenger() {
            return engine.getDartExecutor();
        }
    }

    /** Registers the plug-ins as Flutter's generated registrant does; the log URLs point at the stand-in tracker. */
    public static Host register(Context context, Activity activity) {
        Host host = new Host(context, activity);
        BasePlugin.registerWith(host.registrar);
        pointLogsAt(logServer());
        FlutterLightartPlugin.registerWith(host.registrar);
        FlutterPainterPlugin.registerWith(host.registrar);
        VcspAccountPlugin vcspAccountPlugin = new VcspAccountPlugin();
        vcspAccountPlugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(host.engine));
        vcspAccountPlugin.onAttachedToActivity(() -> activity);
        return host;
    }

    /** Points push at the stand-in push server: its HTTP routes and its MQTT broker. */
    public static void usePushServer(PushServer server) {
        PushConstants.NOTIFICATION_BASE = server.httpBase();
        PushIpManager.MQTT_BROKER_URI = server.brokerUri();
    }

    private static LogServer logServer;

    /** The stand-in log tracker the hosts' log URLs point at, started with the first host. */
    public static synchronized LogServer logServer() {
        if (logServer == null) {
            try {
                logServer = new LogServer();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return logServer;
    }

    /** Points the log tracker's URLs (Constants, and the settings the log senders read) at a stand-in. */
    public static void pointLogsAt(LogServer server) {
        Constants.HTTP_LOG_DO_URL = server.url("/mobile-tracker/router.do");
        Constants.HTTP_BATCH_LOG_DO_URL = server.url("/mobile-tracker/batch/log/v2");
        CommonsConfig.getInstance().setApiVipLogUrlPrefix(Constants.HTTP_LOG_DO_URL);
        LogConfig.self().setApiVipBatchLogUrlPrefix(Constants.HTTP_BATCH_LOG_DO_URL);
    }

    /** Registers the plug-ins with a Robolectric activity, under a running Robolectric test. */
    public static Host register() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return register(RuntimeEnvironment.getApplication(), activity);
    }

    /** A self-signed certificate for the stand-in partner app: not the release signature the open SDK checks. */
    private static final String PARTNER_APP_CERT = "MIIBTjCB9qADAgECAgkAxXSl/vYWq6kwCgYIKoZIzj0EAwIwGzEZMBcGA1UEAxMQcGFydG5lciBzdGFuZC1pbjAgFw0yNjEyMTcwODU2MDFaGA8yMTI2MTEyMzA4NTYwMVowGzEZMBcGA1UEAxMQcGFydG5lciBzdGFuZC1pbjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMROIJflDRFwWwMu5KDZpe7Fp4J423sQZnMpGaTyrKu1mDJM1Nm0RYyDYWJu/SiGethld5X3ZV0+cCfqf+hp9h6jITAfMB0GA1UdDgQWBBTzDoPdauMIUGyUSDwKq1s6HaG6CDAKBggqhkjOPQQDAgNHADBEAiAFi8x5oG907k2yIWJ+422cirbXbLp8t2qFjV/6o6bjYwIgWb59zYj4mDDngThRHUaUgtfYaxkngxBbDqUQqeA9z48=";

    /** The open SDK's partner sign-in app as a plain stand-in: Robolectric's package manager holds its entry activity. */
    public static void installPartnerApp(Activity activity, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ralvevo.jalsalia";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = info.packageName;
        entry.name = "com.ralvevo.jalsalia.opensdk.activity.VipEnterActivity";
        entry.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{entry};
        info.signatures = new Signature[]{new Signature(Base64.decode(PARTNER_APP_CERT, Base64.DEFAULT))};
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The activity result the partner app hands back after a sign-in, in the bundle keys the open SDK reads. */
    public static Intent partnerAppResult(int errCode, String errMsg, String accessToken) {
        Bundle data = new Bundle();
        data.putString("_jalsalia_auth_resp_accessToken", accessToken);
        data.putString("_jalsalia_auth_resp_appClientId", "client");
        data.putString("_jalsalia_auth_resp_accessTokenSecret", "tokenSecret");
        Intent intent = new Intent();
        intent.putExtra("_jalsalia_baseresp_errcode", errCode);
        intent.putExtra("_jalsalia_baseresp_errmsg", errMsg);
        intent.putExtra("_jalsalia_baseresp_data", data);
        return intent;
    }

    /** A location as the device would report it, through Robolectric's location manager. */
    public static void simulateLocation(Context context, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** A reply from a method call, filled on the main thread. */
    public static class Reply implements MethodChannel.Result {
        public boolean done;
        public String kind;
        public Object value;
        public String errorCode;
        public String errorMessage;

        @Override
        public void success(Object result) {
            done = true;
            kind = "success";
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            done = true;
            kind = "error";
            errorCode = code;
            errorMessage = message;
            value = details;
        }

        @Override
        public void notImplemented() {
            done = true;
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            return "error".equals(kind) ? "error " + errorCode + ": " + errorMessage + " (" + value + ")"
                    : "success".equals(kind) ? "success: " + value : String.valueOf(kind);
        }
    }

    /** Events that came on an event-channel sink. */
    public static class Events implements EventChannel.EventSink {
        public final List<Object> received = new ArrayList<>();

        @Override
        public void success(Object event) {
            received.add(event);
        }

        @Override
        public void error(String code, String message, Object details) {
            received.add("error " + code + ": " + message);
        }

        @Override
        public void endOfStream() {
            received.add("endOfStream");
        }
    }

    /** Sends a method call and runs the main looper until the reply comes or the time runs out. */
    public static Reply call(BinaryMessenger messenger, String channel, String method, Object arguments, long timeoutMillis) {
        Reply reply = new Reply();
        messenger.invokeMethod(channel, method, arguments, reply);
        runLooperUntil(() -> reply.done, timeoutMillis);
        return reply;
    }

    /** Runs the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean runLooperUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return condition.getAsBoolean();
            }
        }
    }

    /** Parses a JSON value into what Flutter's codec hands a plug-in: Map, List, String, Integer, Long, Double, Boolean. */
    public static Object parseArguments(String json) throws JSONException {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return toJava(new JSONTokener(json).nextValue());
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Points the version services at the API stand-in, through ApiConfig's request URL strategy. */
    public static void pointApiAt(final ApiServer server) {
        ApiConfig.getInstance().setRequestUrlStrategy(new IRequestUrlStrategy() {
            @Override
            public String getRequestUrl(String path) {
                return server.answers(path) ? server.rewrite(path) : path;
            }

            @Override
            public String getRequestH5(String path) {
                return path;
            }

            @Override
            public String getRequestImg(String path) {
                return path;
            }
        });
    }

    /** The latest dialog once it shows, or null if none shows within the time. */
    public static Dialog shownDialog(long millis) {
        runLooperUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), millis);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible TextViews (buttons too) under a view. */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static final String[] MESSAGE_CHANNELS = {"com.synerel.plugin/apns", "com.synerel.plugin/locationRequest"};

    /** Runs inside Robolectric's sandbox; the command line reaches it as the system property example.args. */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = MediaScannerStandIn.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            String[] args = System.getProperty("example.args", "").split("\u0000", -1);
            String channel = args[0];
            String method = args.length > 1 ? args[1] : "";
            Object arguments = parseArguments(args.length > 2 ? args[2] : null);
            // Permissions the user has already granted, e.g. -Dexample.grant=android.permission.WRITE_EXTERNAL_STORAGE
            for (String permission : System.getProperty("example.grant", "").split(",")) {
                if (!permission.isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
            // The triple-DES key getDesString uses, a setting: -Dexample.des3key=VERSION:KEY (24 characters)
            String[] des3Key = System.getProperty("example.des3key", "").split(":", 2);
            if (des3Key.length == 2) com.ralvevo.jalsalia.commons.utils.Des3Helper.setDes3Key(Integer.parseInt(des3Key[0]), des3Key[1]);
            // The app's API key, a setting the host app gives (apiGet / apiPost / update send it): -Dexample.apiKey=KEY
            ApiConfig.getInstance().setApi_key(System.getProperty("example.apiKey", "example"));
            Host host = register();
            PushServer pushServer = new PushServer();
            usePushServer(pushServer);
            // With -Dexample.versionFile=FILE, the API stand-in answers the version services from FILE.
            String versionFile = System.getProperty("example.versionFile");
            if ("update".equals(method) && versionFile == null) {
                // The version services live on the maker's API server: only the stand-in answers them here.
                System.out.println("update needs -Dexample.versionFile=FILE, the API stand-in's version file");
                return;
            }
            ApiServer api = versionFile == null ? null : new ApiServer(new File(versionFile));
            if (api != null) {
                pointApiAt(api);
            }
            // The app's own setup before the call, as Dart makes it first: -Dexample.setup='{"appName":"a","appVersion":"1"}'
            String setup = System.getProperty("example.setup", "");
            if (!setup.isEmpty()) System.out.println("setup: " + call(host.messenger(), "base", "setup", parseArguments(setup), 30000));
            String partnerApp = System.getProperty("example.partnerApp");
            if (partnerApp != null) {
                // The open SDK is started; unless "absent", the partner app is installed and answers auth with this errCode.
                call(host.messenger(), "base", "start", parseArguments("{\"key\":\"exampleKey\",\"secret\":\"exampleSecret\"}"), 1000);
                if (!"absent".equals(partnerApp)) {
                    installPartnerApp(host.activity, OAuth.MIN_VERSION_CODE);
                    new Handler(Looper.getMainLooper()).post(() -> host.registrar.onActivityResult(1, Activity.RESULT_OK,
                            partnerAppResult(Integer.parseInt(partnerApp), "exampleError", "exampleToken")));
                }
            }
            String location = System.getProperty("example.location");
            if (location != null) {
                // A location the device reports once the call has run.
                String[] latLng = location.split(",");
                new Handler(Looper.getMainLooper()).post(() -> simulateLocation(host.activity,
                        Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
            if ("listen".equals(method)) {
                Events events = new Events();
                host.messenger().listen(channel, arguments, events);
                // A call sent while listening: -Dexample.then='CHANNEL METHOD [JSON-ARGUMENTS]'
                String[] then = System.getProperty("example.then", "").split(" ", 3);
                if (then.length > 1) {
                    Reply reply = call(host.messenger(), then[0], then[1], parseArguments(then.length > 2 ? then[2] : null), Long.getLong("example.timeout", 30000));
                    System.out.println("then: " + (reply.done ? reply : "none within the time"));
                }
                runLooperUntil(() -> !events.received.isEmpty(), Long.getLong("example.wait", 2000));
                System.out.println("events on " + channel + ": " + events.received);
            } else {
                Reply reply = call(host.messenger(), channel, method, arguments, Long.getLong("example.timeout", 30000));
                System.out.println("reply: " + (reply.done ? reply : "none within the time"));
            }
            if (api != null) {
                Dialog dialog = shownDialog(Long.getLong("example.wait", 5000));
                List<String> texts = new ArrayList<>();
                if (dialog != null) {
                    texts(dialog.getWindow().getDecorView(), texts);
                }
                System.out.println(dialog != null ? "dialog: " + texts : "no dialog");
                api.stop();
            }
            for (LogServer.Entry entry : logServer().received()) {
                System.out.println("log server received: " + entry);
            }
            for (String messageChannel : MESSAGE_CHANNELS) {
                List<Object> sent = host.messenger().sent(messageChannel);
                if (!sent.isEmpty()) {
                    System.out.println("messages on " + messageChannel + ": " + sent);
                }
            }
            if (("setupAPNS".equals(method) || "registerDeviceToServer".equals(method))
                    && runLooperUntil(() -> !pushServer.registrations().isEmpty(), 5000)) {
                System.out.println("push server registrations: " + pushServer.registrations());
            }
            pushServer.close();
        }
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("usage: CHANNEL METHOD [JSON-ARGUMENTS] | CHANNEL listen [JSON-ARGUMENT]");
            System.exit(2);
        }
        System.setProperty("example.args", String.join("\u0000", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
