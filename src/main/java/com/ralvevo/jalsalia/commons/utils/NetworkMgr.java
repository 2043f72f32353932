/*
 * Shares one connectivity receiver across the app. getInstance builds the singleton around the
 * application context, and startListen registers it once. Each connectivity broadcast is then
 * passed to every listener along with the current connected state. stopListen unregisters only
 * when no listeners remain, so callers should remove their listener before stopping.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 网络变化广播类: tells its listeners of each connectivity change.
 */
public class NetworkMgr extends BroadcastReceiver {

    private static NetworkMgr gInstance = null;

    private final Set<INetworkListener> mListeners = Collections.synchronizedSet(new HashSet<INetworkListener>());

    private final Context mContext;

    private boolean mListening;

    public interface INetworkListener {
        void onNetworkChanged(boolean connected, NetworkInfo networkInfo);
    }

    public static synchronized NetworkMgr getInstance(Context context) {
        if (gInstance == null) {
            gInstance = new NetworkMgr(context);
        }
        return gInstance;
    }

    private NetworkMgr(Context context) {
        // The application context outlives any activity passed in, so the static singleton does
        // not keep that activity alive.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any broadcast other than the connectivity change.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = NetworkHelper.getActiveNetworkInfo(context);
        boolean connected = info != null && info.isConnected();
        INetworkListener[] listeners;
        synchronized (mListeners) {
            // Copies the listeners under the set's lock, so a listener can add or remove listeners
            // from inside its callback without breaking this loop.
            listeners = mListeners.toArray(new INetworkListener[0]);
        }
        for (INetworkListener listener : listeners) {
            try {
                listener.onNetworkChanged(connected, info);
            } catch (Exception e) {
                MyLog.error(NetworkMgr.class, "onNetworkChanged", e);
            }
        }
    }

    public NetworkMgr addNetworkListener(INetworkListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        return this;
    }

    public NetworkMgr removeNetworkListener(INetworkListener listener) {
        mListeners.remove(listener);
        return this;
    }

    /**
     * Synchronized with stopListen, so mListening and the registration stay in step; a second call
     * while registered does nothing.
     */
    public synchronized void startListen() {
        if (mListening) {
            return;
        }
        try {
            mContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mListening = true;
        } catch (Exception e) {
            MyLog.error(NetworkMgr.class, "startListen", e);
        }
    }

    /**
     * Stops only when no listener is left, so one user stopping does not silence the others.
     */
    public synchronized void stopListen() {
        if (!mListening || !mListeners.isEmpty()) {
            return;
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that is ignored, and the flag is cleared anyway.
            mContext.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        mListening = false;
    }
}
