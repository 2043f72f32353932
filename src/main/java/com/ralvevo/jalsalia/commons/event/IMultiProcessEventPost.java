/*
 * VipEventbus uses the flagged overload, passing true, and uses the plain one for sticky posts.
 */
package com.ralvevo.jalsalia.commons.event;

/**
 * 通知多进程事件总线，分发事件到其他进程
 *
 */
public interface IMultiProcessEventPost {

    public void notifyEvent(final Object event);

    public void notifyEvent(final Object event, final boolean forwardMainProcess);
}
