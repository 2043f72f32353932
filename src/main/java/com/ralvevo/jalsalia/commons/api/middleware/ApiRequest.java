/*
 * Turns raw API responses into typed results or typed exceptions, and prepares encrypted request
 * bodies. Each request helper asks BaseAPI for the body text, passes it to validateMessage, and
 * only then parses it with JsonUtils into the requested Type. Short error bodies are matched
 * against ERROR_TABLE and rethrown as their own exception subclass, with the request URL attached.
 * postEncrypt first runs getNewEncodeBodyMap, which folds every non-whitelisted parameter into a
 * single edata value before posting. The URL and parameter overloads that take a UrlFactory only
 * choose a prefix and then delegate.
 */
package com.ralvevo.jalsalia.commons.api.middleware;

import android.content.Context;

import com.ralvevo.jalsalia.commons.api.exception.CartNoGoodsException;
import com.ralvevo.jalsalia.commons.api.exception.ErrorLoginIDException;
import com.ralvevo.jalsalia.commons.api.exception.ErrorPasswordException;
import com.ralvevo.jalsalia.commons.api.exception.FavourableErrorException;
import com.ralvevo.jalsalia.commons.api.exception.JsonFormatException;
import com.ralvevo.jalsalia.commons.api.exception.LoginFaildException;
import com.ralvevo.jalsalia.commons.api.exception.NoDataException;
import com.ralvevo.jalsalia.commons.api.exception.NoGoodsException;
import com.ralvevo.jalsalia.commons.api.exception.NoSizeException;
import com.ralvevo.jalsalia.commons.api.exception.NoStockException;
import com.ralvevo.jalsalia.commons.api.exception.NotForSaleException;
import com.ralvevo.jalsalia.commons.api.exception.NotSellingException;
import com.ralvevo.jalsalia.commons.api.exception.OutOfBoundException;
import com.ralvevo.jalsalia.commons.api.exception.OverLimitException;
import com.ralvevo.jalsalia.commons.api.exception.RequireParameterMissException;
import com.ralvevo.jalsalia.commons.api.exception.ServerErrorlException;
import com.ralvevo.jalsalia.commons.api.exception.StatusParameterErrorException;
import com.ralvevo.jalsalia.commons.api.exception.UserExistsException;
import com.ralvevo.jalsalia.commons.api.exception.UserNotExistsException;
import com.ralvevo.jalsalia.commons.api.exception.UserNotFoundeException;
import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;
import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.service.UserTokenService;
import com.ralvevo.jalsalia.commons.config.GobalConfig;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.google.gson.JsonDeserializer;

import io.fabric.sdk.android.services.network.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ApiRequest {
    /**
     * Retry count passed to BaseAPI by the GET and POST helpers; postEncrypt passes 1 instead.
     */
    public static final int REQUEST_RETRY = 2;// 请求重复次数
    /**
     * Timeout in milliseconds (15000) handed to every BaseAPI call here except doUpload.
     */
    public static final int REQUEST_TIMEOUT = 15 * 1000; // 请求超时时间
    /**
     * Maps an upper-cased, trimmed response body to its exception type. Several keys share one
     * exception class, for example NO_DATA and both TIMESTAMP keys all map to NoDataException. The
     * stored instances are only a fallback: newError builds a fresh one per throw.
     */
    public static final Map<String, JalsaLiaException> ERROR_TABLE = new HashMap<String, JalsaLiaException>(23);
    /**
     * Parameter keys that getNewEncodeBodyMap copies through unencrypted; every other key goes
     * into edata.
     */
    private static ArrayList<String> ignoreMap;

    static {
        ERROR_TABLE.put("ERROR_LOGIN_ID", new ErrorLoginIDException());
        ERROR_TABLE.put("PASSWORD NOT MATCH", new ErrorPasswordException());
        ERROR_TABLE.put("LOGIN_FAILED", new LoginFaildException());
        ERROR_TABLE.put("NO_GOODS", new NoGoodsException());

        ERROR_TABLE.put("NO_SIZE", new NoSizeException());
        ERROR_TABLE.put("NO_STOCK", new NoStockException());
        ERROR_TABLE.put("NOT_FOR_SALE", new NotForSaleException());
        ERROR_TABLE.put("CART_NO_GOODS", new CartNoGoodsException());
        ERROR_TABLE.put("FAVOURABLE_ERROR", new FavourableErrorException());

        ERROR_TABLE.put("OUT_OF_BOUND", new OutOfBoundException());
        ERROR_TABLE.put("参数错误", new StatusParameterErrorException());
        ERROR_TABLE.put("REQUIRE_PARAMETER_MISS", new RequireParameterMissException());
        ERROR_TABLE.put("SERVER_ERROR", new ServerErrorlException());
        ERROR_TABLE.put("USER_EXISTS", new UserExistsException());
        ERROR_TABLE.put("USER NOT EXISTS", new UserNotExistsException());

        ERROR_TABLE.put("BRAND_NOT_SELLING", new NotSellingException());
        ERROR_TABLE.put("NO_DATA", new NoDataException());
        ERROR_TABLE.put("TIMESTAMP_OUT_OF_RANGE", new NoDataException());
        ERROR_TABLE.put("TIMESTAMP_TIMEOUT", new NoDataException());
        ERROR_TABLE.put("USER_NOT_FOUND", new UserNotFoundeException());
        ERROR_TABLE.put("OVER_LIMIT", new OverLimitException());

        // The key contains a space while the exception message uses an underscore; newError
        // repeats the same pair.
        ERROR_TABLE.put("SERVICE ERROR", new JalsaLiaException("SERVICE_ERROR"));
    }

    static {
        ignoreMap = new ArrayList<String>(7);
        ignoreMap.add("api_key");
        ignoreMap.add("skey");
        ignoreMap.add("user_token");
        ignoreMap.add("did");
        ignoreMap.add("eversion");
        ignoreMap.add("edata");
        ignoreMap.add("timestamp");
    }

    /**
     * Returns true only when the body is usable, otherwise it throws; no path returns false. Empty
     * content markers (null, "", "{}", "[]", NO_DATA and the literal in the check) become
     * NoDataException tagged with the URL.
     */
    public static boolean validateMessage(String msg, String request_url) throws JalsaLiaException {
        if (msg == null || "".equals(msg) || "{}".equals(msg.trim()) || "[]".equals(msg.trim()) || "找不到相关数据".equals(msg.trim()) || "NO_DATA".equals(msg.trim())) {
            JalsaLiaException exception = new NoDataException();
            exception.request_url = request_url;
            throw exception;
        }
        // Gets the untrimmed body, and runs before any error-table matching.
        UserTokenService.isInvalid(msg);
        msg = msg.trim();
        //只处理长度小于100服务截返回的错误异常信息;其他交给服务器自行解析处理
        if (msg.length() < 100) {
            String errorKey = msg.toUpperCase();
            JalsaLiaException exception = ERROR_TABLE.get(errorKey);
            if (null != exception) {
                // Replaces the shared table instance with a new one, so setting request_url below
                // does not change the object stored in ERROR_TABLE.
                exception = newError(errorKey, exception);
                exception.request_url = request_url;
                throw exception;
            }
        }
        return true;
    }

    /**
     * Mirrors every ERROR_TABLE key with a freshly constructed exception of the same class. A key
     * present in the table but missing here falls back to the shared instance. Keeping both lists
     * in step is required when adding an error code.
     */
    private static JalsaLiaException newError(String errorKey, JalsaLiaException shared) {
        switch (errorKey) {
            case "ERROR_LOGIN_ID": return new ErrorLoginIDException();
            case "PASSWORD NOT MATCH": return new ErrorPasswordException();
            case "LOGIN_FAILED": return new LoginFaildException();
            case "NO_GOODS": return new NoGoodsException();
            case "NO_SIZE": return new NoSizeException();
            case "NO_STOCK": return new NoStockException();
            case "NOT_FOR_SALE": return new NotForSaleException();
            case "CART_NO_GOODS": return new CartNoGoodsException();
            case "FAVOURABLE_ERROR": return new FavourableErrorException();
            case "OUT_OF_BOUND": return new OutOfBoundException();
            case "参数错误": return new StatusParameterErrorException();
            case "REQUIRE_PARAMETER_MISS": return new RequireParameterMissException();
            case "SERVER_ERROR": return new ServerErrorlException();
            case "USER_EXISTS": return new UserExistsException();
            case "USER NOT EXISTS": return new UserNotExistsException();
            case "BRAND_NOT_SELLING": return new NotSellingException();
            case "NO_DATA":
            case "TIMESTAMP_OUT_OF_RANGE":
            case "TIMESTAMP_TIMEOUT": return new NoDataException();
            case "USER_NOT_FOUND": return new UserNotFoundeException();
            case "OVER_LIMIT": return new OverLimitException();
            case "SERVICE ERROR": return new JalsaLiaException("SERVICE_ERROR");
            default: return shared;
        }
    }

    /**
     * GET flow: fetch with timeout and retries, validate, then parse into mtype. Any parse
     * exception is replaced by a JsonFormatException carrying only the URL. A parser result of
     * null is returned as null.
     */
    public static <T> T getResponseType(Context context, String request_url, Type mtype) throws Exception {
        String msg = BaseAPI.doGet(context, request_url, REQUEST_TIMEOUT, REQUEST_RETRY);
        if (validateMessage(msg, request_url)) {
            T result = null;
            try {
                result = JsonUtils.parseJson2Obj(msg, mtype);
            } catch (Exception e) {
                JalsaLiaException exception = new JsonFormatException();
                exception.request_url = request_url;
                throw exception;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Same as the simpler GET flow, but parsing goes through JsonUtils with a custom
     * JsonDeserializer registered for instanceClass.
     */
    public static <T> T getResponseType(Context context, String request_url, Type mtype, Class instanceClass, JsonDeserializer deserializer) throws Exception {
        String msg = BaseAPI.doGet(context, request_url, REQUEST_TIMEOUT, REQUEST_RETRY);
        if (validateMessage(msg, request_url)) {
            T result = null;
            try {
                result = JsonUtils.parseJson2Obj(msg, mtype, instanceClass, deserializer);
            } catch (Exception e) {
                JalsaLiaException exception = new JsonFormatException();
                exception.request_url = request_url;
                throw exception;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * POST flow: params are sent by BaseAPI.doPost, then handled exactly like the GET variant.
     */
    public static <T> T postResponseType(Context context, String request_url, TreeMap<String, String> params, Type mtype) throws Exception {
        String msg = BaseAPI.doPost(context, request_url, params, REQUEST_TIMEOUT, REQUEST_RETRY);
        if (validateMessage(msg, request_url)) {
            T result = null;
            try {
                result = JsonUtils.parseJson2Obj(msg, mtype);
            } catch (Exception e) {
                JalsaLiaException exception = new JsonFormatException();
                exception.request_url = request_url;
                throw exception;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Multipart-style flow: params may hold non-string values; BaseAPI.doUpload is called without
     * the timeout or retry constants.
     */
    public static <T> T uploadResponseType(Context context, String request_url, TreeMap<String, Object> params, Type mtype) throws Exception {
        String msg = BaseAPI.doUpload(context, request_url, params);
        if (validateMessage(msg, request_url)) {
            T result = null;
            try {
                result = JsonUtils.parseJson2Obj(msg, mtype);
            } catch (Exception e) {
                JalsaLiaException exception = new JsonFormatException();
                exception.request_url = request_url;
                throw exception;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Builds the full HTTP GET URL, with its query string, from the factory's service and
     * parameters.
     */
    public static <T> T getHttpResponseType(Context context, UrlFactory urlFactory, Type mtype) throws Exception {
        return getResponseType(context, urlFactory.getHttpUrl(), mtype);
    }

    public static <T> T getHttpResponseType(Context context, UrlFactory urlFactory, Type mtype, Class instanceClass,
                                            JsonDeserializer deserializer) throws Exception {
        return getResponseType(context, urlFactory.getHttpUrl(), mtype, instanceClass, deserializer);
    }

    public static <T> T getHttpResponseType(Context context, String url, Type mtype) throws Exception {
        return getResponseType(context, url, mtype);
    }

    /**
     * Same as the HTTP form, but the host comes from getHttpsPrefix and the query string is still
     * appended.
     */
    public static <T> T getHttpsResponseType(Context context, UrlFactory urlFactory, Type mtype) throws Exception {
        return getResponseType(context, urlFactory.getHttpsUrl(), mtype);
    }

    /**
     * Posts to the bare prefix; the parameters travel in the body rather than the URL.
     */
    public static <T> T postHttpResponseType(Context context, UrlFactory urlFactory, Type mtype) throws Exception {
        return postResponseType(context, urlFactory.getHttpPrefix(), urlFactory.getParams(), mtype);
    }

    public static <T> T postHttpsResponseType(Context context, UrlFactory urlFactory, Type mtype) throws Exception {
        return postResponseType(context, urlFactory.getHttpsPrefix(), urlFactory.getParams(), mtype);
    }

    /**
     * Encrypted POST: the factory's params are rewritten by getNewEncodeBodyMap and sent as a
     * text/plain body with a single attempt. JalsaLiaException subclasses, including validation
     * and parse errors, pass through unchanged. Any other exception is wrapped in a
     * JalsaLiaException.
     */
    public static <T> T postEncrypt(Context context, UrlFactory urlFactory, Type mtype)
            throws JalsaLiaException, UnsupportedEncodingException {
        String msg = null;
        try {
            String request_url = urlFactory.getHttpsPrefix();
            TreeMap<String, String> params = getNewEncodeBodyMap(context, urlFactory.getParams());
            if (params != null) {
                // Uses the same HTTPS prefix that is stored in request_url, so exceptions report
                // the URL that was actually called.
                msg = BaseAPI.doPostTextPlainContent(context, urlFactory.getHttpsPrefix(), params, null, null, REQUEST_TIMEOUT, 1);
            } else {
                msg = null;
            }
            if (validateMessage(msg, request_url)) {
                T result = null;
                try {
                    result = JsonUtils.parseJson2Obj(msg, mtype);
                } catch (Exception e) {
                    JalsaLiaException exception = new JsonFormatException();
                    exception.request_url = request_url;
                    throw exception;
                }
                if (result != null) {
                    return result;
                }
            }
            return null;
        } catch (JalsaLiaException e) {
            throw e;
        } catch (Exception e) {
            throw new JalsaLiaException(e);
        }
    }

    /**
     * Walks params in key order. Whitelisted keys are copied as-is; the rest are joined as
     * key=urlEncoded(value) with "&" and encoded through GobalConfig into "edata", with "eversion"
     * set to "0". Example: {api_key=k, goods_id=5, size=M} becomes {api_key=k,
     * edata=encode("goods_id=5&size=M"), eversion=0}. If every key is whitelisted, no edata or
     * eversion is added. Keys themselves are never URL-encoded.
     */
    public static TreeMap<String, String> getNewEncodeBodyMap(Context context, TreeMap<String, String> params) {
        StringBuilder encodeStr = new StringBuilder();
        String did = CommonPreferencesUtils.getValueByKey(context, "PREFERENCE_DID", String.class);
        TreeMap<String, String> newParams = new TreeMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            }
            // edata and eversion are whitelisted too, so incoming values for them are copied here
            // but overwritten below whenever encodeStr is non-empty.
            if (ignoreMap.contains(entry.getKey())) {
                newParams.put(entry.getKey(), entry.getValue());
            } else {
                if (encodeStr.length() > 0) {
                    encodeStr.append("&");
                }
                encodeStr.append(entry.getKey());
                encodeStr.append("=");
                encodeStr.append(UrlUtils.urlEncode(entry.getValue()));
            }
        }
        if (encodeStr.length() > 0) {
            newParams.put("edata", GobalConfig.encodeStr(context, encodeStr.toString(), null, null, 0));
            newParams.put("eversion", 0 + "");
        }
        return newParams;
    }

    /**
     * Serialises the map as key=value pairs joined by "&" in key order, for example {a=1,b=x y}
     * gives "a=1&b=x+y". Values are encoded with the single-argument URLEncoder.encode; keys are
     * left as they are.
     */
    public static String getMapContent(TreeMap<String, String> treeMap) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> e : treeMap.entrySet()) {
            if (e != null) {
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(e.getKey());
                result.append("=");
                result.append(URLEncoder.encode(e.getValue()));
            }
        }
        return result.toString();
    }
}
