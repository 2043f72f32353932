/*
 * Exposes a "flutter_painter" method channel whose only method, drawImage, renders a JSON template
 * into an image with RnShareImage and returns the string the listener reports. Successful results
 * go through MethodHandle, a Handler on the main looper, so result.success runs on the main thread
 * whatever thread the listener calls back on. The registrar sits in a static field that getContext
 * and onMethodCall read.
 */
package com.jalsalia.flutter_painter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * FlutterPainterPlugin
 */
public class FlutterPainterPlugin implements MethodChannel.MethodCallHandler {

    /**
     * These are only the message what codes that tell MethodHandle which reply to send.
     */
    private static final int RESULT_SUCCESS = 16;
    private static final int RESULT_ERROR = 17;

    MethodHandle methodHandle = new MethodHandle();

    /**
     * The field is static, so each new plugin instance replaces it, and getContext needs
     * registerWith to have run first.
     */
    private static PluginRegistry.Registrar registrar;

    FlutterPainterPlugin(PluginRegistry.Registrar registrar) {
        FlutterPainterPlugin.registrar = registrar;
    }

    public static Context getContext(){
        return registrar.context();
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_painter");
//        注册消息回调类，监听消息的发送
        channel.setMethodCallHandler(new FlutterPainterPlugin(registrar));
    }

    private class MethodHandle extends Handler {
        public MethodHandle(){
            super(Looper.getMainLooper());
        }
        @Override
        public void handleMessage(Message msg) {
            // msg.obj carries the pending channel result, and the bundle's "result" string becomes
            // the reply payload.
            MethodChannel.Result result = (MethodChannel.Result) msg.obj;
            Bundle bundle = msg.getData();
            if (RESULT_SUCCESS == msg.what) {
                String urlName = bundle.getString("result");
                result.success(urlName);
            }else if (RESULT_ERROR == msg.what) {
                String errName = bundle.getString("result");
                result.error("error", errName, null);
            }
        }
    }
    /**
     * 方法调用回调
     */
    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        // The template is read before the method check but is used only for drawImage, where an
        // empty or missing template fails immediately.
        String template = call.argument("template");
        if (call.method.equals("drawImage")) {
            if (!TextUtils.isEmpty(template)){
                RnShareImage rnShareImage = new RnShareImage(registrar.context(), template);
                rnShareImage.genShareImage(new RnShareImage.ShareImageListener() {
                    @Override
                    public void onComplete(boolean b, String s) {
                        if (b) {
                            Message msg = methodHandle.obtainMessage();
                            Bundle bundle = new Bundle();
                            msg.obj = result;
                            msg.what = RESULT_SUCCESS;
                            bundle.putString("result", s);
                            msg.setData(bundle);
                            methodHandle.sendMessage(msg);
                        }else {
                            // This error path calls result.error directly, on whatever thread the
                            // listener runs on, and does not go through MethodHandle.
                            result.error("failed to save image", "false", false);
                        }
                    }
                });
            }else {
                result.error("failed", "false", false);
            }
        } else {
            result.notImplemented();
        }
    }
}
