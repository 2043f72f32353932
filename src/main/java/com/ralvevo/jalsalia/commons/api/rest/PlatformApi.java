/*
 * Fills every request with common client parameters at construction, then builds either a query
 * URL or an encrypted POST body from them. The constructor reads values through abstract getters
 * and shared configuration. Subclasses add their own values through setParam, setFields or public
 * fields, and getRequest or getSignedParams complete the map with initParam. getEncodeBody joins
 * the finished map into a key=value string, encrypts it with the timestamp and Base64-encodes it
 * behind the API key. The static ignoreMap exposes a fixed list of parameter names.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.utils.Des3Helper;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.log.VLog;

import io.fabric.sdk.android.services.network.HttpRequest;
import io.fabric.sdk.android.services.network.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public abstract class PlatformApi extends Api {

	/**
	 * Calls overridable getters before subclass field initialisers run, so overrides must not
	 * depend on subclass instance fields; SimpleApi's service path, for example, is still null
	 * here. Each value is stored once, so timestamp reflects construction time, not send time.
	 */
	public PlatformApi() {
		this.setParam("app_version", this.getAppVersion());
		this.setParam("standby_id", this.getStandby());
		this.setParam("timestamp", this.getTime());
		this.setParam("warehouse", this.getWarehouse());
		this.setParam("", this.getFdcAreaId());
		this.setParam("api_key", getApiKey());

		// skey is sent only when a secure key is configured.
		String secureKey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if (!TextUtils.isEmpty(secureKey)) {
			setParam("skey", secureKey);
		}

		this.setParam("", this.getMars());
		this.setParam("client", this.getClient());
		this.setParam("client_type", this.getClient());
		this.setParam("app_name", this.getAppName());

		// 平台标识
		this.setParam("mobile_platform", "3");
		this.setParam("mobile_channel", getStandby());
		this.setParam("deeplink_cps",this.getDeeplinkCps());
		this.setParam("other_cps",this.getOtherCps());
		this.setParam("province_id", getProvinceId());
		this.setParam("page_id",getPageId());
		this.setParam("session_id",getSessionId());
		this.setParam("phone_model",SDKUtils.getModel());
		this.setParam("",URLEncoder.encode(SDKUtils.getRom()));

		if (ApiConfig.getInstance().isDebug()) {
			this.setParam("loggingModel", "1");
		}
		if(!TextUtils.isEmpty(ApiConfig.getInstance().getDid())){
			this.setParam("did", ApiConfig.getInstance().getDid());
		}
		this.setParam("channel_flag", "0_1");
		// previewTime needs both preview mode and a positive time; with a time of 0, only
		// previewMode is sent.
		if(SDKUtils.enablePreviewMode){
		    this.setParam("previewMode", "1");
        }
        if(SDKUtils.enablePreviewMode && SDKUtils.previewTime > 0){
            this.setParam("previewTime", String.valueOf(SDKUtils.previewTime));
        }
	}

	public void setFields(String fields){
		this.setParam("fields", fields);
	}

	/**
	 * Joins the names with commas and drops the trailing comma, so ("id", "name") gives "id,name".
	 * With no names the substring end is -1, and a StringIndexOutOfBoundsException is thrown.
	 */
	public void setFields(String...names){
		StringBuilder sb = new StringBuilder();
		for(String name : names){
			sb.append(name);
			sb.append(",");
		}
		String _names = sb.toString();
		this.setParam("fields", _names.substring(0, _names.length()-1));
	}

	public void setUserToken(String usertoken){
		this.setParam("user_token", usertoken);
	}

	public void setNewCustomer(String newcustomer){
		this.setParam("newcustomer", newcustomer);
	}

	/**
	 * getDeclaredFields lists only fields declared by clz itself, whatever their access, and
	 * leaves out inherited ones. A class with no fields sends an empty fields value.
	 */
	public <T> void setFields(Class<T> clz){
		StringBuilder sb = new StringBuilder();
		Field[] fields = clz.getDeclaredFields();
		if(fields!=null){
			for(Field field : fields){
				sb.append(field.getName());
				sb.append(",");
			}
			String _names = sb.toString();
			this.setParam("fields", _names.length() > 0 ? _names.substring(0, _names.length()-1) : _names);
		}
	}

	public abstract String getService();

	/**
	 * Passes null so that getReqUrl falls back to the map built here; the map is cleared after the
	 * URL is built.
	 */
	public String getRequest() {
		this.initParam();
		this.makeSign();
		return getRequest(null);
	}

	/**
	 * Returns the live map rather than serialising it, so it is not cleared and timestamp stays
	 * readable through getTimestampParam.
	 */
	public TreeMap<String,String> getSignedParams() {
		this.initParam();
		this.makeSign();
		return getParams();
	}

	/**
	 * 获取请求的body：参数串加密后与api_key、timestamp拼接并Base64编码
	 */
	public HttpEntity getEncodeBody(Context context) {
	  // With api_key K, timestamp T and ciphertext C, the body is Base64 of "KTC". The key comes
	  // from ApiConfig, not from the map. Returns null if UTF-8 is reported unsupported; other
	  // exceptions propagate.
	  StringEntity stringEntity =null;
	try {
		 TreeMap<String, String> params = getSignedParams();
		StringBuilder argsBuilder = new StringBuilder();
		// Pairs are joined without URL encoding, in key order, such as "a=1&b=x y".
		for (Map.Entry<String, String> entry : params.entrySet()) {
		  if (entry != null) {
			  if (argsBuilder.length() > 0) {
				  argsBuilder.append("&");
			  }
			  argsBuilder.append(entry.getKey());
			  argsBuilder.append("=");
			  argsBuilder.append(entry.getValue());
			  }
		  }
		UrlUtils.urlEncode(argsBuilder.toString());
		// The same timestamp from the map is both an encryption input and part of the prefix, so
		// it must still be present, as set by the constructor.
		String aes_key = Des3Helper.aes3EncodeECB(context,getTimestampParam(),argsBuilder.toString());
		String encodeStr = ApiConfig.getInstance().getApi_key()+""+getTimestampParam()+""+aes_key;
		String base64Str = HttpRequest.Base64.encode(encodeStr);
		stringEntity = new StringEntity(new String(base64Str.getBytes(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
		  VLog.ex(e);

		}
		return  stringEntity;
	}

  /**
   * 获取请求的时间串
   */
  public String getTimestampParam() {
	  // Reads the current map, so after getRequest has cleared it this returns null.
	  return getParams().get("timestamp");
  }

  private void makeSign() {
  }

  public abstract String getClient();

  public abstract String getAppVersion();

  public abstract String getStandby();

  public abstract String getTime();

  public abstract String getWarehouse();

  public abstract String getMars();

  public abstract String getApiKey();

  public abstract String getAppName();

  public abstract String getDeeplinkCps();

  public abstract String getOtherCps();

  public abstract String getProvinceId();

  public abstract String getFdcAreaId();

  public abstract String getPageId();
  public abstract String getSessionId();
  /**
   * The capacity of seven matches the seven names added in the static block. The getter hands out
   * this shared list itself, so a change made by one caller is seen by all.
   */
  private static ArrayList<String> ignoreMap = new ArrayList<>(7);

  public static ArrayList<String> getInoreMap() {
	  return ignoreMap;
  }

  static {
	  ignoreMap.add("api_key");
	  ignoreMap.add("skey");
	  ignoreMap.add("user_token");
	  ignoreMap.add("did");
	  ignoreMap.add("eversion");
	  ignoreMap.add("edata");
	  ignoreMap.add("timestamp");
  }
}
