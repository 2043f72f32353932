/*
 * Downloads a URL through the shared YunOkHttpPresenter into a file chosen by
 * FileStream.genFilePath and reports the outcome once to a StoreListener. The listener is read
 * only when the outcome arrives, so it must be set before then to be told.
 */
package com.jalsalia.flutter_painter;

import android.text.TextUtils;
import android.util.Log;

import com.jalsalia.utils.FileUtils.FileStream;
import com.jalsalia.utils.OkHttpUtils.YunOkHttpPresenter;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载url对应的内容并保存为本地文件
 */
public class BaseUrlDataStore{

    private String url;

    private StoreListener mStoreListener;

    public BaseUrlDataStore(String url) {
        this.url = url;
        // The presenter comes from getInstance, so every store shares the same instance.
        yunOkHttpPresenter = YunOkHttpPresenter.getInstance();
    }

    public BaseUrlDataStore setStoreListener(StoreListener storeListener) {
        mStoreListener = storeListener;
        return this;
    }

    public interface StoreListener{
        void onStoreComplete(String urlName);
    }

    public void store(){
        asyncDownload2File(url);
    }

    private YunOkHttpPresenter yunOkHttpPresenter;

    private void asyncDownload2File(final String uri) {
        // An empty or null URL reports null at once, without any request.
        if (TextUtils.isEmpty(uri)){
            if (mStoreListener != null) {
                mStoreListener.onStoreComplete(null);
            }
            return;
        }
        Log.i("RnShareImage_Tag", "asyncDownload2File："+uri);
        final File file = FileStream.genFilePath(uri);

        yunOkHttpPresenter.getMode(uri, false,new YunOkHttpPresenter.HttpCallback() {
            @Override
            public void onSucess(Call call, Response response) {
                boolean result = FileStream.saveStream(response.body().byteStream(), file);
                // The listener receives a path only when saving the body succeeded, otherwise null.
                if (mStoreListener!=null) {
                    String filePath = result && file != null && file.exists() ? file.getAbsolutePath() : null;
                    mStoreListener.onStoreComplete(filePath);
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (mStoreListener!=null) {
                    // On failure a path is still reported when a file already exists at that
                    // location, and otherwise null is reported.
                    String filePath = file != null && file.exists() ? file.getAbsolutePath() : null;
                    mStoreListener.onStoreComplete(filePath);
                }
            }
        });
    }

}
