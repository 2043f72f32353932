/*
 * Collects smart-route log maps with addLog. clearLog and sendAllLog then act on what was
 * collected, and ignoreInterval is passed through to the send.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

import java.util.Map;

public abstract class SmartRouteLogProxy {

    public abstract void addLog(Context dnsService, Map log);

    public abstract void clearLog();

    public abstract void sendAllLog(boolean ignoreInterval);

    public static SmartRouteLogProxy getNewInstance() {
        return null;
    }
}
