/*
 * Collects request parameters in a sorted map and turns them into a query string appended to a
 * host that subclasses supply. Callers add values through the setParam overloads. getRequest or
 * getHttpsRequest then runs initParam, which copies public fields read by reflection and the user
 * token into the map. getReqUrl then serialises the map and drops it. Because the map is dropped
 * after each serialisation, one built URL uses up every parameter added so far, and a later call
 * starts from an empty map.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.utils.Des3Helper;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class Api {

    /**
     * 默认字典顺序升序排序
     */
    private TreeMap<String, String> params = null;

    /**
     * Creates the map lazily, so a fresh one appears after getReqUrl sets the field to null. Keys
     * are compared as strings, so "api_key" sorts before "timestamp".
     */
    protected TreeMap<String, String> getParams() {
        if (params == null) {
            params = new TreeMap<String, String>(new Comparator<Object>() {

                @Override
                public int compare(Object o1, Object o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    return String.valueOf(o1).compareTo(String.valueOf(o2));
                }
            });
        }
        return params;
    }

    protected void initParam() {
        // getFields returns public fields, including inherited ones, so a subclass field named
        // bizType becomes parameter bizType. The Object overload of setParam is chosen here
        // because field.get returns Object, so null or non-String field values are skipped.
        Field[] fields = getClass().getFields();
        if(fields!=null&&fields.length>0){
            // The try wraps the whole loop, so an exception on one field also stops every later
            // field from being added.
            try {
                for(Field field : fields){
                    this.setParam(field.getName(), field.get(this));
                }
            } catch (Exception e) {
                MyLog.error(Api.class, "setparam error", e);
            }
        }

        // Requires this to be a PlatformApi, or the cast throws ClassCastException. The token is
        // looked up by the service path.
        String usertoken = ApiConfig.getInstance().getUsertoken(((PlatformApi)this).getService());
        if (!TextUtils.isEmpty(usertoken)) {
            this.setParam("user_token", usertoken);
        }
    }

    /**
     * Stores only String values; any other type, or null, is ignored. Calls whose argument is
     * declared as String resolve to the String overload instead.
     */
    public Api setParam(String name, Object param) {
        if (param instanceof String) {
            if (!(TextUtils.isEmpty(name) || param == null)) {
                getParams().put(name.trim(), String.valueOf(param).trim());
            }
        }
        return this;
    }

    public Api setParam(String name, boolean param) {
        getParams().put(name.trim(), param+"");
        return this;
    }
    public Api setParam(String name, int param) {
        if (!TextUtils.isEmpty(name)) {
            getParams().put(name.trim(), param+"");
        }
        return this;
    }
    public Api setParam(String name, long param) {
        if (!TextUtils.isEmpty(name)) {
            getParams().put(name.trim(), param+"");
        }
        return this;
    }
    /**
     * Unlike the Object overload, a null or empty value is stored as "" rather than skipped. Names
     * are trimmed, so " a " and "a" share one key and the later call wins.
     */
    public Api setParam(String name, String param) {
        if (!TextUtils.isEmpty(name)) {
        	param = TextUtils.isEmpty(param) ? "" : param.trim();
            getParams().put(name.trim(), param);
        }
        return this;
    }

    /**
     * Encrypts non-null values with Des3Helper before storing them, trimmed; a null or empty value
     * is stored as "".
     */
    public Api setEncryptParam(String name, String param) {
        if (!TextUtils.isEmpty(name)) {
            if(param != null){
                try{
                    param = Des3Helper.des3EncodeECB(param,1);
                }catch (Exception e){
                    MyLog.error(getClass(),e);
                }
            }
            param = TextUtils.isEmpty(param) ? "" : param.trim();
            getParams().put(name.trim(), param);
        }
        return this;
    }

    /**
     * Each entry becomes "&key=value", with the value URL-encoded in UTF-8 and the key left as is,
     * and then the first "&" becomes "?". For example {a=1, b=x y} gives "?a=1&b=x+y", and an
     * empty map gives "". An exception stops the loop and keeps what was built. Clearing the field
     * afterwards means values set in a constructor do not carry into a second request.
     */
    private String getReqUrl(TreeMap<String, String> params) {
        String url = null;
        if (params == null) {
            params = this.getParams();
        }
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> i = params.entrySet().iterator();
        try {
            while (i.hasNext()) {
                Map.Entry<String, String> e = i.next();
                sb.append("&" + e.getKey() + "="+URLEncoder.encode(e.getValue(), "utf-8"));
            }
        } catch (Exception e) {
        }
        url = sb.toString();
        if (!TextUtils.isEmpty(url)) {
            url = url.replaceFirst("&", "?");
        }
        // 清空已使用的请求参数
        this.params = null;
        return url;
    }

    public String getRequest(TreeMap<String, String> params) {
        return getHost() + getReqUrl(params);
    }

    protected abstract String getHost();
    protected abstract String getHttpsHost();

    public String getHttpsRequest(TreeMap<String, String> params) {
        return getHttpsHost() + getReqUrl(params);
    }

    /**
     * Runs initParam first, so public fields and the user token are in the map before it is
     * serialised.
     */
    public String getHttpsRequest() {
        this.initParam();
        return this.getHttpsRequest(this.getParams());
    }

    public String getRequest() {
        this.initParam();
        return this.getRequest(this.getParams());
    }

}
