/*
 * Singleton that registers itself with NetworkMgr and asks DnsResolver to refresh whenever a
 * connection comes up; start must be called before any event arrives, and disconnects are ignored.
 */
package com.synerel.sdk.smartroute.internal;

import android.content.Context;
import android.net.NetworkInfo;

import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.synerel.sdk.smartroute.DnsResolver;

/**
 * Watches connectivity through NetworkMgr; when a network comes up the resolver refreshes its routes.
 */
public class NetworkMonitor implements NetworkMgr.INetworkListener {

    private static final NetworkMonitor instance = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public void start(Context context) {
        NetworkMgr.getInstance(context).addNetworkListener(this).startListen();
    }

    @Override
    public void onNetworkChanged(boolean connected, NetworkInfo networkInfo) {
        // Only a connected network triggers a refresh, sent with the enter-foreground event code.
        if (connected) {
            DnsResolver.getInstance().refresh(DnsResolver.REFRESH_EVENT_ENTER_FORGROUND);
        }
    }
}
