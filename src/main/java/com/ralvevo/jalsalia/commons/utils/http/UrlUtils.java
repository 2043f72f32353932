/*
 * String helpers for URLs. They cover reading the host and scheme, finding or adding a query
 * parameter, checking for an IPv4 address and cutting off the query. Parse failures are caught,
 * and the helpers return an empty string, null or the input URL instead of throwing.
 */
package com.ralvevo.jalsalia.commons.utils.http;

import android.net.Uri;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.log.VLog;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.protocol.HTTP;

public class UrlUtils {

    /**
     * 获取 host
     */
    public static String getHost(String url) {
        if (url == null || url.trim().equals("")) {
            return "";
        }
        String host = "";
        String regex = "(?<=//|)((\\w)+\\.)+\\w+";
        try {
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
            }

        } catch (Exception e) {
            MyLog.error(UrlUtils.class, "getHost error", e);
        }
        return host;

    }

    /**
     * 通过 uri 取 scheme，如果解析失败返回空
     */
    public static String getUrlScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String domainName = "";
        try {
            int index = url.indexOf("://");
            if (index >= 4) {
                domainName = url.substring(0, index);
            }
        } catch (Exception e) {
            MyLog.error(UrlUtils.class, "getHost error", e);
        }
        return domainName;
    }

    /**
     * 从url中查找出对应的参数
     * 
     * @param url
     * @param name
     * @return
     */
    public static String queryUrlParameter(String url, String name) {
        String value = null;
        List <NameValuePair> params = null;
        try {
            if (!TextUtils.isEmpty(name)) {
                // URI.create throws on a malformed or null url; the exception is caught and null
                // is returned. An empty name also returns null, and the first matching pair wins.
                params = URLEncodedUtils.parse(URI.create(url), HTTP.UTF_8);

                if (params != null) {
                    for (NameValuePair nameValuePair : params) {
                        if (name.equals(nameValuePair.getName())) {
                            value = nameValuePair.getValue();
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {

        }

        return value;
    }

    public static String getQueryParameter(Uri uri, String name, String name1) {
        String parameter = uri.getQueryParameter(name);
        // Falls back to name1 only when name is absent; an empty value for name is still returned.
        if (parameter == null) {
            parameter = uri.getQueryParameter(name1);
        }
        return parameter;
    }

    /**
     * 添加参数
     * 
     * @param url
     * @param name
     * @param value
     * @return
     */
    public static String addQueryParameter(String url, String name, String value) {
        // Empty url, name or value returns url unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            return url;
        }
        try {
            // The value is encoded here and passed as already encoded, so setEncodedQueryParameter
            // replaces any existing values of name. If HttpUrl.parse cannot parse the url, the
            // failure is caught below and the original url is returned.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            VLog.ex(e);
        }
        try {
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            builder.setEncodedQueryParameter(name, value);
            return builder.build().url().toString();
        } catch (Exception e) {
            VLog.ex(e);
        }
        return url;
    }

    /**
     * 判断是否为ip地址
     */
    public static boolean isAddressIp(String ip) {
        boolean result = false;
        if (ip != null) {
            try {
                String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
                Pattern p = Pattern.compile(regex);
                if (p.matcher(ip).matches()) {
                    result = true;
                }
            } catch (Exception e) {
                MyLog.error(UrlUtils.class, e);
            }
        }
        return result;

    }

    public static String getUrlWithoutParams(String url) {
        if (TextUtils.isEmpty(url.trim())) {
            return "";
        }
        // Without "//" the result is "", not the input; e.g. "a?b" gives "".
        if (!url.contains("//")) {
            return "";
        }
        if (!url.contains("?")) {
            return url;
        }
        return url.substring(0, url.indexOf("?"));
    }
}
