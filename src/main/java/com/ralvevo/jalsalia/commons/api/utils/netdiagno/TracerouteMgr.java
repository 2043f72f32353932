/*
 * Traces the route to a host name with LDNetTraceRoute, turns its per-hop results into a
 * TracerouteAPI report and caches that report as a JSON string keyed by host. getTracerouteData
 * serves the cached string and traces only on a miss; hosts that PingUtil.isIp accepts are never
 * traced, so their lookup yields null. Network connect events clear the whole cache, at most once
 * per ten seconds, so reports are rebuilt after a network change.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.ralvevo.jalsalia.commons.utils.PingUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class TracerouteMgr implements NetworkMgr.INetworkListener {
    private final ConcurrentHashMap<String, String> mMap = new ConcurrentHashMap<>();
    private final NetworkMgr mNetworkMgr;
    private final Context mContext;
    private static final int REFRESH_INTERVAL = 10*1000;
    /**
     * Hop names have the form name(address); these mark where the address starts and ends.
     */
    private static final String PARENTHESE_OPEN_PING = "(";
    private static final String PARENTHESE_CLOSE_PING = ")";

    private long mLastRefreshTime = 0;
    private volatile boolean mRefreshing = false;

    public TracerouteMgr(Context context) {
        mContext = context.getApplicationContext();
        mNetworkMgr = NetworkMgr.getInstance(context);
        mNetworkMgr.startListen();
        mNetworkMgr.addNetworkListener(this);
    }

    private synchronized void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    private synchronized boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isHostExists(String domain) {
        return mMap.containsKey(domain);
    }

    /**
     * On a miss the trace is run and stored within this call before the map is read; null comes
     * back when nothing was stored.
     */
    public String getTracerouteData(String host){
        if (!isHostExists(host)) {
            traceroute(host);
        }
        return mMap.get(host);
    }

    private void traceroute(String host) {
        if (PingUtil.isIp(host)) {
            return;
        }
        LDNetTraceRoute traceroute = new LDNetTraceRoute(mContext);
        traceroute.startTraceRoute(host);
        ArrayList<TracerouteResult> results = traceroute.getResults();
        // A null or empty result list stores nothing, leaving the host uncached so the next call
        // traces again.
        if (results != null && results.size() > 0) {
            TracerouteAPI tracerouteAPI = new TracerouteAPI();
            tracerouteAPI.routes = new ArrayList<Route>();
            for (TracerouteResult result : results) {
                // Only a hop-1 entry with a name sets host and dst_ip, and a later such entry
                // overwrites an earlier one; without one both stay null.
                if (result.hop == 1 && !TextUtils.isEmpty(result.hostName)){
                    String hostName = result.hostName;
                    int i = hostName.indexOf(PARENTHESE_OPEN_PING);
                    int j = hostName.indexOf(PARENTHESE_CLOSE_PING);
                    if (i > 0 && i < j){
                        tracerouteAPI.host = hostName.substring(0, i);
                        tracerouteAPI.dst_ip = hostName.substring(i+1, j);
                    }else {
                        tracerouteAPI.host = result.hostName;
                        tracerouteAPI.dst_ip = result.hostName;
                    }
                }
                // Entries with hop 0 or below are left out of the route list.
                if (result.hop > 0){
                    Route route = new Route();
                    route.hop = result.hop;
                    if (!TextUtils.isEmpty(result.ip)){
                        route.ip = result.ip;
                    }else {
                        route.ip = "";
                    }
                    // The result holds one timing, so it fills all three time fields; missing
                    // values become empty strings, as ip does above.
                    if (!TextUtils.isEmpty(result.ms)){
                        route.time1 = result.ms;
                        route.time2 = result.ms;
                        route.time3 = result.ms;
                    }else {
                        route.time1 = "";
                        route.time2 = "";
                        route.time3 = "";
                    }
                    tracerouteAPI.routes.add(route);
                }
            }

            // Locking mMap keeps this store from interleaving with the clear in onNetworkChanged,
            // which locks the same object; a report with no routes is not cached.
            synchronized (mMap){
                if (tracerouteAPI.routes != null && !tracerouteAPI.routes.isEmpty()){
                    try {
                        String traceroute_json = JsonUtils.parseObj2Json(tracerouteAPI);
                        if (isHostExists(host)){
                            mMap.replace(host, traceroute_json);
                        }else {
                            mMap.put(host, traceroute_json);
                        }
                    } catch (Exception e) {
                        // Nothing is cached on failure, so the next call traces again.
                        MyLog.error(getClass(), "tracerouteAPI to json fail", e);
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean connect, NetworkInfo info) {
        if (connect){
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLastRefreshTime >= REFRESH_INTERVAL){
                mLastRefreshTime = currentTime;
                synchronized (mMap){
                    if (mMap != null){
                        mMap.clear();
                    }
                }
            }
        }
    }
}
