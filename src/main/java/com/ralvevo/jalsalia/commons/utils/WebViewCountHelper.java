/*
 * Lazily created singleton that counts stacked WebView levels, starting at 1. increase and
 * decrease move the count, which never drops below 1, and isCanOpenWebView allows another level
 * only while the count is below 3.
 */
package com.ralvevo.jalsalia.commons.utils;

/**
 * 解决WebView显示多页的帮助类
 *
 */

public class WebViewCountHelper {

    private static WebViewCountHelper instance;
    private int count = 1;
    private static final int MAX_WEBVIEW_NUM = 3;

    private WebViewCountHelper() {
        init();
    }

    public static WebViewCountHelper getInstance() {
        if (instance == null) {
            instance = new WebViewCountHelper();
        }
        return instance;
    }

    public void init() {
        this.count = 1;
    }

    public void increase() {
        count++;
    }

    public void decrease() {
        count--;
        if (count < 1) {
            count = 1;
        }
    }

    public boolean isCanOpenWebView() {
        if (count >= MAX_WEBVIEW_NUM) {
            MyLog.error(WebViewCountHelper.class, "Webview连续开启已超过三层限制");
        }
        // A count of 1 or 2 returns true; at 3 or more it logs an error and returns false.
        return count < MAX_WEBVIEW_NUM;
    }

}
