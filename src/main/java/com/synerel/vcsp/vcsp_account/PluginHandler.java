/*
 * Base class for one group of events on a shared event channel. A subclass supplies a name prefix,
 * and the stream handler passes it the rest of the event name. Sinks are kept per event name.
 * resetEvent drops the sinks a subclass marks as one-shot, and onDetached drops all of them.
 */
package com.synerel.vcsp.vcsp_account;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PluginHandler {

    protected static final boolean DBG = false;

    protected final Map<String, EventChannel.EventSink> sinks = new HashMap<>();

    public PluginHandler() {
    }

    /**
     * 事件名称前缀,VCSPStreamHandler根据此getEventPrefix()查找对应的处理类
     */
    protected abstract String getEventPrefix();

    protected abstract void onEventCancel(String method);

    protected void onEventListen() {
    }

    /**
     * A second listen on the same event replaces the earlier sink.
     */
    public void onEventListen(String event, EventChannel.EventSink eventSink) {
        sinks.put(event, eventSink);
        onEventListen();
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, EventChannel.EventSink> getEventsSinks() {
        return sinks;
    }


    /**
     * By default no event is one-shot, so resetEvent removes nothing.
     */
    protected boolean isOnceEvent(String event) {
        return false;
    }

    /**
     * 重置只执行一次等事件。
     */
    public void resetEvent() {
        Iterator<Map.Entry<String, EventChannel.EventSink>> iterator = sinks.entrySet().iterator();
        while (iterator.hasNext()) {
            String k = iterator.next().getKey();
            if (isOnceEvent(k)) {
                iterator.remove();
            }
        }
    }


    /**
     * Plugin 创建
     */
    public void onAttached() {
    }

    /**
     * Plugin detached.
     */
    public void onDetached() {
        sinks.clear();
    }

}
