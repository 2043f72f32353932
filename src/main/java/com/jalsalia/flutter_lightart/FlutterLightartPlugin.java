/*
 * Serves the "st_parser" Flutter method channel. Each "parse" call turns the "template" and "data"
 * argument maps into JSON text and runs them through a new LightartParser. The string result is
 * posted to a main-looper Handler, which completes the Flutter result on the main thread. The
 * static registrar set by the constructor supplies the Context, so getContext works only after
 * registerWith has run.
 */
package com.jalsalia.flutter_lightart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eclipsesource.v8.V8Object;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

import org.json.JSONObject;

public class FlutterLightartPlugin implements MethodChannel.MethodCallHandler {

    private static final int RESULT_ERROR = 0x11;
    private static final int RESULT_SUCCESS = 0x10;

    private static PluginRegistry.Registrar registrar;
    MethodHandle methodHandle = new MethodHandle();

    FlutterLightartPlugin(PluginRegistry.Registrar registrar) {
        FlutterLightartPlugin.registrar = registrar;
    }

    public static Context getContext() {
        return registrar.context();
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "st_parser");
        channel.setMethodCallHandler(new FlutterLightartPlugin(registrar));
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        final HashMap template = (HashMap) call.argument("template");
        final HashMap data = (HashMap) call.argument("data");
        JSONObject mJSONTemplate = new JSONObject(template);
        JSONObject mJSONData = new JSONObject(data);
        if (call.method.equals("parse")) {
            // A new parser, with its own V8 runtime and script load, is created per call and
            // closed in finally, so no JavaScript state survives between calls.
            LightartParser parser = LightartParser.create(getContext());
            String resultStr = null;
            try {
                Object o = parser.transform(mJSONData.toString(), mJSONTemplate.toString());
                // resultStr stays null when transform returns null (invalid JSON or failed init)
                // or a non-object, and that null is still sent as success.
                if (o != null && o instanceof V8Object) {
                    resultStr = ((V8Object) o).getString("result");
                    ((V8Object) o).close();
                }
                // The reply goes through the Handler rather than directly, so result.success
                // always runs on the main looper.
                Message msg = methodHandle.obtainMessage();
                Bundle bundle = new Bundle();
                msg.obj = result;
                msg.what = RESULT_SUCCESS;
                bundle.putString("result", resultStr);
                msg.setData(bundle);
                methodHandle.sendMessage(msg);
            } catch (Exception e) {
                result.error("Failed to parse the template.", "false", false);
            } finally {
                parser.close();
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * Reads msg.obj as the Result and msg.what as the outcome, and delivers the bundled "result"
     * string either as success or as an error message.
     */
    private class MethodHandle extends Handler {
        public MethodHandle() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            MethodChannel.Result result = (MethodChannel.Result) msg.obj;
            Bundle bundle = msg.getData();
            if (RESULT_SUCCESS == msg.what) {
                result.success(bundle.getString("result"));
            } else if (RESULT_ERROR == msg.what) {
                result.error("error", bundle.getString("result"), null);
            }
        }
    }

}
