/*
 * Builds Fresco cache keys from a normalized source URL, so requests that differ only in scheme or
 * WebP parameters share cache entries. Each URL goes through ImageParamUtil.removeWebpParam and
 * then scheme removal in getCacheKeySourceStr. The bitmap keys wrap that URL with the request's
 * resize, rotation and decode options, plus the postprocessor data when one is set. Encoded keys
 * are a MultiCacheKey whose first entry is the normalized URL, followed by any extra keys from
 * ImageParamUtil.getCompatibilityUrl. One instance is shared through a synchronized getInstance.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.http.UrlUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.MultiCacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制CacheKey
 * <p>
 * 缓存时忽略scheme和webp参数, 其他功能保持fresco默认原逻辑
 */

public class VipCacheKeyFactory implements CacheKeyFactory {

    private static VipCacheKeyFactory sInstance;

    public static synchronized VipCacheKeyFactory getInstance() {
        if(sInstance == null) {
            sInstance = new VipCacheKeyFactory();
        }

        return sInstance;
    }

    private VipCacheKeyFactory() {
    }


    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {

        // Postprocessor key and name are null here, so a plain bitmap never shares a key with a
        // postprocessed one.
        return new BitmapMemoryCacheKey(
                getBitmapMemoryCacheUrl(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                null,
                null,
                callerContext);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request, Object callerContext) {
        Postprocessor postprocessor = request.getPostprocessor();
        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            // The postprocessor's class name is part of the key, so two postprocessors of
            // different classes give different keys even when their own cache keys are equal.
            postprocessorName = postprocessor.getClass().getName();
        }
        return new BitmapMemoryCacheKey(
                getBitmapMemoryCacheUrl(request.getSourceUri()),
                request.getResizeOptions(),
                request.getRotationOptions(),
                request.getImageDecodeOptions(),
                postprocessorCacheKey,
                postprocessorName,
                callerContext);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, @Nullable Object callerContext) {

        // Uses the request's own source URI; the overload below receives the URI it should
        // normalize.
        return getEncodedCacheKey(request, request.getSourceUri(), callerContext);
    }


    @Override
    public CacheKey getEncodedCacheKey(ImageRequest request, Uri uri, @Nullable Object callerContext) {
        // The URI is normalized before compatibility keys are derived, so those keys are also
        // built from the scheme-less, WebP-stripped form.
        uri = getCacheKeySourceUri(uri);

        List<CacheKey> list = ImageParamUtil.getCompatibilityUrl(uri.toString());
        // A null result means no extra keys; the list then holds only the normalized URL.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Put first so the normalized URL comes before any compatibility key in the MultiCacheKey.
        list.add(0, new SimpleCacheKey(uri.toString()));
        if (CommonsConfig.getInstance().isDebug()) {
            MyLog.debug(VipCacheKeyFactory.class, " getEncodedCacheKey: " + list.toString());
        }
        return new MultiCacheKey(list);
    }

    /**
     * 返回用于生成cacheKey的uri,会去掉url的scheme
     */
    private Uri getCacheKeySourceUri(Uri sourceUri) {
        return Uri.parse(getCacheKeySourceStr(sourceUri));
    }

    /**
     * 返回用于生成cacheKey的String url
     */
    private String getCacheKeySourceStr(Uri sourceUri) {
        String url = sourceUri.toString();
        // WebP parameters go first, then the scheme, so both steps work on the same string.
        url = ImageParamUtil.removeWebpParam(url, url);
        url = removeUrlScheme(url);

        return url;
    }

    // 去掉正常URL的Scheme得到距离最短还能确定唯一性的标识
    private String removeUrlScheme(String url) {

        String scheme = UrlUtils.getUrlScheme(url);
        if (!TextUtils.isEmpty(scheme)) {
            int schemeLength = scheme.length();
            // Drops as many leading characters as the scheme string returned by
            // UrlUtils.getUrlScheme has; an empty or null scheme leaves the URL as it is.
            url = url.substring(schemeLength, url.length());
        }

        return url;
    }

    /**
     * 返回用于生成bitmap memory cache的url
     */
    private String getBitmapMemoryCacheUrl(Uri sourceUri) {
        // Uses the same normalization as the encoded keys, so bitmap and encoded caches agree on
        // which URLs count as the same image.
        String url = getCacheKeySourceStr(sourceUri);

        if (CommonsConfig.getInstance().isDebug()) {
            MyLog.debug(VipCacheKeyFactory.class, " getBitmapMemoryCacheUrl: " + url);
        }
        return url;
    }


}
