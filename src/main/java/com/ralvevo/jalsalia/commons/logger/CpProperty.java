/*
 * Collects key/value properties for a click event, or wraps one prebuilt object, and turns them
 * into JSON with Gson. Values pass from the put overloads into putValue, which recreates the map
 * if needed, so null or empty inputs are stored as the string "-99" rather than dropped. When a
 * structure object is set, it wins over the map in both toString and getProperty. After clear
 * nulls both holders, put still works, but get and remove return null until something is put
 * again.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击事件扩展
 */
public class CpProperty implements Cloneable {
    /**
     * putValue recreates this map after clear sets it to null, so every reader checks for null
     * first.
     */
    protected Map<String, Object> info = new HashMap<String, Object>();
    public boolean post = false;
    /**
     * When non-null, this whole object is serialized instead of the map.
     */
    protected Object structure;
    
    public CpProperty() {
        super();
    }
    
    public CpProperty(Object structure) {
        this.structure = structure;
    }
    
    public CpProperty put(String key, Number number) {
        // A null Number becomes "-99"; otherwise String.valueOf is used, so 3.5 is stored as the
        // string "3.5".
        putValue(key, number != null ? String.valueOf(number) : "-99");
        return this;
    }
    
    public CpProperty put(String key, String value) {
        // Both null and "" become "-99", which is how missing fields from fromJsonString end up
        // stored.
        putValue(key, TextUtils.isEmpty(value) ? "-99" : value);
        return this;
    }
    
    public CpProperty put(String key, Object value) {
        putValue(key, value == null ? "-99" : value);
        return this;
    }
    
    public Object remove(String key) {
        if (info != null) {
            return info.remove(key);
        }
        return null;
    }
    
    public Object get(String key) {
        if (info != null) {
            return info.get(key);
        }
        return null;
    }
    
    private void putValue(String key, Object value) {
        if (value != null) {
            if (info == null) {
                info = new HashMap<String, Object>();
            }
            info.put(key, value);
        }
    }
    
    public void clear() {
        info = null;
        structure = null;
    }
    
    @Override
    public String toString() {
        // structure takes precedence, so a non-empty map is ignored while structure is set.
        if (structure != null) {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(structure);
        } else if (info != null && !info.isEmpty()) {
            // On a Gson failure, the key names are each prefixed with a comma (keys a and b give
            // ",a,b"), reported with the exception's class name, and null is returned.
            try {
                return new GsonBuilder().disableHtmlEscaping().create().toJson(info);
            } catch (Throwable t) {
                CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("CpProperty#toString");
                StringBuilder stringBuilder = new StringBuilder();
                Set<String> keyset = info.keySet();
                for (String key : keyset) {
                    stringBuilder.append(',').append(key);
                }
                builder.addAttributesMessage(t.getClass().getSimpleName() + ": " + stringBuilder.toString());
                CrashlyticsLogUtil.logAnswers(builder.build());
            }
        }
        // This is also reached when neither holder has content, so callers must handle null.
        return null;
    }
    
    /**
     * Returns null for null input or unparsable JSON. Otherwise it returns a map with exactly six
     * keys, where an absent field reads as "" and is therefore stored as "-99".
     */
    public static CpProperty fromJsonString(String jsonString) {
        CpProperty property = null;
        if (jsonString != null) {
            property = new CpProperty();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                property.put("topPage", jsonObject.optString("topPage", ""));
                property.put("pagePath", jsonObject.optString("pagePath", ""));
                property.put("maxMemory", jsonObject.optString("maxMemory", ""));
                property.put("totalMemory", jsonObject.optString("totalMemory", ""));
                property.put("freeMemory", jsonObject.optString("freeMemory", ""));
                property.put("frescoBitmapCacheMemory", jsonObject.optString("frescoBitmapCacheMemory", ""));
            } catch (JSONException e) {
                MyLog.error(CpProperty.class, e);
                property = null;
            }
        }
        return property;
    }
    
    public Object getProperty() {
        if (structure != null) {
            return structure;
        } else if(info != null && !info.isEmpty()) {
            return info;
        }
        return null;
    }
    
    public boolean isEmpty(){
        return info == null || info.isEmpty();
    }
    
    @Override
    public CpProperty clone() throws CloneNotSupportedException {
        // super.clone copies both fields by reference, so the map is replaced with a copy to keep
        // later puts independent; structure stays shared.
        CpProperty cp = (CpProperty) super.clone();
        if (info != null) {
            cp.info = new HashMap<>();
            cp.info.putAll(info);
        }
        return cp;
    }
}
