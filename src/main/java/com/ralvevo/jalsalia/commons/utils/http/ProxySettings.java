/*
 * Sets or clears the JVM-wide http and https proxy properties as a pair, so both schemes point at
 * the same host and port; neither method reads its context argument.
 */
package com.ralvevo.jalsalia.commons.utils.http;

import android.content.Context;

/**
 * The HTTP proxy of this process's connections (the JVM's http/https proxy properties).
 */
public class ProxySettings {

    public static void setProxy(Context context, String host, int port) {
        // A null host or a port of zero or below clears the proxy; for example, setProxy(ctx, "h",
        // 0) acts like resetProxy.
        if (host == null || port <= 0) {
            resetProxy(context);
            return;
        }
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    public static void resetProxy(Context context) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
