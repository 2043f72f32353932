/*
 * Maps integer service identifiers to service objects. The thread-pool identifier yields a fresh
 * VipThreadPoolService on each call. Image and network services must first be registered through
 * initServiceLife; after that, getService returns them from a concurrent cache keyed by the
 * identifier's decimal string.
 */
package com.ralvevo.jalsalia.sdkmanager;

import static com.ralvevo.jalsalia.sdkmanager.SDKConstant.ImageService;
import static com.ralvevo.jalsalia.sdkmanager.SDKConstant.NewworkService;
import static com.ralvevo.jalsalia.sdkmanager.SDKConstant.THREAD_POOL;

import android.util.Log;

import com.ralvevo.jalsalia.sdkmanager.threadpool.VipThreadPoolService;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ConcurrentHashMap;

public class SDKManager {
	private static ConcurrentHashMap<String, Object> mServiceCache = new ConcurrentHashMap<>();
	private SDKManager() {

	}

	public static <T> T getService(@ServiceName int serviceId) {
		// 线程池每次返回新的实例
		if(serviceId == THREAD_POOL){
			return (T) new VipThreadPoolService();
		}else{
			// An identifier that has never been registered comes back as null, so callers must
			// register before asking.
			return (T) getServiceByName(serviceId);
		}
	}


	private static Object getServiceByName(@ServiceName int serviceName) {
		// The key is the decimal form of the identifier, for example 1001 becomes "1001".
		String key =""+ serviceName;
		Object service = mServiceCache.get(key);
		Log.i("SDKManager", "SDKManager getTMHService serviceName " + serviceName);
		switch (serviceName){
			case THREAD_POOL:
				service=new VipThreadPoolService();
				break;
		}
		return service;
	}


	public static void initServiceLife(Object service,@ServiceName int serviceName) {
		String key =""+ serviceName;
		switch (serviceName) {
			// 只缓存图片和网络服务
			case ImageService:
			case NewworkService:
				// The first non-null registration wins, and later registrations for the same
				// identifier are ignored.
				if (service != null && (!mServiceCache.containsKey(key))) {
					mServiceCache.put(key, service);
				}
				break;
			// Any other identifier, THREAD_POOL included, is never cached.
			default:
				break;
		}
	}

	@Retention(RetentionPolicy.SOURCE)
	private @interface ServiceName {

	}
}
