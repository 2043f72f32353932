/*
 * Interface for handling a message given as sender, int code and body.
 */
package com.ralvevo.jalsalia.commons.utils;

public interface IMessageHandler {
    public boolean handleMessage(Object sender, int what, Object body);

    public long getMessageHandlerId();
}
