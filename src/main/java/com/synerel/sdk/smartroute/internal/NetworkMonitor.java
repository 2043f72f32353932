package com.synerel.sdk.smartroute.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.synerel.sdk.smartroute.DnsResolver;

/**
 * Watches connectivity; when a network comes up the resolver refreshes its routes.
 */
public class NetworkMonitor extends BroadcastReceiver {

    private static volatile NetworkMonitor instance;
    private boolean started = false;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        started = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            DnsResolver.getInstance().refresh(DnsResolver.REFRESH_EVENT_ENTER_FORGROUND);
        }
    }
}
