/*
 * Declares GET and POST requests that each return a String; the POST takes params as a TreeMap,
 * whose keys iterate in sorted order.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public interface HttpRequsetProxy {
    String doGet(Context context, String attachURl, Map<String, String> data, int webType);

    String doPost(Context activity, String url, TreeMap<String, String> params, Map<String, String> signatureMap, Map<String, String> createParams, int webType);
}
