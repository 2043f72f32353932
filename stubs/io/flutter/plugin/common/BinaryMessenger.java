// Stand-in for Flutter's engine messenger (Flutter's engine is not served by any registry here).
// It keeps the handler set on each channel name, so a host or a test can call a method, listen on an
// event channel and read what a plug-in sent on a message channel, with plain Java objects, no codec.
package io.flutter.plugin.common;

import java.util.List;

public interface BinaryMessenger {

    void setMessageHandler(String channel, Object handler);

    Object getMessageHandler(String channel);

    /** Records a message that a plug-in sent on a BasicMessageChannel. */
    void record(String channel, Object message);

    /** What plug-ins sent on the given message channel so far, oldest first. */
    List<Object> sent(String channel);

    /** Sends a method call to the handler of the channel, as Dart would; notImplemented when none. */
    default void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        Object handler = getMessageHandler(channel);
        if (handler instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), result);
        } else {
            result.notImplemented();
        }
    }

    /** Listens on an event channel, as Dart's receiveBroadcastStream would. */
    default void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        Object handler = getMessageHandler(channel);
        if (handler instanceof EventChannel.StreamHandler) {
            ((EventChannel.StreamHandler) handler).onListen(arguments, sink);
        }
    }

    /** Cancels a listen on an event channel. */
    default void cancel(String channel, Object arguments) {
        Object handler = getMessageHandler(channel);
        if (handler instanceof EventChannel.StreamHandler) {
            ((EventChannel.StreamHandler) handler).onCancel(arguments);
        }
    }
}
