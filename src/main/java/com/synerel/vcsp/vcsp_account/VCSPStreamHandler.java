/*
 * Routes listen and cancel requests on one event channel to the registered PluginHandlers by
 * event-name prefix. Every listen and every cancel also resets one-shot events on all handlers.
 */
package com.synerel.vcsp.vcsp_account;

import android.util.Pair;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.List;

public class VCSPStreamHandler implements EventChannel.StreamHandler {

    public static final String VCSP_EVENT_CHANNEL = "vcsp_event_channel";

    private final List<PluginHandler> handlers = new ArrayList<>();

    public void addHandler(PluginHandler handler) {
        handlers.add(handler);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // The reset runs before the new sink is stored, so a stale one-shot sink is dropped and
        // the new listener takes its place.
        reset();

        Pair<PluginHandler, String> result = getHandler(arguments);
        if (result != null) {
            result.first.onEventListen(result.second, events);
        }
    }

    @Override
    public void onCancel(Object arguments) {
        Pair<PluginHandler, String> result = getHandler(arguments);
        if (result != null) {
            result.first.onEventCancel(result.second);
        }
        // The reset runs after onEventCancel, so the handler still sees its sinks while it
        // cancels.
        reset();

    }

    private void reset() {
        for (PluginHandler handler : handlers) {
            handler.resetEvent();
        }
    }

    /**
     * Only String arguments match. Handlers are tried in the order they were added, and the first
     * whose prefix starts the event wins: prefix "account_" with event "account_login" gives
     * method "login". Anything unmatched returns null, and the request is ignored.
     */
    private Pair<PluginHandler, String> getHandler(Object arguments) {

        if (arguments instanceof String) {
            String event = (String) arguments;
            for (PluginHandler handler : handlers) {
                String prefix = handler.getEventPrefix();
                if (event.startsWith(prefix)) {
                    String method = event.substring(prefix.length());
                    return new Pair<>(handler, method);
                }
            }
        }
        return null;
    }


    public void onAttached() {
        for (PluginHandler handler : handlers) {
            handler.onAttached();
        }
    }


    public void onDetached() {
        for (PluginHandler handler : handlers) {
            handler.onDetached();
        }
    }

}
