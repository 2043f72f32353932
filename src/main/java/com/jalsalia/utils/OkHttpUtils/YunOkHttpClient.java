/*
 * Lazily builds one shared OkHttpClient.Builder configured with a pass-through network
 * interceptor, connect, write and read timeouts, a 15 MB disk cache in the external cache
 * directory and the platform default hostname verifier. Callers receive the builder, not a client,
 * so each build() on it produces a new client from the same settings. The private setup helpers
 * change the static field in place and rely on it already being assigned, which getInstance
 * ensures by calling them right after creating it.
 */
package com.jalsalia.utils.OkHttpUtils;

import com.jalsalia.utils.FileUtils.FilePath;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import javax.net.ssl.HttpsURLConnection;

public class YunOkHttpClient {
    //设计模式 单例

    private static OkHttpClient.Builder mOkHttpClient;

    /**
     * 私有的构造方法
     */
    private YunOkHttpClient() {}

    /**
     * The synchronized method and the inner block both lock YunOkHttpClient.class, the same
     * monitor that YunOkHttpPresenter and YunOkHttpRequest use for their own singletons.
     */
    public static synchronized OkHttpClient.Builder getInstance() {
        if (mOkHttpClient == null) {
            synchronized (YunOkHttpClient.class) {
                if (mOkHttpClient == null) {
                    //初始化 OKhttp
                    mOkHttpClient = new OkHttpClient.Builder();

                    //添加网络拦截器（原样转发请求）
                    addPassThroughInterceptor();

                    //设置超时
                    setOutTime();

                    //设置缓存
                    setCache();

                    //主机名验证
                    setHostnameVerifier();
                }
            }
        }

        // The builder is shared and mutable, so any change a caller makes to it affects every
        // client built later.
        return mOkHttpClient;
    }

    /**
     * 设置超时
     */
    private static OkHttpClient.Builder setOutTime() {
        // Sets a 15 s connect timeout, with 20 s each for writing and reading.
        return mOkHttpClient.connectTimeout(15000, TimeUnit.MILLISECONDS)//连接时间
                .writeTimeout(20000, TimeUnit.MILLISECONDS)//写入时间
                .readTimeout(20000, TimeUnit.MILLISECONDS);//读取时间
    }

    /**
     * 外部存储（不是所有的安卓手机都有的）的缓存目录
     */
    private static OkHttpClient.Builder setCache() {
        // 15 * 1024 * 1024 = 15,728,640 bytes of response cache.
        long maxCacheSize = 15 * 1024 * 1024;//缓存15M

        return mOkHttpClient.cache(new Cache(FilePath.EXTERNALCACHEDIR.getAbsoluteFile(), maxCacheSize));
    }

    /**
     * 主机名验证（ssl）
     */
    private static OkHttpClient.Builder setHostnameVerifier() {
        return mOkHttpClient.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    /**
     * 添加网络拦截器，按原方法和请求体重建请求后继续执行
     */
    private static void addPassThroughInterceptor() {
        // A network interceptor runs for each request that reaches the network; this one rebuilds
        // the request with its own method and body, so it is sent unchanged.
        mOkHttpClient.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                requestBuilder.method(originalRequest.method(), originalRequest.body());
                Request request = requestBuilder.build();
                // A network interceptor has to call proceed exactly once to pass the request on.
                return chain.proceed(request);
            }
        });
    }

}
