/*
 * Singleton front end that sends GET and POST requests asynchronously and reports the result
 * through HttpCallback. getMode and postMode check the url, build an immutable Request from the
 * shared YunOkHttpRequest builder while holding that builder's lock, and pass it to
 * handlerRequest. handlerRequest builds a client from the shared YunOkHttpClient builder, stores
 * the call in a field and enqueues it. Outcomes go to the callback either directly on OkHttp's
 * worker thread or, on request, on the UI thread through Bolts. cancel reaches only the most
 * recently started call.
 */
package com.jalsalia.utils.OkHttpUtils;

import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.jalsalia.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YunOkHttpPresenter {
    /**
     * 日志打印TAG
     */
    public static final String TAG = "YunOkHttpPresenter";
    /**
     * 引入我们自己建造者
     */
    private OkHttpClient.Builder clientBuilder;

    /**
     * 设置请求
     */
    private Request.Builder requestBuilder;

    /**
     * 当前请求
     */
    private Call call;

    /**
     * 私有的成员变量
     */
    private static volatile YunOkHttpPresenter yunOkHttpPresenter = null;

    /**
     * Both builders are process-wide singletons, shared with any other code that uses them.
     */
    private YunOkHttpPresenter() {
        clientBuilder = YunOkHttpClient.getInstance();
        requestBuilder = YunOkHttpRequest.getInstance();
    }

    /**
     * On success the response body is left open, so the receiver must consume or close it.
     */
    public interface HttpCallback {
        void onSucess(Call call, Response response);
        void onFail(String msg);
    }

    public static YunOkHttpPresenter getInstance() {
        if (yunOkHttpPresenter == null) {
            // The volatile field makes this double-checked locking see a fully built instance; the
            // constructor takes the same monitor again through YunOkHttpClient.getInstance, which
            // works because Java monitors are reentrant.
            synchronized (YunOkHttpClient.class) {
                if (yunOkHttpPresenter == null) {
                    yunOkHttpPresenter = new YunOkHttpPresenter();
                }
            }
        }

        return yunOkHttpPresenter;
    }

    /**
     * 执行get请求，有是否允许在子线程请求
     *
     * @param isMainthreadRequest true：只允许在主线程回调请求
     * @param url
     * @param httpCallback
     */
    public void getMode(String url, boolean isMainthreadRequest, HttpCallback httpCallback) {
        getMode(url, null, isMainthreadRequest, httpCallback);
    }

    /**
     * 执行get请求，有是否允许在子线程请求
     *
     * @param map
     * @param isMainthreadRequest true：只允许在主线程回调请求
     * @param url
     * @param httpCallback
     */
    public void getMode(String url, Map<String, String> map, boolean isMainthreadRequest, HttpCallback httpCallback) {
        // A null or empty url fails at once on the calling thread, and no request is sent.
        if (TextUtils.isEmpty(url)) {
            if (httpCallback != null) {
                httpCallback.onFail("url is Enpty");
            }
            return;
        }

        // The string from StringUtils.jointMap is appended to url as-is, with no separator added
        // here.
        String param = StringUtils.jointMap(map);
        if (!TextUtils.isEmpty(param)) {
            url = url + param;
        }

        // 共享的构建器可能保留上一次 post 的方法和请求体，这里重置为 GET
        Request getRequest;
        // The builder is shared across threads, so the lock keeps another request's url or method
        // from mixing into this one between the setters and build().
        synchronized (requestBuilder) {
            getRequest = requestBuilder.url(url).get().build();
        }

        handlerRequest(getRequest, isMainthreadRequest, httpCallback);
    }

    /**
     * 执行post请求，有是否允许在子线程请求
     *
     * @param isMainthreadRequest true：只允许在主线程回调请求
     * @param url
     * @param httpCallback
     */
    public void postMode(String url, boolean isMainthreadRequest, HttpCallback httpCallback) {
        postMode(url, null, isMainthreadRequest, httpCallback);
    }

    /**
     * 执行postRequest请求，有是否允许在子线程请求
     *
     * @param map
     * @param isMainthreadRequest true：只允许在主线程回调请求
     * @param url
     * @param httpCallback
     */
    public void postMode(String url, Map<String, String> map, boolean isMainthreadRequest, HttpCallback httpCallback) {
        if (TextUtils.isEmpty(url)) {
            if (httpCallback != null) {
                httpCallback.onFail("url is Enpty");
            }
            return;
        }

        RequestBody requestBody;
        FormBody.Builder bodyBuilder = new FormBody.Builder();

        // Entries with a null or empty key or value are dropped, for example {"a":"1","b":""}
        // sends only a=1; a null map still sends a POST with an empty form body.
        if (map != null && map.size() != 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!(TextUtils.isEmpty(key)) && !(TextUtils.isEmpty(value))) {
                    bodyBuilder.add(key, value);
                }
            }
        }
        requestBody = bodyBuilder.build();

        Request postRequest;
        synchronized (requestBuilder) {
            postRequest = requestBuilder.url(url).post(requestBody).build();
        }

        handlerRequest(postRequest, isMainthreadRequest, httpCallback);
    }

    /**
     * 单个请求的取消
     */
    public boolean cancel() {
        // True means cancel was invoked on the stored call, even if it had already finished; false
        // means no call was ever started.
        boolean result = false;
        if (call != null) {
            try {
                call.cancel();
                result = true;
            } catch (Exception e) {
                Log.e(TAG, "http cancel", e);
            }
        }

        return result;
    }

    /**
     * 请求队列都取消
     */
    public boolean cancelAll() {
        boolean result = false;
        if (clientBuilder != null) {
            try {
                // Clients built from one builder share its dispatcher, so this cancels calls
                // enqueued through clients built in handlerRequest.
                clientBuilder.build().dispatcher().cancelAll();

                result = true;
            } catch (Exception e) {
                Log.e(TAG, "http cancel", e);
            }
        }

        return result;
    }

    private void handlerRequest(Request request, final boolean isMainThread, final HttpCallback httpCallback) {
        // Each request overwrites the field, so with overlapping requests cancel() affects only
        // the latest.
        call = clientBuilder.build().newCall(request);

        /**
         * 流程数据解析
         * 异步请求任务，放入请求队列
         */
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Without a callback the outcome is simply dropped.
                if (httpCallback == null) {
                    return;
                }

                // The UI path posts through Bolts; otherwise the callback runs on OkHttp's
                // background thread.
                if (isMainThread) {
                    handlerResponseInUi(false, null, null, httpCallback);
                } else {
                    httpCallback.onFail("response return fail");
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (httpCallback == null) {
                    return;
                }

                // isSuccessful covers only status codes 200 to 299, so a 404 with a body is
                // reported as a failure.
                if (response == null || response.body() == null || !response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // The unread body is closed here because the failure path never hands the
                        // response to the caller.
                        response.body().close();
                    }
                    if (isMainThread) {
                        handlerResponseInUi(false, null, null, httpCallback);
                    } else {
                        httpCallback.onFail("response return fail");
                    }

                    return;
                }

                // The response is passed on open, and the caller is responsible for its body.
                if (isMainThread) {
                    handlerResponseInUi(true, call, response, httpCallback);
                } else {
                    httpCallback.onSucess(call, response);
                }
            }
        });
    }

    /**
     * Runs the callback on the UI thread through the Bolts UI executor, with the call that
     * completed (not the latest one stored in the field).
     */
    private void handlerResponseInUi(final boolean isScuess, final Call call, final Response response, final HttpCallback httpCallback) {

        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Only the flag chooses the branch; on failure call and response are null.
                if (!isScuess) {
                    httpCallback.onFail("response return fail");
                } else {
                    httpCallback.onSucess(call, response);
                }
                return null;
            }

        }, Task.UI_THREAD_EXECUTOR);
    }
}
