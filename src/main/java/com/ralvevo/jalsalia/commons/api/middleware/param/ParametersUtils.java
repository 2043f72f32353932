/*
 * Builds GET request URLs for the API from a BaseParam plus global settings in ApiConfig,
 * CommonsConfig and SDKUtils. A constructor copies the common values into the sorted params map,
 * and callers may add more with addStringParam. A build method then adds api_key and, depending on
 * the method, skey, warehouse and fdc_area_id. It calls makeSign and writes the prefix plus each
 * entry as an encoded &key=value pair, turning the first '&' into '?'. The map is shared instance
 * state, so repeated builds on one object overwrite keys rather than duplicate them, and reqURL
 * holds the last URL built. The static helpers addUrlValue and wrapWapParameters work on plain
 * strings and touch no instance state.
 */
package com.ralvevo.jalsalia.commons.api.middleware.param;

import android.net.Uri;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class ParametersUtils {

	/**
	 * Orders keys by their string value, so every URL lists parameters alphabetically (api_key,
	 * app_name, client, service), and this is also the order makeSign receives. Null compares
	 * equal to anything, but addParam never inserts a null key.
	 */
	public TreeMap<String, String> params = new TreeMap<String, String>(new Comparator<Object>(){
		@Override
		public int compare(Object o1,  Object o2) {
			if(o1==null || o2==null){
				return 0;
			}
			String s1=String.valueOf(o1);
			String s2=String.valueOf(o2);
			return s1.compareTo(s2);
		}});
	private String reqURL;
	private BaseParam p;

	public static String addUrlValue(String url , String key , String value) {
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url ;
        }
        String urlInner = null ;
        if(!url.contains("/")) {
            if(url.contains("%3F") && !url.contains("%3D")) {
                urlInner = url.endsWith("%3F") ? "" : "%26" ;
            }else if(url.contains("%3F") && url.contains("%3D")) {
                urlInner  = "%26" ;
            }else {
                urlInner = "%3F" ;
            }
        }else if(url.contains("?") && !url.contains("=")) {
            urlInner = url.endsWith("?") ? "" : "&" ;
        }else if (url.contains("?") && url.contains("=")) {
            urlInner = "&" ;
        }else {
            urlInner = "?" ;
        }

        url = url + urlInner + key + "=" + value ;
        return url ;
    }

	public ParametersUtils(BaseParam p) {
		this.p = p;
		addBaseParams(p);
		addStringParam("newcustomer", ApiConfig.getInstance().getNewcustomer());
	}

	/**
	 * With fromSearch false this matches the one-argument constructor minus the newcustomer key.
	 */
	public ParametersUtils(BaseParam p , boolean fromSearch) {
		this.p = p;
		addBaseParams(p);
		if(fromSearch) {
			addStringParam("newcustomer", ApiConfig.getInstance().getNewcustomer());
		}
	}

	public static String wrapWapParameters(String url , WapParam param) {
		if(SDKUtils.isNull(url)){
			return url;
		}

		StringBuilder sb = new StringBuilder();
		String[] urls = url.split("#", 2);
		if(urls.length > 0 && !SDKUtils.isNull(urls[0])) {
			sb.append(urls[0]);
			if(urls[0].indexOf("?") < 0){
				sb.append("?");
			}

			// A url that had no '?', or that ends with one, gets width straight after the '?';
			// otherwise width follows an '&', so "…/p?a=1" gives "…/p?a=1&width=…".
			if(sb.toString().endsWith("?")) {
				sb.append("width=").append(param.getParam("width"));
			}else {
				sb.append("&width=").append(param.getParam("width"));
			}

			sb.append("&height=").append(param.getParam("height"));
			sb.append("&area_id=").append(param.getParam("area_id"));
			sb.append("&oxo_province_id=").append(param.getParam("oxo_province_id"));
			sb.append("&oxo_city_id=").append(param.getParam("oxo_city_id"));
			sb.append("&oxo_district_id=").append(param.getParam("oxo_district_id"));
			sb.append("&net=").append(param.getParam("net"));
			sb.append("&vipruid=").append(param.getParam("vipruid"));
			sb.append("&app_name=").append(param.getParam("app_name"));
			sb.append("&source=").append(param.getParam("source"));
			sb.append("&warehouse=").append(param.getParam("warehouse"));
			sb.append("&app_version=").append(param.getParam("app_version"));
			sb.append("&client=").append(param.getParam("client"));
			sb.append("&mars_cid=").append(param.getParam("mars_cid"));
			sb.append("&mobile_platform=").append(param.getParam("mobile_platform"));
			sb.append("&mobile_channel=").append(param.getParam("mobile_channel"));
			sb.append("&tab_page_id=").append(param.getParam("tab_page_id"));
			sb.append("&deeplink_cps=").append(param.getParam("deeplink_cps"));
			sb.append("&other_cps=").append(param.getParam("other_cps"));
			sb.append("&protocol_version=").append(param.getParam("protocol_version"));
			sb.append("&fdc_area_id=").append(param.getParam("fdc_area_id"));
			sb.append("&phone_model=").append(param.getParam("phone_model"));
			
			if (!TextUtils.isEmpty(ApiConfig.getInstance().getDid())) {
				sb.append("&did=").append(ApiConfig.getInstance().getDid());
			}

		}

		// The '#' and fragment are put back only when SDKUtils.isNull does not flag the fragment
		// text.
		if(urls.length > 1) {
			if(SDKUtils.isNull(urls[1])) {
				return sb.toString() ;
			}

			sb.append("#").append(urls[1]);

		}
		return sb.toString() ;
	}

	/**
	 * Copies the values every request carries. A null String value is skipped by addParam, so an
	 * unset config entry leaves its key out. rom is percent-encoded here and encoded again when a
	 * URL is built, so a space in it becomes "+" and then "%2B".
	 */
	private void addBaseParams(BaseParam p){
		this.addStringParam("service", p.getService());
		this.addStringParam("timestamp",p.getTimestamp());
		this.addStringParam("fields",p.getFields());
		this.addStringParam("client", "android");
		this.addStringParam("client_type", "android");
        this.addStringParam("app_version", ApiConfig.getInstance().getApp_version());
		this.addStringParam("mars_cid",p.getMobile_id());
		this.addStringParam("app_name",p.getApp_name());
		this.addStringParam("mobile_platform",p.getMobilePlatform());
		this.addStringParam("mobile_channel",ApiConfig.getInstance().getStandbyId());
		this.addStringParam("deeplink_cps",ApiConfig.getInstance().getDeeplink_standbyId());
		this.addStringParam("standby_id",ApiConfig.getInstance().getStandbyId());
		//添加其他渠道参数
		this.addStringParam("other_cps",ApiConfig.getInstance().getOther_standbyId());
		this.addStringParam("province_id", ApiConfig.getInstance().getProvince_id());
		this.addStringParam("page_id", CommonsConfig.getInstance().getPage_id());
		this.addStringParam("session_id", CommonsConfig.getInstance().getSession_id());
		this.addStringParam("rom", URLEncoder.encode(SDKUtils.getRom()));
        this.addStringParam("phone_model", SDKUtils.getModel());
		if(ApiConfig.getInstance().isDebug()) {
		    this.addStringParam("loggingModel", 1);
		}
		this.addStringParam("channel_flag", "0_1");
		if (!TextUtils.isEmpty(ApiConfig.getInstance().getDid())) {
			this.addStringParam("did", ApiConfig.getInstance().getDid());
		}
		
		// The token lookup is keyed by the service name, so p's service must be set before either
		// constructor runs.
		String user_token = ApiConfig.getInstance().getUsertoken(p.getService());
		if(!TextUtils.isEmpty(user_token)){
			this.addStringParam("user_token",user_token);	
		}
		if(SDKUtils.enablePreviewMode){
			this.addStringParam("previewMode", "1");
		}
		// previewTime is sent only alongside previewMode and only when it is positive. A zero or
		// negative time sends previewMode alone.
		if(SDKUtils.enablePreviewMode && SDKUtils.previewTime>0){
			this.addStringParam("previewTime", String.valueOf(SDKUtils.previewTime));
		}
	}
	
	/**
	 * Adds the same closing keys as the URL builders, signs, and returns the live params map
	 * rather than a copy. Changes the caller makes to it therefore show up in later builds on this
	 * object.
	 */
	public TreeMap<String, String> getReqURLMap(Object... objs) {
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		makeSign(params);
		return params;
	}

	/**
	 * 添加参数
	 * @param param
	 * @param value
	 */
	public void addParam(String param, String value){
		// Skips a null or empty name and a null value. Both are trimmed, and a name already
		// present has its value replaced, since the map holds one value per key. A name made only
		// of spaces passes the check and is stored as the empty key.
		if(param!=null && !"".equals(param)){
			if(value!=null){
				params.put(param.trim(), value.trim());
			}
		}
	}

	/**
	 * 添加String类型参数
	 * @param param
	 * @param value
	 */
	public void addStringParam(String param, String value){
		addParam(param, value);
	}

	/**
	 * 添加Numeric类型参数
	 * @param param
	 * @param value
	 */
	public void addStringParam(String param, Number value){
		// Unlike the String overload, a null value here throws NullPointerException from toString
		// instead of being skipped.
		addParam(param, value.toString());
	}

	public String getIntermediateReqURL(String prefix){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		makeSign(params);
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		Set<Entry<String, String>> set = params.entrySet();
        for (Entry<String, String> entry : set) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Only values are encoded, not keys. UTF-8 is a charset every Java platform must
            // support, so the unencoded fallback in the catch is not expected to run.
            try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "="
						+ value);
			}
        }
		if(!"".equals(sb.toString())){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}
		// Both checks search the whole URL text, so a prefix that contains "service" or "api_key"
		// also satisfies them.
		if(reqURL.indexOf("service") <0){
			throw new IllegalArgumentException("参数异常 ,请设置service参数");
		}
		if(reqURL.indexOf("api_key") <0){
			throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
		}
		return reqURL;
	}

	/**
	 * Unlike the other builders, this one adds neither warehouse nor fdc_area_id. Those keys
	 * appear only if they were put into the map earlier, either by the caller or by a prior build
	 * on this object.
	 */
	public String getReqUrlWithOtherWarehouse(){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		makeSign(params);
		StringBuilder sb = new StringBuilder();
		sb.append(ApiConfig.getInstance().getApiUrlPrefix(p));
		Set<Entry<String, String>> set = params.entrySet();
        for (Entry<String, String> entry : set) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "="
						+ value);
			}
        }
		if(!"".equals(sb.toString())){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}
		if(reqURL.indexOf("service") <0){
			throw new IllegalArgumentException("参数异常 ,请设置service参数");
		}
		if(reqURL.indexOf("api_key") <0){
			throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
		}
		return reqURL;
	}

	/**
	 * Adds the same keys as getIntermediateReqURL in a different order, which makes no difference
	 * because the map sorts them.
	 */
	public String getReqURL(String prefix){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		makeSign(params);
		StringBuilder sb = new StringBuilder();
		Set<Entry<String, String>> set = params.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		sb.append(prefix);
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + value);
			}
        }
		if(!"".equals(sb.toString())){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}
		if(reqURL.indexOf("service") <0){
			throw new IllegalArgumentException("参数异常 ,请设置service参数");
		}
		if(reqURL.indexOf("api_key") <0){
			throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
		}
		return reqURL;
	}

	public String getLAReqURL(String prefix){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		makeSign(params);
		StringBuilder sb = new StringBuilder();
		Set<Entry<String, String>> set = params.entrySet();
		Iterator<Entry<String, String>> it = set.iterator();
		sb.append(prefix);
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + value);
			}
        }
		if(sb.toString()!=null && sb.toString().indexOf("?")==-1){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}else{
			this.reqURL = sb.toString();
		}
        if(reqURL.indexOf("api_key") <0){
            throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
        }
		return this.reqURL;
	}

	/**
	 * Uses the API prefix that ApiConfig picks for this object's BaseParam.
	 */
	public String getReqURL(){
	    return getReqURL(ApiConfig.getInstance().getApiUrlPrefix(p));
	}

	public String getReqURL(int port){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		String skey = GobalConfig.getSecureKey(CommonsConfig.getInstance().getContext());
		if(!TextUtils.isEmpty(skey)){
			this.addStringParam("skey", skey);
		}
		makeSign(params);
		StringBuilder sb = new StringBuilder();
		// The api prefix with its port set to the one asked for.
		Uri prefix = Uri.parse(ApiConfig.getInstance().getApiUrlPrefix(p));
		sb.append(prefix.buildUpon().encodedAuthority(prefix.getHost() + ":" + port).build());
		Set<Entry<String, String>> set = params.entrySet();
        for (Entry<String, String> entry : set) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + value);
			}
        }
		if(!"".equals(sb.toString())){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}
		if(reqURL.indexOf("service") <0){
			throw new IllegalArgumentException("参数异常 ,请设置service参数");
		}
		if(reqURL.indexOf("api_key") <0){
			throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
		}
		return reqURL;
	}

	/**
	 * 获取API请求地址
	 * @return
	 */
	public String getEncodeReqURL(){
		this.addStringParam("api_key" , ApiConfig.getInstance().getApi_key());
		this.addStringParam("warehouse", ApiConfig.getInstance().getWarehouse());
		this.addStringParam("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
		makeSign(params);
		StringBuilder sb = new StringBuilder();
	    Set<Map.Entry<String, String>> set = params.entrySet();
	    Iterator<Entry<String, String>> it = set.iterator();
	    sb.append(ApiConfig.getInstance().getApiUrlPrefix(p));
	    while (it.hasNext()) {
	       Entry<String, String> entry = it.next();
	       Object key = entry.getKey();
	       Object value = entry.getValue();
	       try {
				sb.append("&" + key + "="
						+ URLEncoder.encode(String.valueOf(value), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append("&" + key + "=" + value);
			}
	    }
		if(!"".equals(sb.toString())){
			this.reqURL = sb.toString().replaceFirst("&", "?");
		}
		if(reqURL.indexOf("service") <0){
			throw new IllegalArgumentException("参数异常 ,请设置service参数");
		}
		if(reqURL.indexOf("api_key") <0){
			throw new IllegalArgumentException("参数异常 ,请设置api_key参数");
		}
		return reqURL;
	}


	/**
	 * Has no body here, so no signature is added. Every builder calls it after its last key is put
	 * and before the map is read, which is where an override in a subclass would see the complete
	 * sorted map.
	 */
	public void makeSign(TreeMap<String, String> params){
	}
}
