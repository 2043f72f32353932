/*
 * Loads the jalsalia-opensdk native library when the class initializes and hands out a lazily
 * created shared instance for calling the native sign method.
 */
package com.ralvevo.jalsalia.opensdk.utils;

/**
 * Jni 包装类
 */
public class CommNative {
	
	static {
		System.loadLibrary("jalsalia-opensdk");
	}
	
	private static CommNative sInstance = null;
	
	private CommNative() {}
	
	public static CommNative getInstance() {
		if(sInstance == null) {
			sInstance = new CommNative();  
		}
		return sInstance;
	}
	 public native String sign(String param1, String param2, String param3, String param4, String param5);
}
