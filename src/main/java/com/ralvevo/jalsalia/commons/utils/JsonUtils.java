/*
 * Static helpers that convert between JSON text and Java objects with Gson, plus org.json and Gson
 * tree APIs for arrays, maps and a server envelope with code and data fields. Each Gson-based
 * method builds its own Gson per call. Many methods return null for null input, and the list and
 * map parsers also return null for an empty string. Several of them log the JSON or the parsed
 * object through MyLog when CommonsConfig reports debug mode.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns the named member as text: a string member as it is, objects and arrays as their
     * JSON. It throws JSONException when info is not a JSON object or the key is absent, and a
     * null info fails at trim.
     */
    public static String getJson2String(String info, String name) throws JSONException{
    	
    	if (name == null) {
    		return null;
    	}
    	
    	JSONObject jsonObject = new JSONObject(info.trim());
    	
    	String json = jsonObject.get(name).toString();
    	
    	if (CommonsConfig.getInstance().isDebug() ) {
            MyLog.debug(JsonUtils.class,"getJson2String >>" + json);
        }
    	
    	return json;
    }
    
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将对象转换为json字符串
     * ----------------------------------------------------------------------------------------------------------	 
     * @param obj	
     * 	待转换的对象
     * @return
     * 	json字符串
     */
    public static String parseObj2Json(Object obj){
    	if (obj == null) {
    		return null;
    	}
    	
    	// Gson's default naming is used, so JSON keys match the Java field names.
    	String json = new Gson().toJson(obj);
    	
    	if (CommonsConfig.getInstance().isDebug() ) {
            MyLog.debug(JsonUtils.class,"parseObj2Json >> " + json);
        }
    	
    	return json;
    }
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将对象转换为json字符串
     * ----------------------------------------------------------------------------------------------------------	 
     * @param obj	
     * 	待转换的对象
     * @return
     * 	json字符串
     */
    public static String parseObj2JsonOnField(Object obj){
    	if (obj == null) {
    		return null;
    	}
    	
    	// LOWER_CASE_WITH_DASHES turns a field such as userName into the key user-name, unlike
    	// parseObj2Json.
    	String json = new GsonBuilder()
		.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES).create().toJson(obj);
    	
    	if (CommonsConfig.getInstance().isDebug() ) {
            MyLog.debug(JsonUtils.class,"parseObj2JsonOnField >> " + json);
        }
    	
    	return json;
    }
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将json字符串转换为对象
     * ----------------------------------------------------------------------------------------------------------	 
     * @param <T>	
     * @param object	
     * 	json字符串
     * @param clazz	
     * 	对象的class结构体
     * @return
     * 	对象
     */
    public static <T> T parseJson2Obj(String object,Class<T> clazz){
    	if (object == null) {
    		return null;
    	}
        T obj = null;
        Gson gson = new Gson();
        // Any failure, whether malformed JSON or a type mismatch, is swallowed and yields null,
        // while the Type-based overloads let Gson's exception escape.
        try {
            obj = gson.fromJson(object.trim(), clazz);
        } catch (Exception e) {
        }
    	
    	if (CommonsConfig.getInstance().isDebug() && obj != null) {
            MyLog.debug(JsonUtils.class,"parseJson2Obj >> " + obj.toString());
        }
    	
    	return obj;
    }
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将json字符串转换为对象
     * ----------------------------------------------------------------------------------------------------------	 
     * @param <T>	
     * @param object	
     * 	json字符串
     * @param type	
     * 	对象的类型
     * @return
     * 	对象
     */
    public static <T> T parseJson2Obj(String object,Type type){
    	if (object == null) {
    		return null;
    	}
    	// A Type allows generic targets such as a list built with TypeToken.
    	T obj = new Gson().fromJson(object.trim(), type);
    	
    	if (CommonsConfig.getInstance().isDebug() && obj != null) {
            MyLog.debug(JsonUtils.class,"parseJson2Obj >> " + obj.toString());
        }
    	
    	return obj;
    }
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将json字符串转换为对象
     * ----------------------------------------------------------------------------------------------------------	 
     * @param <T>	
     * @param object	
     * 	json字符串
     * @param type	
     * 	对象的类型
     * @param tempClazz	
     * 	注册反序列化器的class
     * @param mJsonDeserializer	
     * 	反序列化器
     * @return
     * 	对象
     */
    public static <T> T parseJson2Obj(String object,Type type,Class tempClazz,JsonDeserializer mJsonDeserializer){
    	if (object == null) {
    		return null;
    	}
    	
    	// registerTypeAdapter binds the deserializer to exactly tempClazz, so it runs only where
    	// that class appears inside the target type.
    	Gson gson = new GsonBuilder()  
        .registerTypeAdapter(tempClazz, mJsonDeserializer).create();
    	T obj = gson.fromJson(object.trim(), type);
    	
    	if (CommonsConfig.getInstance().isDebug() && obj != null) {
            MyLog.debug(JsonUtils.class,"parseJson2Obj >> " + obj.toString());
        }
    	
    	return obj;
    }
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 使用Gson将json字符串转换为对象List
     * ----------------------------------------------------------------------------------------------------------	 
     * @param <T>	
     * @param object	
     * 	json字符串 一维结构
     * @param clazz	
     * 	对象的class结构体
     * @return
     * 	对象集
     * @throws JSONException 
     */
    public static <T> ArrayList<T> parseJson2List(String object,Class<T> clazz) throws JSONException{
    	// Only object elements are converted and other entries are skipped, so the list can be
    	// shorter than the array; text that is not an array throws JSONException.
    	if (object != null && !"".equals(object)) {
    		
    		Gson gson = new Gson();
    		
    		ArrayList<T> arrayList = new ArrayList<T>();
    		JSONArray jsonArray = new JSONArray(object.trim());
    		for (int i = 0, count = jsonArray.length(); i < count; i++) {
    			JSONObject jo = jsonArray.optJSONObject(i);
    			if (jo != null) {
    				// Each element is turned back into text and parsed by Gson on its own.
    				T t = gson.fromJson(jo.toString(), clazz);
    				arrayList.add(t);
    			} 
    		}
    		return arrayList;
		}
    	return null;
    }
    
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * 将json对象中的数组字段解析为对象列表
     * ----------------------------------------------------------------------------------------------------------
     * @throws JSONException 
     */
    public static <T> Map<String, List<T>> parseJson3List(String json,Class<T> clazz) throws JSONException {
		// Keeps only top-level members whose value is an array, with each element converted to
		// clazz; for {"a":[{}],"b":1} the map holds just key a. Text that is not an object makes
		// parseJson throw.
		if (json != null && !"".equals(json)){
			Map<String, List<T>> productMap = new HashMap<String, List<T>>();
			JsonObject jsonObject = parseJson(json);
			Set<Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
			for (Entry<String, JsonElement> entry : entrySet) {
				String key = entry.getKey();
				JsonElement value = entry.getValue();
				if (value instanceof JsonArray) {
					JsonArray asJsonArray = (JsonArray) value;
					List<T> toList = toList(asJsonArray, clazz);
					productMap.put(key, toList);
				}
			}
			return productMap;
		}
		return null;
	}
    
    /**
     * ----------------------------------------------------------------------------------------------------------
     * 方法简介：
     * json转map对象
     * ----------------------------------------------------------------------------------------------------------
     * @param json
     * @return
     */
    public static Map<String, String> parseJson2Map(String json) {
		if (json != null && !"".equals(json)) {
			Gson gson = new Gson();
			Type type = new TypeToken<Map<String,String>>(){}.getType();
			// Numbers and booleans become strings, but a nested object or array as a value makes
			// Gson throw.
			Map<String, String> map = gson.fromJson(json.trim(), type);
			return map;
		}
		return null;
	}
    
     /**
     *  方法简介：
     * 使用Gson将json字符串转换为对象List
     * @param <T>	
     * @param object	
     * 	json字符串 二维结构
     * @param clazz	
     * 	对象的class结构体
     * @return
     * 	对象集
     * @throws JSONException 
     */
    public static <T> ArrayList<ArrayList<T>> parseJson2TwoDimensionList(String object,Class<T> clazz) throws JSONException{
    	// Outer entries that are not arrays are skipped, and non-object entries inside each inner
    	// array are skipped; an inner array holding no objects still adds an empty list.
    	if (object != null && !"".equals(object)) {
    		Gson gson = new Gson();
    		ArrayList<ArrayList<T>> arrayList = new ArrayList<ArrayList<T>>();
    		JSONArray jsonFArray = new JSONArray(object.trim());
    		for (int i = 0, fCount = jsonFArray.length(); i < fCount; i++) {
    			JSONArray jsonArray = jsonFArray.optJSONArray(i);
    			if (jsonArray != null) {
    				ArrayList<T> tArrayList = new ArrayList<T>();
    				for (int j = 0, sCount = jsonArray.length(); j < sCount; j++) {
    					JSONObject jo = jsonArray.optJSONObject(j);
    					if (jo != null) {
    						T t = gson.fromJson(jo.toString(), clazz);
    						tArrayList.add(t);
    					}
    				} 
    				arrayList.add(tArrayList);
    			} 
    		}
    		return arrayList;
		}
    	return null;
    }
    
   
    // --------------------------------------------------------------------------------------------------
    // 封装代码 供Gson解析API
    // --------------------------------------------------------------------------------------------------
    
    public static JsonObject parseJson(String json) {
		JsonParser jsonParser = new JsonParser();
		// getAsJsonObject throws when the parsed text is not a JSON object.
		return jsonParser.parse(json).getAsJsonObject(); // 获取数据
	}
    public static <T> List<T> toList(JsonArray jsonArray,Class<T> clazz){
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		// Every element is converted, with no skipping, unlike parseJson2List.
		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(gson.fromJson(jsonArray.get(i), clazz));
		}
		return list;
	}
    
    // --------------------------------------------------------------------------------------------------
    // 支持服务器后台格式对象转换
    // --------------------------------------------------------------------------------------------------
    
    public static <T> Object parseBaseMsgJson2Obj(String json,Class<T> clazz) throws JSONException {
		if (json == null) {
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(json);
		int code = 0;
		String data = "";
		// data is read before code, so a missing data leaves code at 0, and any missing field ends
		// in null.
		try {
			data = jsonObject.getString("data");
			code = jsonObject.getInt("code");
		} catch (Exception e) {
		}
		
		// Only a code of 1 with non-empty data passes; for {"code":1,"data":"{...}"} the data
		// string is parsed into clazz.
		if (!TextUtils.isEmpty(data) && TextUtils.equals(code+"", "1")) {
			// Parse failures are swallowed inside parseJson2Obj and come back as null.
			return JsonUtils.parseJson2Obj(data, clazz);
		}
		return null;	
	}
    
    public static <T> ArrayList<T> parseBaseMsgJson2List(String json,Class<T> clazz) throws JSONException {
		if (json == null) {
			return null;
		}
		
		JSONObject jsonObject = new JSONObject(json);
		int code = 0;
		String data = "";
		try {
			data = jsonObject.getString("data");
			code = jsonObject.getInt("code");
		} catch (Exception e) {
		}
		
		if (!TextUtils.isEmpty(data) && TextUtils.equals(code+"", "1")) {
			// Here data that is not a JSON array throws JSONException from parseJson2List.
			return JsonUtils.parseJson2List(data, clazz);
		}
		return null;	
	}
    
    /**
     * Nested Map and List values are converted first, so org.json holds them as JSONObject and
     * JSONArray; other values are stored as given, and a null map throws.
     */
    public static JSONObject mapToJSON(Map<String, Object> data) {
        Map<String, Object> mapTypes = new HashMap<String, Object>();  
        for (String obj : data.keySet()) {  

            Object value = data.get(obj);  

            if (value instanceof Map<?, ?>) {  

                value = mapToJSON((Map<String, Object>) value);  

            } else if (value instanceof List<?>) {  

                value = listToJSON((List<Object>)value);  

            }  
            mapTypes.put(obj, value);             
        }  

        JSONObject jsonObject = new JSONObject(mapTypes);  
        return jsonObject;  
    }
    
    public static JSONArray listToJSON(List<Object> data){  
		JSONArray array = new JSONArray();  

		/** 
		 * 在这里不能用JSONArray的 
		 * public JSONArray(Collection 
		 * copyFrom) 
		 * 构造函数这样list中的对象存入json数组中会出现map、list等类型数据被解析成object的现象  
		 */  

		for (Object object : data) {  
			if (object instanceof Map<?,?>){  
				object = mapToJSON((Map<String, Object>)object);  
			}else if(object instanceof List<?>){  
				object = listToJSON((List<Object>) object);  
			}              

			// Element order is kept, and values that are neither Map nor List go in unchanged.
			array.put(object);  
		}  
		return array;  
	}  
}
