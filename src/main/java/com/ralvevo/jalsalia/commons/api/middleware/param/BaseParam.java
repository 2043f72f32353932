/*
 * Holds the shared request values (service, fields, paging, charsets, warehouse) that
 * ParametersUtils copies into a request's query map when it is constructed. Several getters do not
 * return their stored field. getTimestamp and getApp_name read ApiConfig on every call, and
 * getMobile_id resolves an id once and then caches it in the public field.
 */
package com.ralvevo.jalsalia.commons.api.middleware.param;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.DeviceUuidFactory;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * 请求参数基类
 * 
 * 对需要的公用参数进行初始化
 */
public class BaseParam {
	
	public String mobile_id=null;
	private String fields;
	private String service;
	private int page = 1;
	private int page_size = 10;
	public long timestamp; 
	private String app_name;
	public String warehouse;
	private String _input_charset = "UTF-8";
	private String _output_charset="UTF-8";
	private final String mobile_platform="3";
	
	class Api {
		public String apiKey;
		public String  api_secret;
		
	}
	
	public BaseParam() {
    }

	/**
	 * Falls back from ApiConfig's mid to a device UUID for the app, then to a random UUID.
	 * Assigning the public field directly also skips this whole lookup.
	 */
	public String getMobile_id() {
	    // 之前实例化为null，只会进来一次，也就是说只会获取一次的mid，以后便不会刷新
	    if(mobile_id == null){
	        mobile_id = ApiConfig.getInstance().getMid();
	    }
		if(mobile_id == null){
			mobile_id = DeviceUuidFactory.getDeviceUuid(CommonsConfig.getInstance().getApp()).toString();
			if(mobile_id==null){
				mobile_id = UUID.randomUUID().toString();
			}
		}
		return mobile_id;
	}
	
	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}
	
	

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getFields() {
		return fields;
	}
	
	/**
	 * Joins the class's declared field names with commas and cuts the last comma, so a class
	 * declaring id and name gives "id,name". A class with no declared fields gives an empty
	 * string.
	 */
	public <T>void setFields(Class<T> clazz){
		StringBuilder bui=new StringBuilder();
		Field[] fields = clazz.getDeclaredFields();
		if(fields!=null){
			for(Field f : fields){
				bui.append(f.getName());
				bui.append(",");
			}
		}else{
			bui.append(",");
		}
		String type = bui.toString();
		this.fields =  type.length() > 0 ? type.substring(0, type.length()-1) : type;
	}

	/**
	 * Joins each value's string form with commas between them, so ("id", "name") gives "id,name".
	 * A single String argument binds to setFields(String) instead, and a Class argument binds to
	 * the overload above.
	 */
	public <T>void setFields(T... typeValues){
        StringBuilder bui=new StringBuilder();
        int len = typeValues.length;
        for(int i=0;i<len;i++){
            bui.append(typeValues[i]);
            if(i!=len-1){
                bui.append(",");
            }
        }
        this.fields =  bui.toString();
    }
	
	public void setFields(String fields) {
		this.fields = fields;
	}

	
	public String get_input_charset() {
		return _input_charset;
	}

	public void set_input_charset(String _input_charset) {
		this._input_charset = _input_charset;
	}

	public String get_output_charset() {
		return _output_charset;
	}

	public void set_output_charset(String _output_charset) {
		this._output_charset = _output_charset;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	/**
	 * Adds ApiConfig's server time to the local clock in milliseconds and converts to seconds, so
	 * 5,000 + 120,000 = 125,000 ms gives 125. The stored timestamp field is not used.
	 */
	public long getTimestamp(){
		return (ApiConfig.getInstance().getServer_time()+System.currentTimeMillis())/1000;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getApp_name() {
		return ApiConfig.getInstance().getAppName();
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	
	public String getMobilePlatform() {
		return mobile_platform;
	}

	public String getApi_key(String apiKey) {
		return apiKey;
	}

	public String getApi_secret(String  api_secret) {
		return  api_secret;
	}

}
