/*
 * Lazily creates one Request.Builder shared by every request, using double-checked locking on a
 * volatile field and the YunOkHttpClient class monitor; YunOkHttpPresenter locks the returned
 * builder while building from it.
 */
package com.jalsalia.utils.OkHttpUtils;

import okhttp3.Request;

public class YunOkHttpRequest {
    /**
     * 设计模式——单例
     */
    private static volatile Request.Builder mRequestBuilder;

    /**
     * 私有的构造方法
     */
    private YunOkHttpRequest() {}

    public static Request.Builder getInstance() {
        if (mRequestBuilder == null) {
            synchronized (YunOkHttpClient.class) {
                if (mRequestBuilder == null) {
                    //初始化请求构建器
                    mRequestBuilder = new Request.Builder();
                }
            }
        }

        return mRequestBuilder;
    }
}
