/*
 * Resolves host names to IP strings and caches them in a concurrent map, calling InetAddress only
 * on a cache miss. The constructor starts the NetworkMgr from getInstance listening and registers
 * this object, so connect events can empty the cache and later lookups resolve afresh.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 域名 =>ip 解析类
 */
public class DomainAddressMgr implements NetworkMgr.INetworkListener {
    private final ConcurrentHashMap<String, String> mMap = new ConcurrentHashMap<>();
    private final NetworkMgr mNetworkMgr;
    private final Context mContext;
    /**
     * Milliseconds: 10*1000 is ten seconds.
     */
    private static final int REFRESH_INTERVAL = 10*1000;

    private long mLastRefreshTime = 0;

    public DomainAddressMgr(Context context) {
        mContext = context.getApplicationContext();
        mNetworkMgr = NetworkMgr.getInstance(context);
        mNetworkMgr.startListen();
        mNetworkMgr.addNetworkListener(this);
    }

    public boolean isHostExists(String host) {
        return mMap.containsKey(host);
    }

    /**
     * On a miss the host is resolved and cached; if that throws or gives no address, the final
     * read returns null unless another thread cached the host meanwhile.
     */
    public String getDomainHost(String host){
        if (!isHostExists(host)) {
            try {
                InetAddress inetAddress = InetAddress.getByName(host);
                if (inetAddress != null) {
                    String ip = inetAddress.getHostAddress();
                    if (!TextUtils.isEmpty(ip)) {
                        mMap.put(host, ip);
                        return ip;
                    }
                }
            } catch (Exception e) {
                MyLog.error(DomainAddressMgr.class, e);
            }
        }
        return mMap.get(host);
    }

    @Override
    public void onNetworkChanged(boolean connect, NetworkInfo info) {
        if (connect){
            long currentTime = System.currentTimeMillis();
            // Example: after a clear at 5000 ms, an event at 12000 ms is ignored (7000 < 10000),
            // while one at 15000 ms clears again.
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
