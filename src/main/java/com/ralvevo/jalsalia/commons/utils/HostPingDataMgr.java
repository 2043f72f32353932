/*
 * Keeps ping results per host name, one more result for a fixed public host, and the current DNS
 * address, and refreshes them on a shared thread pool. The constructor registers with NetworkMgr
 * and starts a first refresh. Later refreshes come from onNetworkChanged when the network is
 * available and at least REFRESH_INTERVAL ms have passed, and each one first clears the per-host
 * map. getHostPingData creates and pings a missing host on the caller's thread, while refreshes
 * write results from the background.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class HostPingDataMgr implements NetworkMgr.INetworkListener {
	private static final int REFRESH_INTERVAL = 10000;
	
	/**
	 * The pool is sized to the processor count, with at least one thread, and it is public, so
	 * other code may submit work to it as well.
	 */
	public static final ExecutorService TRACEROUTE_THREAD_POOL = Executors.newFixedThreadPool(
			Runtime.getRuntime().availableProcessors() >= 1 ? Runtime.getRuntime().availableProcessors() : 1);
	
	private final ConcurrentHashMap<String, PingResult> mMap = new ConcurrentHashMap<String, PingResult>();
	private volatile String mDns = null;
	private final PingResult mBaidu = new PingResult();
	private long mLastRefreshTime = 0;
	private volatile boolean mRefreshing = false;
	private final Context mContext;
	private final NetworkMgr mNetworkMgr;

	public HostPingDataMgr(Context context) {
		// Keeping the application context avoids holding on to an Activity that a caller passes
		// in.
		mContext = context.getApplicationContext();
		mNetworkMgr = NetworkMgr.getInstance(context);
		mNetworkMgr.startListen();
		mNetworkMgr.addNetworkListener(this);
		refreshPingData();
	}
	
	public boolean isHostExists(String host) {
		return mMap.containsKey(host);
	}

	public PingResult getHostPingData(String host) {
		PingResult rst = mMap.get(host);
		// A missing host gets an empty result stored before it is pinged, so a refresh running at
		// the same time includes it in its key loop.
		if (rst == null) {
			synchronized (mMap) {
				rst = new PingResult();
				mMap.put(host, rst);
			}
			ping(host, rst);
		}
		return rst;
	}

	public PingResult getBaiduPingData() {
		return mBaidu;
	}

	public String getDns() {
		return mDns;
	}
	
	private synchronized void setDns(String dns) {
		this.mDns = dns;
	}

	/**
	 * Rounds a numeric string to the nearest integer, e.g. "12.6" gives 13; null, empty or
	 * unparseable input gives 0.
	 */
	private int parseSpeed(String speed) {
		try {
			if (!TextUtils.isEmpty(speed)) {
				return Math.round(Float.parseFloat(speed));
			}
		} catch (Exception e) {
			MyLog.error(getClass(), "parseSpeed", e);
		}
		return 0;
	}
	
	private void ping(String host, PingResult rst) {
		MyLog.info(getClass(), "ping:" + host);
		String[] res = PingUtil.ping(host);
		// When the ping yields nothing, the result keeps its previous values, which are null for a
		// new entry.
		if (res != null && res.length > 0) {
			rst.setIp(res[0]);
			rst.setResponseTime(String.valueOf(parseSpeed(res[1])));
		}
	}
	
	private synchronized void setRefreshing(boolean refreshing) {
		this.mRefreshing = refreshing;
	}
	
	private synchronized boolean isRefreshing() {
		return mRefreshing;
	}
	
	private void refreshPingData() {
		// The flag stops refreshes from overlapping; it is cleared at the end of the background
		// task or when the pool rejects the task.
		if (isRefreshing()) {
			return;
		}
		setRefreshing(true);
		MyLog.info(getClass(), "refreshPingData");
		try {
			Task.call(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					String dns = PingUtil.getDnsIp();
					if (!TextUtils.isEmpty(dns)) {
						setDns(dns);
					}
					ping("www.baidu.com", mBaidu);
					// Right after a network change the map has just been cleared, so this loop
					// then pings only the hosts requested again since.
					for (String host : mMap.keySet()) {
						ping(host, mMap.get(host));
					}
					setRefreshing(false);
					return null;
				}
			}, TRACEROUTE_THREAD_POOL);
		} catch (RejectedExecutionException e) {
			MyLog.error(getClass(), "refreshPingData", e);
			setRefreshing(false);
		}
	}

	@Override
	public void onNetworkChanged(boolean isNetworkAvailable, NetworkInfo networkInfo) {
		if (isNetworkAvailable) {
			long cur = System.currentTimeMillis();
			// mLastRefreshTime starts at 0, so the first available-network event passes; e.g.
			// events at 20000 and 26000 ms cause only one refresh, and the next is allowed from
			// 30000 on.
			if ((cur - mLastRefreshTime) >= REFRESH_INTERVAL) {
				mLastRefreshTime = cur;
				synchronized (mMap) {
					if(mMap != null)
						mMap.clear();
				}
				refreshPingData();
			}
		}
		MyLog.info(getClass(), "onNetworkChanged:isConnected=" + isNetworkAvailable);
	}
	
	public void removeNetworkListener(){
		if(mNetworkMgr!=null)
			mNetworkMgr.removeNetworkListener(this);
	}
	
	/**
	 * Holds the resolved IP and the rounded response time as strings; the volatile fields let
	 * readers on other threads see the values the refresh thread wrote.
	 */
	public static class PingResult {
		volatile String ResponseTime;
		volatile String Ip;
		
		public String getResponseTime() {
			return ResponseTime;
		}
		public synchronized void setResponseTime(String responseTime) {
			this.ResponseTime = responseTime;
		}
		public String getIp() {
			return Ip;
		}
		public synchronized void setIp(String ip) {
			this.Ip = ip;
		}
	}
}
