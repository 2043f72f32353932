/*
 * Splits a URL string at "?" into its page part, or parses its query into a key-to-value map.
 * URLRequest first cuts a full URL down to the text after "?" with TruncateUrlPage, then splits it
 * on "&" and "=". That step trims and lower-cases, so a full URL yields lower-cased keys and
 * values, while a bare query string without "?" keeps its case.
 */
package com.ralvevo.jalsalia.commons.api.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CRequest {
    /**
     * Returns the trimmed, lower-cased text before the first "?", or null when there is no "?" or
     * nothing follows it; for example "A/Page?x=1" gives "a/page".
     */
    public static String UrlPage(String strURL) {
        String strPage = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        arrSplit = strURL.split("[?]");
        if (strURL.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }
        return strPage;

    }

    /**
     * Returns the lower-cased text between the first and second "?", or null for empty input or
     * when nothing follows "?".
     */
    private static String TruncateUrlPage(String strURL) {
        if (TextUtils.isEmpty(strURL)) return null;
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        arrSplit = strURL.split("[?]");
        if (arrSplit != null) {
            if (strURL.length() > 1) {
                if (arrSplit.length > 1) {
                    if (arrSplit[1] != null) {
                        strAllParam = arrSplit[1];
                    }
                }
            }
        }

        return strAllParam;
    }

    public static Map<String, String> URLRequest(String URL) {
        if (URL.contains("?")) URL = TruncateUrlPage(URL);
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;
        // Null here means the URL had "?" with nothing after it, so an empty map is returned.
        if (URL == null) return mapRequest;
        arrSplit = URL.split("[&]");

        if (arrSplit != null) {
            for (String strSplit : arrSplit) {
                String[] arrSplitEqual = null;
                // For example "a=b=c" splits into three parts and stores a → b, while "a=" splits
                // into one part and is stored as a → "".
                arrSplitEqual = strSplit.split("[=]");

                //解析出键值
                if (arrSplitEqual.length > 1) {

                    //正确解析
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

                } else {
                    if (arrSplitEqual.length == 1) {
                        //键为空时不加入，只有参数没有值时值记为空串
                        if ("".equals(arrSplitEqual[0])) {
                            continue;
                        }
                        mapRequest.put(arrSplitEqual[0], "");
                    }
                }
            }
        }
        return mapRequest;
    }
}
