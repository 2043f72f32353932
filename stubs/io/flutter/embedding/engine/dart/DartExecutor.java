// Stand-in for Flutter's DartExecutor: the messenger of the stand-in engine, holding a handler per channel
// and what plug-ins sent on message channels.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, Object> handlers = new HashMap<>();
    private final Map<String, List<Object>> messages = new HashMap<>();

    @Override
    public synchronized void setMessageHandler(String channel, Object handler) {
        handlers.put(channel, handler);
    }

    @Override
    public synchronized Object getMessageHandler(String channel) {
        return handlers.get(channel);
    }

    @Override
    public synchronized void record(String channel, Object message) {
        sent(channel).add(message);
    }

    @Override
    public synchronized List<Object> sent(String channel) {
        return messages.computeIfAbsent(channel, k -> new ArrayList<>());
    }
}
