/*
 * Wraps the shared HTTP layer so callers can issue GET and POST requests to the platform and turn
 * the JSON envelope of code, msg, optional bizcode and data into typed results. Each public entry
 * point fetches the raw body through BaseAPI, directly or through the private get/post helpers. It
 * then passes the body through validateJson and hands the JSONObject to one of the parse2*
 * methods, which read code and msg and decode data with JsonUtils or Gson. The encrypted variants
 * first fold every parameter not on a skip list into an edata field and post it as plain text.
 * parse2List, parse2JsonArray, parse2TwoDimensionList and parse2Obj throw on a non-success code,
 * while the Rest* decoders store code and msg and leave that check to the caller.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.exception.BadRouteException;
import com.ralvevo.jalsalia.commons.api.exception.ServerErrorlException;
import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.service.BaseService;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.event.SdkEvent;
import com.ralvevo.jalsalia.commons.event.VipEventbus;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.services.network.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JalsaliaService {

	/**
	 * Success code compared by parse2List, parse2JsonArray, parse2TwoDimensionList and parse2Obj,
	 * which also accept 1 as success.
	 */
	public static final int STATUS_FINE = 200;

	/**
	 * Default timeout value, 15 * 1000 = 15000, handed to BaseAPI by the overloads that take no
	 * timeout argument.
	 */
	public static final int REQUEST_TIMEOUT = 15 * 1000;

	/**
	 * Default retry count handed to BaseAPI; the encrypted posts pass 1 instead.
	 */
	public static final int REQUEST_RETRY = 2;

    /**
     * Keys of the response envelope read by validateJson and the parse2* decoders.
     */
    private static final String MSG = "msg";
    private static final String DATA = "data";
    private static final String CODE = "code";
    private static final String BIZCODE = "bizcode";

    /**
     * GET of the api's prebuilt request URL; the raw body is returned with no envelope check, and
     * transport exceptions propagate as thrown.
     */
    public static String get(Context context, PlatformApi api) throws Exception {
    	return get(context, api.getRequest(), REQUEST_TIMEOUT, REQUEST_RETRY);
    }

    /**
     * POST of the signed parameters to the plain host; the raw body is returned unchecked.
     */
    public static String post(Context context, PlatformApi api) throws Exception {
    	return post(context, api.getHost(), api.getSignedParams(), REQUEST_TIMEOUT, REQUEST_RETRY);
    }

    /**
     * Same as post(Context, PlatformApi) but sent to the HTTPS host.
     */
    public static String postHttps(Context context, PlatformApi api) throws Exception {
        return post(context, api.getHttpsHost(), api.getSignedParams(), REQUEST_TIMEOUT, REQUEST_RETRY);
    }

    /**
     * Supplies the default timeout and then, through the next overload, the default retry count.
     */
    public static <T> RestResult<T> postHttpsRestResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException {
        return postHttpsRestResult(context, api, cls, REQUEST_TIMEOUT);
    }

    /**
     * Supplies the default retry count.
     */
    public static <T> RestResult<T> postHttpsRestResult(Context context, PlatformApi api, Class<T> cls, int timeout) throws JalsaLiaException{
        return postHttpsRestResult(context, api, cls, timeout, REQUEST_RETRY);
    }

    /**
     * Posts the signed parameters to the HTTPS host and decodes the body into a RestResult. The
     * code is not compared with STATUS_FINE here, so a server error still comes back as a
     * RestResult carrying that code and msg; only code -1 throws, inside validateJson.
     */
    public static <T> RestResult<T> postHttpsRestResult(Context context, PlatformApi api, Class<T> cls, int timeout, int retry) throws JalsaLiaException {
        String content = null;
        // A JalsaLiaException from the transport passes through unchanged, and any other exception
        // is wrapped in one, so callers only ever see JalsaLiaException.
        try {
            content = post(context, api.getHttpsHost(), api.getSignedParams(), timeout, retry);
        } catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        // A null body, or one that validateJson turns into null (rejected, empty or {}), yields
        // null rather than an empty RestResult.
        if (content != null) {
            JSONObject json = validateJson(content);
            return parse2RestResult(json, cls);
        }
        return null;
    }

    // 参数加密后以纯文本提交
    public static <T> RestResult<T> postEncrypt(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException, UnsupportedEncodingException {
        // Unlike postHttpsRestResult, retry is fixed at 1, and body building, posting and parsing
        // all sit inside the try, so any exception from those steps that is not a
        // JalsaLiaException is wrapped.
        String content = null;

        String url = api.getHttpsHost();
        try {

            // Parameters named in PlatformApi.getInoreMap() stay in clear text; every other signed
            // parameter is folded into edata.
            TreeMap<String, String> bodyMap = getNewEncodeBodyMap(context, api.getSignedParams(), PlatformApi.getInoreMap());
            if (bodyMap != null) {
                // The two null arguments and retry 1 are passed straight to
                // doPostTextPlainContent.
                content = BaseAPI.doPostTextPlainContent(context, url, bodyMap, null, null, REQUEST_TIMEOUT, 1);
            }
            if (content != null) {
                JSONObject json = validateJson(content);
                return parse2RestResult(json, cls);
            }
            return null;
        } catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }

    }

    // 参数加密后以纯文本提交
    public static <T> RestRegistResult<T> postRegisterEncrypt(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException, UnsupportedEncodingException {
        String content = null;

        String url = api.getHttpsHost();
        try {

            // Same flow as postEncrypt, but the body is decoded by parse2RestRegistResult, which
            // reads code as a String.
            TreeMap<String, String> bodyMap = getNewEncodeBodyMap(context, api.getSignedParams(), PlatformApi.getInoreMap());
            if (bodyMap != null) {
                content = BaseAPI.doPostTextPlainContent(context, url, bodyMap, null, null, REQUEST_TIMEOUT, 1);
            }
            if (content != null) {
                JSONObject json = validateJson(content);
                return parse2RestRegistResult(json, cls);
            }
            return null;
        } catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }

    }

    /**
     *
     * 将不在skipList中的参数加密放入edata，其余参数原样保留
     * @param bodyMap 原始参数
     * @param skipList 不参与加密的参数名
     * @return 加密后的参数
     */
    public static TreeMap<String, String> getNewEncodeBodyMap(Context context, TreeMap<String, String> bodyMap
            , ArrayList<String> skipList) {

        // Collects the non-skipped parameters as key=value pairs joined by &, in the TreeMap's
        // sorted key order; e.g. bodyMap {a=1, b=2, sign=s} with skipList [sign] builds a=1&b=2
        // and keeps sign=s in retMap.
        StringBuilder builder = new StringBuilder();
        String did = CommonPreferencesUtils.getValueByKey(context,"PREFERENCE_DID",String.class);

        TreeMap<String,String> retMap = new TreeMap<String,String>();
        // A null bodyMap throws NullPointerException here, and a null skipList throws it at the
        // contains call.
        for(Map.Entry<String,String> entry:bodyMap.entrySet()){
            if(entry!=null){
                if(!skipList.contains(entry.getKey())) {
                    if(builder.length()>0)
                        builder.append("&");
                    builder.append(entry.getKey());
                    builder.append("=");
                    // Values are URL-encoded before encryption so that an & or = inside a value is
                    // not read as a separator once the string is decoded.
                    builder.append(UrlUtils.urlEncode(entry.getValue()));
                }else{
                    // Skipped parameters keep their original key and unencoded value.
                    retMap.put(entry.getKey(), entry.getValue());
                }
            }
        }

        // When every parameter is skipped, or bodyMap is empty, neither edata nor eversion is
        // added and retMap holds just the skipped pairs.
        if(builder.length()>0) {
            // The joined string is encrypted by GobalConfig.encodeStr and sent under the key
            // edata.
            String content = GobalConfig.encodeStr(context,builder.toString(),null,null,0);

            retMap.put("edata", content);
            // eversion is sent as the text 0.
            retMap.put("eversion", ""+0);
        }
        return retMap;

    }

    // need encode
    public static String getMapContent(TreeMap<String, String> bodyMap) {
        // Joins all entries as key=value with &, in sorted key order, each value encoded by
        // URLEncoder with the platform default charset; e.g. {k=a b, n=1} gives k=a+b&n=1.
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String,String> entry:bodyMap.entrySet()){
            if(entry!=null){
                if(builder.length()>0)
                    builder.append("&");
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(URLEncoder.encode(entry.getValue()));


            }
        }



        return builder.toString();
    }


    /**
     * Thin wrapper over BaseAPI.doGet; every GET in this class ends here.
     */
    public static String get(Context context, String url, int timeout, int retry) throws Exception {
    	return BaseAPI.doGet(context, url, timeout, retry);
    }

    /**
     * Thin wrapper over BaseAPI.doPost used by every form POST; the encrypted posts bypass it.
     */
    public static String post(Context context, String url, TreeMap<String, String> params, int timeout, int retry) throws Exception {
    	return BaseAPI.doPost(context, url, params, timeout, retry);
    }

    /**
     * Fetches with the default timeout and retry, then validates. Returns null for a null,
     * rejected, empty or {} body, and throws BadRouteException when code is -1.
     */
    private static JSONObject get(Context context, String url) throws JalsaLiaException {
        String content = null;
        try {
        	 content = get(context, url, REQUEST_TIMEOUT, REQUEST_RETRY);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        return validateJson(content);
    }

    /**
     * Same as the two-argument get, but with a caller-chosen retry count.
     */
    private static JSONObject get(Context context, String url, int retry) throws JalsaLiaException {
        String content = null;
        try {
        	 content = get(context, url, REQUEST_TIMEOUT, retry);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        return validateJson(content);
    }

    /**
     * Parses a body the caller already has; a non-success code throws, as in parse2Obj.
     */
    public static <T> T getJson2Obj(String json, Class<T> clazz) throws JalsaLiaException {
    	return parse2Obj(validateJson(json), clazz);
    }

    /**
     * Plain-host counterpart of postHttpsRestResult, with the default timeout.
     */
    public static <T> RestResult<T> postRestResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        return postRestResult(context, api, cls, REQUEST_TIMEOUT);
    }

    /**
     * Supplies the default timeout for the plain-host register decoder.
     */
    public static <T> RestRegistResult<T> postRestRegistResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        return postRestRegistResult(context, api, cls, REQUEST_TIMEOUT);
    }

    /**
     * Supplies the default timeout for the HTTPS register decoder.
     */
    public static <T> RestRegistResult<T> postHttpsRestRegistResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        return postHttpsRestRegistResult(context, api, cls, REQUEST_TIMEOUT);
    }

    public static <T> RestResult<T> postRestResult(Context context, PlatformApi api, Class<T> cls, int timeout) throws JalsaLiaException{
        return postRestResult(context, api, cls, timeout, REQUEST_RETRY);
    }

    /**
     * Same steps as the five-argument postHttpsRestResult, but sent to api.getHost().
     */
    public static <T> RestResult<T> postRestResult(Context context, PlatformApi api, Class<T> cls, int timeout, int retry) throws JalsaLiaException{
        String content = null;
        try {
        	 content = post(context, api.getHost(), api.getSignedParams(), timeout, retry);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        if (content != null) {
        	JSONObject json = validateJson(content);
        	return parse2RestResult(json, cls);
        }
        return null;
    }

    /**
     * Retry is fixed at REQUEST_RETRY here, and the envelope's code is kept as a String by
     * parse2RestRegistResult.
     */
    public static <T> RestRegistResult<T> postRestRegistResult(Context context, PlatformApi api, Class<T> cls, int timeout) throws JalsaLiaException{
        String content = null;
        try {
        	 content = post(context, api.getHost(), api.getSignedParams(), timeout, REQUEST_RETRY);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        if (content != null) {
        	JSONObject json = validateJson(content);
        	return parse2RestRegistResult(json, cls);
        }
        return null;
    }

    /**
     * HTTPS variant of postRestRegistResult, with the same fixed retry.
     */
    public static <T> RestRegistResult<T> postHttpsRestRegistResult(Context context, PlatformApi api, Class<T> cls, int timeout) throws JalsaLiaException{
        String content = null;
        try {
            content = post(context, api.getHttpsHost(), api.getSignedParams(), timeout, REQUEST_RETRY);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        if (content != null) {
            JSONObject json = validateJson(content);
            return parse2RestRegistResult(json, cls);
        }
        return null;
    }

    /**
     * Returns the raw data object without checking code; a missing or non-object data throws
     * through parse2Data.
     */
    public static JSONObject getResultData(Context context, PlatformApi api) throws JalsaLiaException{
        JSONObject json = get(context, api.getRequest());
        return parse2Data(json);
    }

    /**
     * Each GET helper below pairs a URL source (a literal url, api.getRequest() or
     * api.getHttpsRequest()) with one parse2* decoder, and that decoder decides whether code is
     * checked.
     */
    public static <T> RestResult<T> getRestResult(Context context, String url, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, url);
        return parse2RestResult(json, cls);
    }

    public static <T> RestResult<T> getRestResult(Context context, PlatformApi api, Class<T> cls, int retry) throws JalsaLiaException{
        JSONObject json = get(context, api.getRequest(), retry);
        return parse2RestResult(json, cls);
    }

    public static <T> RestResult<T> getRestResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, api.getRequest());
        return parse2RestResult(json, cls);
    }

    public static <T> RestResult<T> getHttpsRestResult(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, api.getHttpsRequest());
        return parse2RestResult(json, cls);
    }

    /**
     * Decodes data as an object whose values become lists of cls, keyed by String, through
     * parse3RestList.
     */
    public static <T> RestMap<T> getRest3List(Context context, String url, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, url);
        return parse3RestList(json, cls);
    }

    public static <T> RestMap<T> getRest3List(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, api.getRequest());
        return parse3RestList(json, cls);
    }

    /**
     * Unlike getRestList, a non-success code throws with the server's msg, and an empty array is
     * returned as is.
     */
    public static JSONArray getRestJsonArray(Context context, PlatformApi api) throws JSONException, JalsaLiaException{
        JSONObject json = get(context, api.getRequest());
        return parse2JsonArray(json);
    }

    public static <T> RestList<T> getRestList(Context context, String url, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, url);
        return parse2RestList(json, cls);
    }

    public static <T> RestList<T> getRestList(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, api.getRequest());
        return parse2RestList(json, cls);
    }

    /**
     * POST variant of getRestList, sent to the plain host with signed parameters.
     */
    public static <T> RestList<T> postRestList(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = post(context, api.getHost(), api.getSignedParams());
        return parse2RestList(json, cls);
    }

    public static <T> RestList<T> getRestHttpsList(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException{
        JSONObject json = get(context, api.getHttpsRequest());
        return parse2RestList(json, cls);
    }

    /**
     * Throws JalsaLiaException carrying msg when code is neither 200 nor 1.
     */
    public static <T> T getResult2Obj(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException {
    	JSONObject json = get(context, api.getRequest());
        return parse2Obj(json, cls);
    }

    public static <T> T getResult2Obj(Context context, String url, Class<T> cls) throws JalsaLiaException {
        JSONObject json = get(context, url);
        return parse2Obj(json, cls);
    }

    public static <T> T postResult2Obj(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException {
    	JSONObject json = post(context, api.getHost(), api.getSignedParams());
    	return parse2Obj(json, cls);
    }

    public static <T> T postHttpsResult2Obj(Context context, PlatformApi api, Class<T> cls) throws JalsaLiaException {
        JSONObject json = post(context, api.getHttpsHost(), api.getSignedParams());
        return parse2Obj(json, cls);
    }

    /**
     * Private POST counterpart of get(Context, String). It applies the default timeout and retry,
     * wraps exceptions that are not JalsaLiaException, then validates.
     */
    private static JSONObject post(Context context, String url, TreeMap<String, String> params) throws JalsaLiaException {
        String content = null;
        try {
        	content = post(context, url, params, REQUEST_TIMEOUT, REQUEST_RETRY);
        }
        catch(JalsaLiaException e) {
            throw e;
        }
        catch(Exception e) {
            throw new JalsaLiaException(e);
        }
        return validateJson(content);

    }

    /**
     * Returns the decoded data array. The result is null when json is null, when data is an empty
     * array [], or when JsonUtils yields null.
     */
    private static <T> ArrayList<T> parse2List(JSONObject json, Class<T> cls) throws JSONException, JalsaLiaException{
        if (json != null) {
        	int code;
        	String msg;
        	try {
        		code = json.getInt(CODE);
        		msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        		throw new JalsaLiaException("不是合法的JSON格式");
        	}
        	// Both 200 and 1 count as success; any other code throws JalsaLiaException with the
        	// server's msg. msg is read before this test, so a body without msg fails even when
        	// the code is a success.
        	if (code == STATUS_FINE || code==1) {
        		JSONArray array;
        		try {
                    // On success, a data field that is absent or is not an array counts as an
                    // error, not as an empty list.
                    array = json.getJSONArray(DATA);
        		}
        		catch(JSONException e) {
        			throw new JalsaLiaException("不是合法的JSON格式");
        		}
                if (array != null) {
                	String data = array.toString();
                	// An empty array [] counts as no data, so the method returns null instead of
                	// an empty list.
                	if (validateJsonArray(data)) {
                		ArrayList<T> list = JsonUtils.parseJson2List(data, cls);
                		if (list != null) {
                			return list;
                		}
                	}
                }
        	}
            else {
            	throw new JalsaLiaException(msg);
            }
        }
        return null;
    }


    /**
     * Same code and msg check as parse2List, but data is returned as the JSONArray itself,
     * including an empty one.
     */
    private static JSONArray parse2JsonArray(JSONObject json) throws JSONException, JalsaLiaException{
        if (json != null) {
        	int code;
        	String msg;
        	try {
        		code = json.getInt(CODE);
        		msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        		throw new JalsaLiaException("不是合法的JSON格式");
        	}
        	if (code == STATUS_FINE || code==1) {
        		JSONArray array;
        		try {
                    array = json.getJSONArray(DATA);
        		}
        		catch(JSONException e) {
        			throw new JalsaLiaException("不是合法的JSON格式");
        		}
                return array;
        	}
            else {
            	throw new JalsaLiaException(msg);
            }
        }
        return null;
    }



    /**
     * Like parse2List, but data must be an array of arrays, decoded by
     * JsonUtils.parseJson2TwoDimensionList; unlike its siblings it is public.
     */
    public static <T> ArrayList<ArrayList<T>> parse2TwoDimensionList(JSONObject json, Class<T> cls) throws JSONException, JalsaLiaException{
        if (json != null) {
        	int code;
        	String msg;
        	try {
        		code = json.getInt(CODE);
        		msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        		throw new JalsaLiaException("不是合法的JSON格式");
        	}
        	if (code == STATUS_FINE || code==1) {
        		JSONArray array;
        		try {
                    array = json.getJSONArray(DATA);
        		}
        		catch(JSONException e) {
        			throw new JalsaLiaException("不是合法的JSON格式");
        		}
                if (array != null) {
                	String data = array.toString();
                	if (validateJsonArray(data)) {
                	    ArrayList<ArrayList<T>> arrayList = JsonUtils.parseJson2TwoDimensionList(data, cls);
                		if (arrayList != null) {
                			return arrayList;
                		}
                	}
                }
        	}
            else {
            	throw new JalsaLiaException(msg);
            }
        }
        return null;
    }

    /**
     * Lenient decoder: code and msg are copied when present and silently left unset otherwise.
     * code is never compared with STATUS_FINE, so callers must check obj.code themselves.
     */
    private static <T> RestList<T> parse2RestList(JSONObject json, Class<T> cls) throws JalsaLiaException{
    	RestList<T> obj = null;
        if (json != null) {
        	obj = new RestList<T>();
        	try {
        		obj.code = json.getInt(CODE);
        	}
        	catch(JSONException e) {
        	}
        	try {
        		obj.msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        	}
        	// With a null cls, only code and msg are filled.
        	if (cls != null) {
        		JSONArray array = null;
        		try {
        		    array = json.getJSONArray(DATA);
        		}
        		catch(JSONException e) {
	                // data 为单个对象时包装成数组
	                JSONObject jsonObject;
	                try {
	                    jsonObject = json.getJSONObject(DATA);
	                    if(jsonObject ==null)
	                        return obj;
	                    // A single object is wrapped, so data {"id":1} becomes [{"id":1}] and
	                    // decodes to a one-element list.
	                    array = new JSONArray();
	                    array.put(jsonObject);
	                } catch (JSONException e1) {
	                    // If data is neither an array nor an object, for example missing or a
	                    // string, the trace is printed and data stays unset.
	                    e1.printStackTrace();
	                }
        		}
        		if (array != null) {
        			String data = array.toString();
        			// An empty array leaves data unset rather than holding an empty list.
        			if (validateJsonArray(data)) {
        				ArrayList<T> list = null;
                        try {
                            list = JsonUtils.parseJson2List(data, cls);
                        } catch (JSONException e) {
                            throw new JalsaLiaException("不是合法的JSON格式");
                        }
        					if (list != null) {
        						obj.data = list;
        					}
        			}
        		}
        	}
        }
        return obj;
    }

    /**
     * Reads data as a JSON object and decodes it with JsonUtils.parseJson3List into a map from
     * each key to a list of cls. Like parse2RestList, it records code and msg without checking
     * them.
     */
    private static <T> RestMap<T> parse3RestList(JSONObject json, Class<T> cls) throws JalsaLiaException{
        RestMap<T> obj = null;
        if (json != null) {
        	obj = new RestMap<T>();
        	try {
        		obj.code = json.getInt(CODE);
        	}
        	catch(JSONException e) {
        	}
        	try {
        		obj.msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        	}
        	if (cls != null) {
        		JSONObject jsonObject = null;
        		try {
        			jsonObject = json.getJSONObject(DATA);
        		}
        		catch(JSONException e) {
        		}
        		if (jsonObject != null) {
        			String data = jsonObject.toString();
        			// validateJsonArray only rejects an empty string or [], so an empty object {}
        			// still reaches the parser.
        			if (validateJsonArray(data)) {
        				Map<String, List<T>> map = null;
                        try {
                            map = JsonUtils.parseJson3List(data, cls);
                        } catch (Exception e) {
                            throw new JalsaLiaException("不是合法的JSON格式");
                        }
        					if (map != null) {
        						obj.data = map;
        					}
        			}
        		}
        	}
        }
        return obj;
    }

    /**
     * Builds a Map<String, V> from the data object by asking Gson for the parameterized type
     * Map<String, V>; e.g. data {"a":1,"b":2} with a TypeToken<Integer> gives {a=1, b=2}. code and
     * msg are recorded without being checked.
     */
    private static <V> RestRawMap<V> parse2RestRawMap(JSONObject json, TypeToken<V> token) throws JalsaLiaException{
        RestRawMap<V> obj = null;
        if (json != null) {
            obj = new RestRawMap<V>();
            try {
                obj.code = json.getInt(CODE);
            } catch (JSONException e) {
            }
            try {
                obj.msg = json.getString(MSG);
            } catch (JSONException e) {
            }
            if (token != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = json.getJSONObject(DATA);
                } catch (JSONException e) {
                }
                if (jsonObject != null) {
                    String data = jsonObject.toString();
                    // Unlike parse3RestList, the data text is checked with
                    // BaseService.validateMessage rather than validateJsonArray.
                    if (validate(data)) {
                        Map<String, V> map = null;
                        try {
                            // Surrounding whitespace is trimmed before Gson parses, and any Gson
                            // failure becomes JalsaLiaException.
                            map = new Gson().fromJson(data.trim(), TypeToken.getParameterized(Map.class, String.class, token.getType()).getType());
                        } catch (Exception e) {
                            throw new JalsaLiaException("不是合法的JSON格式");
                        }
                        if (map != null) {
                            // data is decoded as a map of String keys to values of the token's type.
                            obj.data = map;
                        }
                    }
                }
            }
        }
        return obj;
    }

    /**
     * Returns 0 for a null object; a missing or non-numeric code throws JalsaLiaException.
     */
    private static int parse2Code(JSONObject json) throws JalsaLiaException{
    	try {
     	   return (json != null ? json.getInt(CODE) : 0);
    	}
    	catch(JSONException e) {
    		throw new JalsaLiaException("不是合法的JSON格式");
    	}
    }

    /**
     * A null object gives null; a missing or non-object data throws JalsaLiaException.
     */
    private static JSONObject parse2Data(JSONObject json) throws JalsaLiaException{
    	try {
        return (json != null ? json.getJSONObject(DATA) : null);
    	}
    	catch(JSONException e) {
    		throw new JalsaLiaException("不是合法的JSON格式");
    	}
    }

    /**
     * Strict decoder: code and msg must both be present, code must be 200 or 1, and data must be a
     * JSON object, otherwise JalsaLiaException is thrown after the JSON error is logged. Returns
     * null when json is null, when validate rejects the data text, or when JsonUtils yields null.
     */
    private static <T> T parse2Obj(JSONObject json, Class<T> cls) throws JalsaLiaException{
        if (json != null) {
        	int code;
        	String msg;
        	try {
        		code = json.getInt(CODE);
        		msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        		MyLog.error(JalsaliaService.class, e.getMessage());
        		throw new JalsaLiaException("不是合法的JSON格式");
        	}
        	if (code == STATUS_FINE || code==1) {
        		JSONObject jsonObject;
        		try {
                    jsonObject = json.getJSONObject(DATA);
        		}
        		catch(JSONException e) {
	          		MyLog.error(JalsaliaService.class, e.getMessage());
        			throw new JalsaLiaException("不是合法的JSON格式");
        		}
                if (jsonObject != null) {
                	String content = jsonObject.toString();
                	if (validate(content)) {
                		T obj = JsonUtils.parseJson2Obj(content, cls);
                		if (obj != null) {
                			return obj;
                		}
                	}
                }
        	}
            else {
            	throw new JalsaLiaException(msg);
            }
        }
        return null;
    }

    /**
     * Decodes a body the caller already holds, by the same lenient rules as the HTTP variants.
     */
    public static <T> RestResult<T> getRestResult(String json, Class<T> cls) throws JalsaLiaException {
    	return parse2RestResult(validateJson(json), cls);
    }

    /**
     * Lenient decoder: it fills code, msg and bizcode when present, logging a missing code or
     * bizcode but not a missing msg, and never compares code with STATUS_FINE.
     */
    private static <T> RestResult<T> parse2RestResult(JSONObject json, Class<T> cls) throws JalsaLiaException {
    	RestResult<T> postResult = null;
        if (json != null) {
        	postResult = new RestResult<T>();
        	try {
        		postResult.code = json.getInt(CODE);
        	}
        	catch(Exception e) {
        		MyLog.error(JalsaliaService.class, e.getMessage());
        	}
        	try {
        		postResult.msg = json.getString(MSG);
        	}
        	catch(JSONException e) {
        	}

            try {
                postResult.bizcode = json.getString(BIZCODE);
            }
            catch(Exception e) {
                MyLog.error(JalsaliaService.class, e.getMessage());
            }

        	// data is decoded only when cls is given; a null cls returns just the envelope fields.
        	if (cls != null) {
        		JSONObject jsonObject = null;
        		try {
        			jsonObject = json.getJSONObject(DATA);
        		}
        		catch(JSONException e) {
        		}
        		// Object-valued data goes through JsonUtils, and every other kind of value is
        		// handled in the else branch.
        		if (jsonObject != null) {

        			String data = jsonObject.toString();
        			if(!TextUtils.isEmpty(data)) {
        				T obj = JsonUtils.parseJson2Obj(data, cls);
        				if (obj != null) {
        					postResult.data = obj;
        				}
        			}
        		} else {
        		    // data 不是JSONObject时，类型相符则直接取值
        		    try {
        		        // A data value that is not an object is stored only if its runtime class
        		        // equals cls exactly: data "ok" with String.class is stored, but data 5
        		        // with String.class is not, and subclasses never match.
        		        Object dataObj = json.get(DATA);
        		        if(dataObj.getClass() == cls) {
        		            postResult.data = (T) dataObj;
        		        }
        		    }
        		    catch(JSONException e) {

        		    }
        		}
        	}
        }
        return postResult;
    }

    /**
     * Mirrors parse2RestResult, except that code is read with getString, so a numeric code such as
     * 200 is stored as the text 200, and bizcode is not read.
     */
    private static <T> RestRegistResult<T> parse2RestRegistResult(JSONObject json, Class<T> cls) throws JalsaLiaException {
        RestRegistResult<T> postResult = null;
        if (json != null) {
            postResult = new RestRegistResult<T>();
            try {
                postResult.code = json.getString(CODE);
            }
            catch(Exception e) {
                MyLog.error(JalsaliaService.class, e.getMessage());
            }
            try {
                postResult.msg = json.getString(MSG);
            }
            catch(JSONException e) {
            }

            if (cls != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = json.getJSONObject(DATA);
                }
                catch(JSONException e) {
                }
                if (jsonObject != null) {

                    String data = jsonObject.toString();
                    if(!TextUtils.isEmpty(data)) {
                        T obj = JsonUtils.parseJson2Obj(data, cls);
                        if (obj != null) {
                            postResult.data = obj;
                        }
                    }
                } else {

                    try {
                        Object dataObj = json.get(DATA);
                        if(dataObj.getClass() == cls) {
                            postResult.data = (T) dataObj;
                        }
                    }
                    catch(JSONException e) {

                    }
                }
            }
        }
        return postResult;
    }

    /**
     * Throws on a non-success code and returns null for an empty data array, as parse2List does.
     */
    public static <T> ArrayList<T> getResult2List(Context context, PlatformApi api, Class<T> cls) throws JSONException, JalsaLiaException {
    	JSONObject json = get(context, api.getRequest());
        return parse2List(json, cls);
    }

    /**
     * Unwraps the list from getRestList without checking the envelope's code.
     */
    public static <T> List<T> getRestList2List(Context context, PlatformApi api, Class<T> cls) throws JSONException, JalsaLiaException {
    	RestList<T> list = getRestList(context, api, cls);
        return list != null ? list.data : null;
    }

    /**
     * An empty string or [] gives null before any parsing; validateJson then requires the text to
     * be a JSON object.
     */
    public static <T> RestList<T> getRestList(String json, Class<T> cls) throws JSONException, JalsaLiaException {
    	if (validateJsonArray(json)) {
        	return parse2RestList(validateJson(json), cls);
    	}
    	return null;
    }

    /**
     * URL-based variant of getResult2List, with the same strict code check.
     */
    public static <T> ArrayList<T> getResult2List(Context context, String url, Class<T> cls) throws JSONException, JalsaLiaException {
        JSONObject json = get(context, url);
        return parse2List(json, cls);
    }

    /**
     * Fetches with the default timeout and retry and decodes through parse2TwoDimensionList.
     */
    public static <T> ArrayList<ArrayList<T>> getResult2TwoDimensionalList(Context context, PlatformApi api, Class<T> cls) throws JSONException, JalsaLiaException {
    	JSONObject json = get(context, api.getRequest());
        return parse2TwoDimensionList(json, cls);
    }

    /**
     * Returns null when validate rejects the text or when it is empty or {} after trimming;
     * otherwise the text is parsed as an object.
     */
    private static JSONObject validateJson(String data) throws JalsaLiaException {
    	if (validate(data)) {
    	    try {
                if(!TextUtils.isEmpty(data)&& !"{}".equals(data.trim())) {
        		    JSONObject json = new JSONObject(data);
                    // code -1 marks a bad route: an event carrying msg is posted on VipEventbus
                    // before BadRouteException is thrown, so listeners hear of it even if the
                    // caller catches the exception.
                    if (json.getInt(CODE) == -1) {
                        String msg = json.getString(MSG);
                        VipEventbus.getDefault().post(new SdkEvent.BadRouteEvent(msg));
                        throw new BadRouteException();
                    }
        		    return json;
                } else {
                    return null;
                }
    	    }
    	    catch (JSONException e) {
    	    	MyLog.error(JalsaliaService.class, "parse json error", e);
    	    	// A body that is not a JSON object, or that lacks code (or msg when code is -1),
    	    	// ends here as ServerErrorlException.
    	    	throw new ServerErrorlException();
    	    }
    	}
    	return null;
    }

    /**
     * Rejects only an empty string and the literal [] after trimming; the text is not parsed.
     */
    private static boolean validateJsonArray(String data) throws JalsaLiaException {
        return (!TextUtils.isEmpty(data) && !"[]".equals(data.trim()));
    }

    /**
     * The whole acceptance rule comes from BaseService.validateMessage.
     */
    private static boolean validate(String data) throws JalsaLiaException {
        return BaseService.validateMessage(data);
    }

    /**
     * Decodes the entire body into cls with no envelope handling, so cls describes the whole
     * response; an empty body gives null, and transport exceptions propagate unwrapped.
     */
    public static <T> T postObj(Context context, String url, TreeMap<String, String> parameter, Class<T> cls) throws Exception {
        String content = post(context, url, parameter, REQUEST_TIMEOUT, REQUEST_RETRY);
        if (!TextUtils.isEmpty(content)) {
            T obj = JsonUtils.parseJson2Obj(content, cls);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    /**
     * GET counterpart of postObj, by the same rules.
     */
    public static <T> T getObj(Context context, String request, Class<T> cls) throws Exception {
        String content = get(context, request, REQUEST_TIMEOUT, REQUEST_RETRY);
        if (!TextUtils.isEmpty(content)) {
            T obj = JsonUtils.parseJson2Obj(content, cls);
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }


    public static <T> T getObj(Context context, PlatformApi api, Class<T> cls) throws Exception {
        return getObj(context, api.getRequest(), cls);
    }

    public static <T> T postObj(Context context, PlatformApi api, Class<T> cls) throws Exception {
        // Sends api.getParams(), not the api.getSignedParams() used by the other posts.
        return postObj(context, api.getHost(), api.getParams(), cls);
    }

    /**
     * Returns null when json is null; otherwise returns the map, which stays unfilled when data is
     * missing, is not an object, or is rejected by validate.
     */
    public static <V> Map<String, V> getResult2Map(Context context, PlatformApi api, TypeToken<V> token) throws JalsaLiaException {
        // 目前只支持String类型为key值
        JSONObject json = get(context, api.getRequest());
        RestRawMap<V> result = parse2RestRawMap(json, token);
        if (result != null) {
            return result.data;
        }
        return null;
    }

    /**
     * POST counterpart of getResult2Map, sent to the plain host with signed parameters.
     */
    public static <V> Map<String, V> postResult2Map(Context context, PlatformApi api, TypeToken<V> token) throws JalsaLiaException {
        //目前只支持String类型为key值
        JSONObject json = post(context, api.getHost(), api.getSignedParams());
        RestRawMap<V> result = parse2RestRawMap(json, token);
        if (result != null) {
            return result.data;
        }
        return null;
    }
}
