/*
 * Null-safe string helpers, chiefly building a GET query string from a map through judgeStr.
 */
package com.jalsalia.utils;

import android.text.TextUtils;

import java.util.Map;

public class StringUtils {

    /**
     * null 转为空字符串，其余原样返回
     */
    public static String judgeStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 拼接 get 参数："?key=value&key2=value2"；map 为空时返回空字符串
     */
    public static String jointMap(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with null or empty keys are skipped, so a map holding only those yields "".
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            // Example: {a=1, b=null} gives "?a=1&b=" in the map's iteration order; nothing is
            // URL-encoded.
            builder.append(builder.length() == 0 ? "?" : "&")
                    .append(entry.getKey()).append("=").append(judgeStr(entry.getValue()));
        }
        return builder.toString();
    }
}
