package example;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

    /** Registers the plug-ins as Flutter's generated registrant does. */
    public static Host register(Context context, Activity activity) {
        Host host = new Host(context, activity);
        BasePlugin.registerWith(host.registrar);
        VcspAccountPlugin vcspAccountPlugin = new VcspAccountPlugin();
        vcspAccountPlugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, host.engine));
        vcspAccountPlugin.onAttachedToActivity(() -> activity);
        return host;
    }

    /** Registers the plug-ins with a Robolectric activity, under a running Robolectric test. */
    public static Host register() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return register(RuntimeEnvironment.getApplication(), activity);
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

    private static final String[] MESSAGE_CHANNELS = {"com.synerel.plugin/apns", "com.synerel.plugin/locationRequest"};

    /** Runs inside Robolectric's sandbox; the command line reaches it as the system property example.args. */
    @RunWith(RobolectricTestRunner.class)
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
            // The app's API key, a setting the host app gives (apiGet / apiPost send it): -Dexample.apiKey=KEY
            if (System.getProperty("example.apiKey") != null) com.ralvevo.jalsalia.commons.api.ApiConfig.getInstance().setApi_key(System.getProperty("example.apiKey"));
            Host host = register();
            if ("listen".equals(method)) {
                Events events = new Events();
                host.messenger().listen(channel, arguments, events);
                runLooperUntil(() -> !events.received.isEmpty(), Long.getLong("example.wait", 2000));
                System.out.println("events on " + channel + ": " + events.received);
            } else {
                Reply reply = call(host.messenger(), channel, method, arguments, Long.getLong("example.timeout", 30000));
                System.out.println("reply: " + (reply.done ? reply : "none within the time"));
            }
            for (String messageChannel : MESSAGE_CHANNELS) {
                List<Object> sent = host.messenger().sent(messageChannel);
                if (!sent.isEmpty()) {
                    System.out.println("messages on " + messageChannel + ": " + sent);
                }
            }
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
