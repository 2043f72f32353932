/*
 * Serializes the inherited structure, or else a non-empty info, to JSON without HTML escaping,
 * then percent-encodes every % and & in the text. Returns null when neither holds anything.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

/**
 * 页面级别自定义属性，解决带%符号的转换
 * 
 *
 */
public class CpEncodedProperty extends CpProperty {

	@Override
	public String toString() {
		String result = null;
		if (structure != null) {
			Gson gs = new GsonBuilder().disableHtmlEscaping().create();
			result = gs.toJson(structure);
		} else if (info != null && !info.isEmpty()) {
			Gson gs = new GsonBuilder().disableHtmlEscaping().create();
			result = gs.toJson(info);
		}
		if (result != null) {
			try {
				// % is replaced first, giving %25, so the %26 that & becomes is not encoded again.
				result = result.replace("%",
						URLEncoder.encode("%", "utf8"));
				result = result.replace("&",
						URLEncoder.encode("&", "utf8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
