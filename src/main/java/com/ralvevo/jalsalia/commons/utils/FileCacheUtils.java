/*
 * Keeps one FileCache per cache name in a lazily built map. Objects are stored in it as JSON text
 * through Gson, and plain strings as URL-encoded text. Each cache's folder is chosen once, when
 * the name is first requested: names registered with addUseCacheName go to the app cache
 * directory; other names go to the SD card when it has more free space than the size limit, and to
 * the app cache directory otherwise. Overloads without a cache name use a class name as the cache
 * name, so reads and writes must name the same class.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileCacheUtils {
	/**
	 * This is 50,000,000 bytes, passed on as the long size limit.
	 */
	private static final int MAX_SIZE = 50 * 1000 * 1000; //50m
	private static final int MAX_COUNT = Integer.MAX_VALUE; //不限制存放数据的数量
	public static final int TIME_DAY = 60 * 60 * 24;
	public static final int TIME_HOUR = 60 * 60;
	/**
	 * Keyed by cache name; the first limits given for a name stay in force until mkCache replaces
	 * the entry.
	 */
	private ConcurrentHashMap<String, FileCache> mInstanceMap;
	private static FileCacheUtils mInstance;
	/**
	 * Must be filled before the first get of a name, since getFile is only consulted when a cache
	 * is created.
	 */
	private static  ArrayList<String> cacheDirNameList = new ArrayList<String>();

	public static FileCacheUtils getInstance(){
		if(mInstance==null){
			mInstance = new FileCacheUtils();
		}
		return mInstance;
	}

	private Map<String, FileCache> getMap(){
		if(this.mInstanceMap==null){
			mInstanceMap = new ConcurrentHashMap<String, FileCache>();
		}
		
		return this.mInstanceMap;
	}
	
	/**
	 * Returns the existing cache even if maxSize or maxCount differ from the limits it was created
	 * with.
	 */
	public FileCache get(String cacheName, long maxSize, int maxCount){
		FileCache cache = getMap().get(cacheName);
		if(cache==null){
			cache = new FileCache(getFile(cacheName, maxSize), maxSize, maxCount);
			getMap().put(cacheName, cache);
		}
		return  cache;
	}
	
	/**
	 * 获取缓存对象
	 * @param cacheName
	 * @return
	 */
	public FileCache get(String cacheName){
		return get(cacheName, MAX_SIZE, MAX_COUNT);
	}
	
	/**
	 * 获取缓存对象
	 * @param cacheName
	 * @param maxCount
	 * @return
	 */
	public FileCache get(String cacheName, int maxCount){
		return get(cacheName, MAX_SIZE, maxCount);
	}
	
	/**
	 * 添加缓存目录名称。缓存名称如果存在该列表中，缓存存放于data目录，
	 * 否则缓存存放于sd卡目录，如果sd卡不存在，则缓存存放于data目录
	 * @param cacheName
	 */
	public static void addUseCacheName(String cacheName){
		cacheDirNameList.add(cacheName);
	}
	
	private File getFile(String cacheName, long maxSize){
		File file = null;
		if(cacheDirNameList.contains(cacheName)){
			file = new File(CommonsConfig.getInstance().getApp().getCacheDir(), cacheName);
			
		}else{
			// For example, with maxSize 50,000,000 and 30 MB free on the card, the cache falls
			// back to the app cache directory.
			if(FileHelper.getSDCardAvailableStorageSize()>maxSize){
				file = FileHelper.getSDCardFile(cacheName);
			}
			
			// Also covers the case where the card has enough space but getSDCardFile returns null.
			if(file==null){
				file = new File(CommonsConfig.getInstance().getApp().getCacheDir(), cacheName);
			}
		}
		
		return file;
	}
	
	/**
	 * 创建缓存目录
	 * @param cacheName
	 * @param maxSize
	 * @param maxCount
	 */
	public void mkCache(String cacheName, long maxSize, int maxCount){
		FileCache cache = getMap().get(cacheName);
		if(cache!=null){
			// If the stored cache fails check against the new limits, its contents are cleared and
			// a new cache built with those limits replaces it; a cache that passes is kept as it
			// is.
			if(!cache.check(maxSize, maxCount)){
				cache.clear();
				getMap().remove(cacheName);
				cache = new FileCache(getFile(cacheName, maxSize), maxSize, maxCount);
				getMap().put(cacheName, cache);
			}
		}else{
			cache = new FileCache(getFile(cacheName, maxSize), maxSize, maxCount);
			getMap().put(cacheName, cache);
		}
	}
	
	/**
	 * 删除ACache对象中指定options
	 * @param options
	 */
	public void removeCache(String cacheName, String options){
		// get creates the cache when the name is unknown, so this also sets up its folder.
		FileCache cache = get(cacheName);
		if(cache!=null){
			cache.remove(options);
		}
	}
	
	/**
	 * 删除ACache对象
	 * @param cacheName
	 */
	public void clearCache(String cacheName){
		FileCache cache = get(cacheName);
		if(cache!=null){
			cache.clear();
		}
	}
	
	/**
	 * 获取缓存对象
	 * @param cacheName
	 * @param key key
	 * @param clazz 缓存中的对象
	 */
	public <T> T getCache(String cacheName, String key, Class<T> clazz){
		FileCache cache = get(cacheName);
		if(cache!=null){
			String json = cache.getAsString(key);
			
			return new Gson().fromJson(json, clazz);
		}
		
		return null;
	}
	
	/**
	 * 获取缓存对象
	 * @param cacheName
	 * @param key key
	 */
	public String getCache(String cacheName, String key){
		FileCache cache = get(cacheName);
		if(cache!=null){
			String value = cache.getAsString(key);
			try {
				// Reverses the URL encoding applied by putStringCache; if decoding throws, the raw
				// stored text is returned.
				value = URLDecoder.decode(value, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return value;
		}
		
		return null;
	}
	
	public String getByteCache(String cacheName, String key){
		FileCache cache = get(cacheName);
		if(cache!=null){
			return cache.getByteAsString(key);
		}
		
		return null;
	}
	
	public <T> T getCache(String cacheName, String key, Type type){
		FileCache cache = get(cacheName);
		if(cache!=null){
			String json = cache.getAsString(key);
			
			return new Gson().fromJson(json, type);
		}
		
		return null;
	}
	
	/**
	 * 获取缓存对象
	 * @param key
	 * @param clazz 缓存中的对象
	 * @return
	 */
	public <T> T getCache(String key, Class<T> clazz){
		// Reads from the cache named after clazz's full name, which matches putCache(key, value)
		// because that names the cache after the value's runtime class; a value stored as a
		// java.util.ArrayList is not found with List.class.
		return getCache(clazz.getName(),key, clazz);
	}
	
	/**
	 * 存储缓存对象
	 * @param cacheName
	 * @param key
	 * @param value
	 * @param saveTime 缓存的时间,如果小于等于0，则表示持久性缓存
	 */
	public <T> boolean  putCache(String cacheName, String key, T value, int saveTime) {
		FileCache cache = get(cacheName);
		if(cache!=null){
			String json = JsonUtils.parseObj2Json(value);
			// If serialization yields null or empty text, nothing is written and false is
			// returned.
			if(!TextUtils.isEmpty(json)){
				if(saveTime>0){
					cache.put(key, json, saveTime);
				}else{
					cache.put(key, json);
				}
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 存储缓存对象
	 * @param cacheName
	 * @param key
	 * @param value
	 * @param saveTime 缓存的时间,如果小于等于0，则表示持久性缓存
	 */
	public <T> boolean  putStringCache(String cacheName, String key, String value, int saveTime) {
		try {
			// Encoding turns "a b" into "a+b". A null value makes encode throw, the error is
			// printed, and the isEmpty check below then returns false.
			value = URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileCache cache = get(cacheName);
		if(cache!=null && !TextUtils.isEmpty(value)){
				if(saveTime>0){
					cache.put(key, value, saveTime);
				}else{
					cache.put(key, value);
				}
				
				return true;
		}
		
		return false;
	}
	
	/**
	 * 存储缓存对象
	 * @param cacheName
	 * @param key
	 * @param value
	 */
	public <T> boolean  putCache(String cacheName, String key, T value) {
		return this.putCache(cacheName, key, value, 0);
	}
	
	/**
	 * 存储缓存对象
	 * @param key
	 * @param value
	 */
	public <T> boolean putCache(String key, T value, int saveTime){
		// value must be non-null, since its runtime class name picks the cache.
		return this.putCache(value.getClass().getName(),key, value, saveTime);
	}
	
	/**
	 * 存储缓存对象
	 * @param key
	 * @param value
	 */
	public <T> boolean putCache(String key, T value){
		return this.putCache(key, value, 0);
	}
}
