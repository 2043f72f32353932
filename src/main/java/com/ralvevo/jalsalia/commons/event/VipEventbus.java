/*
 * Wraps greenrobot's default EventBus behind one eagerly created instance and logs registration
 * failures instead of throwing them. post and postSticky either deliver the event in this process
 * through EventBus or hand it to the cross-process notifier configured in CommonsConfig. No
 * overload does both, and when no notifier is configured a cross-process post is dropped.
 */
package com.ralvevo.jalsalia.commons.event;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import de.greenrobot.event.EventBus;

/**
 * eventbus的封装
 *
 * eventbus可以理解为事件总线，通知者发出事件，订阅者订阅事件，即A和B互相不认识，但是能相互通信。
 * 该类是事件总线的接口封装，使用单例模式。
 * 订阅者使用register方法订阅事件，使用unregister方法取消订阅事件
 * 通知者使用post方法发出事件，对于同一进程的订阅者，会收到事件，而分发到其他进程时，
 * 则经由CommonsConfig中设置的IMultiProcessEventPost接口实现。
 */
public class VipEventbus {

    private static VipEventbus eventbus = new VipEventbus();

    private VipEventbus() {
    }

    public static VipEventbus getDefault() {
        return eventbus;
    }

    /**
     * Registration errors are logged, as in the overload below, and are not rethrown to the
     * caller.
     */
    public void register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            MyLog.error(VipEventbus.class, e);
        }
    }

    public void register(Object subscriber, Class<?> eventType, Class... events) {
        try {
            EventBus.getDefault().register(subscriber, eventType, events);
        } catch (Exception e) {
            MyLog.error(VipEventbus.class, e);
        }
    }

    /**
     * The two unregister overloads are synchronized on this instance, so concurrent unregisters
     * run one at a time; unlike register, they let exceptions reach the caller.
     */
    public synchronized void unregister(Object subscriber, Class... events) {
        EventBus.getDefault().unregister(subscriber, events);
    }

    public synchronized void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);

    }

    public void post(Object event, boolean inAllProcess) {
        // With inAllProcess true the event is not posted locally here; it goes only to the
        // notifier, with forwardMainProcess set to true.
        if (inAllProcess) {
            if (CommonsConfig.getInstance().getMultiProcessEventPost() != null) {
                CommonsConfig.getInstance().getMultiProcessEventPost().notifyEvent(event, true);
            }
        } else {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Always cross-process, the same as post(event, true).
     */
    public void postEx(Object event) {
        if (CommonsConfig.getInstance().getMultiProcessEventPost() != null) {
            CommonsConfig.getInstance().getMultiProcessEventPost().notifyEvent(event, true);
        }
    }

    public void postSticky(Object event, boolean included) {
        // The cross-process branch uses the one-argument notifyEvent, and in that case the event
        // is not kept as sticky locally here.
        if (included) {
            if (CommonsConfig.getInstance().getMultiProcessEventPost() != null) {
                CommonsConfig.getInstance().getMultiProcessEventPost().notifyEvent(event);
            }
        } else {
            EventBus.getDefault().postSticky(event);
        }
    }

}
