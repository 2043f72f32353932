/*
 * Routes the app's signing and security calls either to the native SecurityConfig methods or to
 * AppConfig proxies, passing the application context whenever one exists. getSignHash prefers the
 * native signer and drops to the proxy when its preconditions fail or the native call throws.
 * getSecureKey and encodeStr instead return null on any failure.
 */
package com.ralvevo.jalsalia.commons.config;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.MyLog;

import java.util.Map;

public class GobalConfig {

	public interface GobalSwitch {
		boolean isSwitchOkHttpNetwork();

		boolean isSwitchUserBehavior();
		
		boolean isSwitchUserBehaviorNotEncode();
	}
	
	public static String getSignHash(Context context, String ts, Map<String, String> params, String secret) {
		try {
			// The native signer is tried only with a non-empty timestamp and an "skey" entry; any
			// Throwable it raises, such as UnsatisfiedLinkError when no native library loaded,
			// lands in the catch below.
			if (!TextUtils.isEmpty(ts) && params != null && params.containsKey("skey")) {
				return SecurityConfig.gs(getApplicationContext(context), params, secret);
			}
		} catch (Throwable e) {
			MyLog.error(GobalConfig.class, e);
		}
		// Fall back to the proxy signer, which does not take the "skey" entry
		MyLog.info(GobalConfig.class, "AppConfig getSignHashProxy");
		// Removal mutates the caller's map, so after a fallback the caller no longer sees "skey".
		if(params != null && params.containsKey("skey")){
			params.remove("skey");
		}
		return AppConfig.getSignHashProxy(getApplicationContext(context), params, secret);

	}

	public static int checkSignatures(Context context, String pkg) {
		return AppConfig.checkSignaturesProxy(getApplicationContext(context), pkg);
	}

	public static String getEncodeKey(Context context, String key) {
		return AppConfig.getEncodeKeyProxy(getApplicationContext(context), key);
	}

	public static int getApkState(Context context) {
		return SecurityConfig.getApkState(getApplicationContext(context));
	}

	/**
	 * A null context throws NullPointerException here; otherwise callers get the application
	 * context when it exists, else the context they passed.
	 */
	private static Context getApplicationContext(Context context) {
		if (context.getApplicationContext() != null) {
			return context.getApplicationContext();
		}

		return context;
	}

	public static String getSecureKey(Context context) {
		try{
			return SecurityConfig.getSecureKey(getApplicationContext(context));
		} catch (Throwable e){
			MyLog.error(GobalConfig.class, e);
			MyLog.info(GobalConfig.class, "AppConfig getSecureKey");
		}
		return null;
	}

	public static String encodeStr(Context context, String src, String key, String ts, int random) {
		try {
			MyLog.info(GobalConfig.class, "SecurityConfig encodeStr");
			return SecurityConfig.encodeStr(getApplicationContext(context), src, key, ts, random);
		} catch (Throwable e) {
			MyLog.error(GobalConfig.class, e);
		}
		return null;
	}
}
