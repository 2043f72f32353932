/*
 * Flutter plugin that sets up the "vcsp_account" method channel, which answers every call as not
 * implemented, and the "vcsp_event_channel" event channel served by a VCSPStreamHandler. On engine
 * attach it registers AccountPluginHandler, notifies the handlers, then installs the stream
 * handler. On detach the handlers clear their sinks. The static activity field follows the bound
 * Activity and is null while none is bound.
 */
package com.synerel.vcsp.vcsp_account;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class VcspAccountPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {


    private final VCSPStreamHandler vCSPStreamHandler = new VCSPStreamHandler();

    /**
     * Static so other classes can reach the current Activity; it is null between detach and
     * reattach.
     */
    public static Activity activity;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "vcsp_account");
        channel.setMethodCallHandler(new VcspAccountPlugin());

    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final MethodChannel methodChannel = new MethodChannel(
                flutterPluginBinding
                        .getFlutterEngine()
                        .getDartExecutor(),
                "vcsp_account");
        methodChannel.setMethodCallHandler(new VcspAccountPlugin());

        final EventChannel eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(),
                VCSPStreamHandler.VCSP_EVENT_CHANNEL);

        // Handlers are registered and notified before the stream handler is installed, so any
        // listen request finds them.
        registerPlugins(vCSPStreamHandler);
        vCSPStreamHandler.onAttached();
        eventChannel.setStreamHandler(vCSPStreamHandler);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        vCSPStreamHandler.onDetached();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // 目前无method
        result.notImplemented();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    /**
     * A handler added here makes its prefix routable; the order of adding decides which handler
     * wins when several prefixes match.
     */
    private static void registerPlugins(VCSPStreamHandler streamHandler) {
        streamHandler.addHandler(new AccountPluginHandler());
    }

}
