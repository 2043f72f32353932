/*
 * Turns the keys of a JSON object into CordovaParam key/value pairs, URL-decoding the string form
 * of each value as UTF-8, so "a%20b" or "a+b" becomes "a b".
 */
package com.ralvevo.jalsalia.commons.api.utils;

import com.ralvevo.jalsalia.commons.api.middleware.model.CordovaParam;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * jsonArray的第一个对象转List<CordovaParam>
	 * @param array
	 * @return
	 * @throws Exception
	 */
	public static List<CordovaParam> toList(JSONArray array) throws Exception{
		List<CordovaParam> listParam = new ArrayList<CordovaParam>();
		// Only the first element is read, and it must be a JSONObject or the cast throws; an empty
		// array gives an empty list.
		if(array.length() !=0){
            JSONObject object = (JSONObject) array.get(0);

			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				CordovaParam param = new CordovaParam();
				param.key = keys.next();
				param.value = URLDecoder.decode(object.get(param.key).toString(), "UTF-8");
				listParam.add(param);
			}
		}
    	return listParam;
    }

	public static List<CordovaParam> toList(JSONObject json) throws Exception{
		List<CordovaParam> listParam = new ArrayList<CordovaParam>();
		// A null object gives an empty list.
		if(null != json){

			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				CordovaParam param = new CordovaParam();
				param.key = keys.next();
				param.value = URLDecoder.decode(json.get(param.key).toString(), "UTF-8");
				listParam.add(param);
			}
		}
		return listParam;
	}
}
