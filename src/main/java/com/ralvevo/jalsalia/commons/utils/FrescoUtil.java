/*
 * Wraps the Fresco image pipeline in static helpers that load images into DraweeViews, fetch
 * decoded or encoded images without a view, read and fill the memory and disk caches, and build
 * the pipeline configuration. Before any request is built, a URL passes through getImageHttpsUrl,
 * and most paths then get their candidate URLs from an AutoMultiImageUrl. On a failed network
 * fetch, the load and fetch subscribers ask findLastErrorFixImageUrl for a fallback URL and post a
 * retry to the main thread. The paired Ex variants route outcomes through dispatchSubscriberEx,
 * which closes a finished data source even when no subscriber was given, while the plain variants
 * use dispatchSubscriber, which only forwards. Bitmaps, streams and cloned references handed out
 * to callers are tracked in sRefMap and sInstanceRefMap until they are destroyed, released or
 * cleared by clearFresco.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.factory.AutoMultiImageUrl;
import com.ralvevo.jalsalia.commons.utils.factory.ImageParamUtil;
import com.ralvevo.jalsalia.commons.utils.factory.ImageUrlFactory;
import com.ralvevo.jalsalia.commons.utils.factory.ImageUrlUtil;
import com.ralvevo.jalsalia.commons.utils.factory.VipCacheKeyFactory;
import com.ralvevo.jalsalia.commons.utils.proxy.IRequestUrlStrategy;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.datasource.SimpleDataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import io.fabric.sdk.android.Fabric;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 对FRESCO进行适当地封装和扩展。<br>
 * 目前，提供以下功能：<br>
 * (1)根据硬盘剩余空间自动调整disk cache。<br>
 * (2)可以只从内存或硬盘读图，不下载网络数据。<br>
 * (3)可以从缓存中获取Bitmap对象，加载过图片的就行。<br>
 * (4)提供图片不能显示时的降级策略。<br>
 *
 */
public class FrescoUtil {

    /**
     * Mutable box that lets the anonymous subscriber in waitForFinalResult store a value that the
     * blocked thread reads after the latch opens; CountDownLatch gives the memory visibility, so
     * the field needs no volatile.
     */
    private static class ValueHolder<T> {

        /**
         * Stays null when the data source is cancelled, and that null is what waitForFinalResult
         * then returns.
         */
        @Nullable
        public T value = null;
    }

    /**
     * Every pipeline subscription in this class delivers callbacks on this one thread, so
     * callbacks run one at a time in submission order and a slow subscriber callback delays all
     * others; it is public so other code can subscribe on the same thread.
     */
    public static final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Retries are posted through this handler because they call setController on a DraweeView, and
     * Android views may only be touched from the main thread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Built lazily by getImagePipelineConfig and then reused both for Fresco.initialize and for
     * the cache-key factory used by the direct cache lookups, so both use the same key scheme;
     * setImagePipelineConfig can replace it.
     */
    private static ImagePipelineConfig mImagePipelineConfig;

    /**
     * Normal cap of the main disk cache: 250 × ByteConstants.MB (1,048,576) = 262,144,000 bytes.
     */
    public static final int MAX_DISK_CACHE_SIZE = 250 * ByteConstants.MB;

    /**
     * Cap the disk cache falls back to when the device reports low free storage: 30 × 1,048,576 =
     * 31,457,280 bytes.
     */
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;

    /**
     * Cap used when free storage is very low: 10 × 1,048,576 = 10,485,760 bytes.
     */
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;

    /**
     * Optional URL rewriter applied by getImageHttpsUrl; while it is null, URLs pass through
     * unchanged.
     */
    private static IRequestUrlStrategy requestUrlStrategy;

    private static final String FAKE_URL = "";

    /**
     * Maps each Bitmap or InputStream handed out by createBitmap or createInputStream to the
     * reference that keeps its memory alive; entries leave only through destoryBitmap,
     * destoryInputStream or cleanRefMap.
     */
    private static ConcurrentHashMap<Object, CloseableReference<? extends Closeable>> sRefMap;

    /**
     * Maps an owner object to the cloned references saved for it by saveCloneReference;
     * releaseAllReferneces closes one owner's list and cleanInstanceRefMap closes all of them.
     */
    private static ConcurrentHashMap<Object, CopyOnWriteArrayList<CloseableReference<? extends Closeable>>> sInstanceRefMap;

    static {
        // Concurrent maps because entries are added and removed both from callers' threads and
        // from pipeline callbacks on mExecutor.
        sRefMap = new ConcurrentHashMap<>();
        sInstanceRefMap = new ConcurrentHashMap<>();
    }

    /**
     * Legacy entry point with the failure flag set to false; whether a candidate URL is given then
     * decides between the legacy request path and the AutoMultiImageUrl path.
     */
    @Deprecated
    private static void loadImageInner(final DraweeView simpleDraweeView, String imageUrl,
                                       String candidateImageUrl, final boolean progressive,
                                       boolean onlyFromCache, final boolean autoPlay,
                                       final Postprocessor postprocessor,
                                       final BaseControllerListener<ImageInfo> controllerListener) {
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, progressive,
                       onlyFromCache, autoPlay, postprocessor, controllerListener);
    }

    /**
     * Builds candidates from the URL, fix type and image type and hands them to the public
     * eight-argument loadImageInner, which goes through loadImageInnerEx with no outside
     * subscriber, so the watching fetch's finished result is closed right away.
     */
    private static void loadImageInner(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                       int imageType, boolean progressive, boolean onlyFromCache, boolean autoPlay,
                                       ResizeOptions resizeOptions, Postprocessor postprocessor,
                                       BaseControllerListener<ImageInfo> controllerListener) {

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, imageType).build();

        loadImageInner(simpleDraweeView, autoMultiImageUrl, progressive, onlyFromCache, autoPlay, resizeOptions, postprocessor, controllerListener);
    }

    /**
     * Same as the overload without specialType, except that the builder also receives specialType
     * as its image name type.
     */
    private static void loadImageInner(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                       int imageType, int specialType, boolean progressive, boolean onlyFromCache,
                                       boolean autoPlay,
                                       ResizeOptions resizeOptions, Postprocessor postprocessor,
                                       BaseControllerListener<ImageInfo> controllerListener) {

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, imageType).setImageNameType(specialType).build();

        loadImageInner(simpleDraweeView, autoMultiImageUrl, progressive, onlyFromCache, autoPlay, resizeOptions, postprocessor, controllerListener);
    }

    /**
     * String form of the Ex loader: candidates built here, outcomes reach outDataSubscriber
     * through dispatchSubscriberEx, and failures retry through loadImageInnerEx.
     */
    private static void loadImageInnerEx(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                         int imageType, boolean progressive, boolean onlyFromCache, boolean autoPlay,
                                         ResizeOptions resizeOptions, Postprocessor postprocessor,
                                         BaseControllerListener<ImageInfo> controllerListener, DataSubscriber outDataSubscriber) {

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, imageType).build();

        loadImageInnerEx(simpleDraweeView, autoMultiImageUrl, progressive, onlyFromCache, autoPlay, resizeOptions, postprocessor, controllerListener, outDataSubscriber);
    }

    /**
     * String form of the plain loader: outcomes reach outDataSubscriber through
     * dispatchSubscriber, and failure retries run through the nine-argument loadImageInner.
     */
    private static void loadImageInner(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                       int imageType, boolean progressive, boolean onlyFromCache, boolean autoPlay,
                                       ResizeOptions resizeOptions, Postprocessor postprocessor,
                                       BaseControllerListener<ImageInfo> controllerListener, DataSubscriber outDataSubscriber) {

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, imageType).build();

        loadImageInner(simpleDraweeView, autoMultiImageUrl, progressive, onlyFromCache, autoPlay, resizeOptions, postprocessor, controllerListener, outDataSubscriber);
    }

    /**
     * Progressive rendering is enabled only when asked for and the URL ends in "jpg": "a.jpg"
     * gives true, while "a.jpg?w=100", "a.jpeg", "a.png" and null give false, as do all URLs when
     * progressive is false.
     */
    private static boolean progressive(boolean progressive, String realUrl) {
        if (!progressive) {
            return false;
        }
        // Same as realUrl != null && realUrl.endsWith("jpg").
        return !(realUrl == null || !realUrl.endsWith("jpg"));
    }

    /**
     * Legacy loader. When retrying (failure true) or when a candidate URL is given, it builds the
     * request itself and may watch it for fallback; otherwise it wraps imageUrl in an
     * AutoMultiImageUrl and uses the candidate-based path with no resize options.
     */
    @Deprecated
    private static void loadImageInner(final DraweeView simpleDraweeView, String imageUrl,
                                       final String candidateImageUrl, boolean failure,
                                       final boolean progressive, boolean onlyFromCache,
                                       boolean autoPlay, final Postprocessor postprocessor,
                                       final BaseControllerListener<ImageInfo> controllerListener) {
        // With failure false and an empty candidate, the else branch is taken and the candidate
        // URL plays no further part.
        if (failure || !TextUtils.isEmpty(candidateImageUrl)) {
            imageUrl = getImageHttpsUrl(imageUrl);
            // The candidate goes through the same rewrite as the main URL, so the two compare
            // equal in getCandidateUrl when they rewrite to the same string.
            final String candidateUrl = getImageHttpsUrl(candidateImageUrl);
            // An empty URL becomes Uri.EMPTY rather than being parsed. With onlyFromCache the
            // lowest level is ENCODED_MEMORY_CACHE, so the request may be served from the bitmap
            // or encoded memory caches but never from disk or network.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl))
                    .setProgressiveRenderingEnabled(progressive(progressive, imageUrl))
                    .setLowestPermittedRequestLevel(
                            onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                    ImageRequest.RequestLevel.FULL_FETCH)
                    .setPostprocessor(postprocessor);

            ImageRequest imageRequest = imageRequestBuilder.build();
            // Passing the current controller as the old one lets the builder reuse it for this
            // view instead of creating a new one.
            final DraweeController currentController = simpleDraweeView.getController();

            final AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                            .setAutoPlayAnimations(autoPlay)
                            .setOldController(currentController)
                            .setControllerListener(controllerListener)
                            .build();

            // Setting the controller starts the view's own fetch; the subscribeEx call below
            // starts a separate data source for the same request, used only to notice failure and
            // choose a fallback URL.
            simpleDraweeView.setController(controller);

            // Fallback watching is skipped for cache-only loads and when there is no candidate, so
            // such loads show whatever the view's own fetch delivers.
            if(!onlyFromCache && !TextUtils.isEmpty(candidateUrl)){
                subscribeEx(imageRequest, simpleDraweeView, imageUrl, candidateUrl, progressive,
                            onlyFromCache, postprocessor,
                            controllerListener);
            }

            // Logs the rewritten URL and flags for each legacy attempt, the retries included.
            MyLog.info(FrescoUtil.class,
                       "loadImageInner: " + imageUrl + ", progressive=" + progressive + ",onlyFromCache=" +
                               onlyFromCache);
        } else {
            // No resize options on this branch; the decoded size is left to the pipeline's
            // defaults.
            loadImageInner(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).build(), progressive,
                           onlyFromCache,
                           autoPlay, null,
                           postprocessor, controllerListener);
        }
    }

    /**
     * Legacy failure watcher: a finished result is closed immediately, and on failure with a
     * network connection it asks getCandidateUrl for the next URL and posts a legacy reload with
     * failure set to true.
     */
    @Deprecated
    private static void subscribeEx(final ImageRequest imageRequest,
                                    final DraweeView simpleDraweeView, final String url,
                                    final String candidateUrl, final boolean progressive,
                                    final boolean onlyFromCache, final Postprocessor postprocessor,
                                    final BaseControllerListener<ImageInfo> controllerListener) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // getResult returns a new reference owned by this code, so it is closed
                        // here; BaseDataSubscriber itself closes the data source after a finished
                        // result.
                        if (dataSource.isFinished()) {
                            MyLog.info(FrescoUtil.class, "onNewResultImpl--" + url);
                            CloseableReference.closeSafely(dataSource.getResult());
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + url);
                        // With no network, no fallback is tried and the failure ends here without
                        // notifying anyone.
                        if (!SDKUtils.isNetworkAvailable(simpleDraweeView.getContext())) {
                            return;
                        }

                        // getCandidateUrl returns null once the failed URL equals the candidate,
                        // and that ends the retry chain in that case.
                        final String newCandidateUrl = getCandidateUrl(url, candidateUrl);
                        // Reports the fallback URL through log, which sends an event only in debug
                        // builds and only for URLs that look like webp or carry a cut parameter.
                        log(newCandidateUrl);

                        if (!TextUtils.isEmpty(newCandidateUrl)) {
                            // Posted to the main thread because the reload sets a new controller
                            // on the view; the retry passes autoPlay true whatever the first call
                            // used.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImageInner(simpleDraweeView, newCandidateUrl, candidateUrl,
                                                   true, progressive,
                                                   onlyFromCache, true, postprocessor,
                                                   controllerListener);
                                }
                            });
                        }
                    }
                };
        // Any exception from starting the fetch or subscribing is only logged; the view keeps the
        // controller already set above.
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * Legacy watcher like the legacy subscribeEx, except that a finished result is only logged,
     * and getResult is never called, so no reference is taken.
     */
    @Deprecated
    private static void subscribe(final ImageRequest imageRequest,
                                  final DraweeView simpleDraweeView, final String url,
                                  final String candidateUrl, final boolean progressive,
                                  final boolean onlyFromCache, final Postprocessor postprocessor,
                                  final BaseControllerListener<ImageInfo> controllerListener) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        if (dataSource.isFinished()) {
                            MyLog.info(FrescoUtil.class, "onNewResultImpl--" + url);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        // The failure path matches the legacy subscribeEx: stop when offline,
                        // otherwise compute the next candidate and post a legacy reload with
                        // failure set to true.
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + url);
                        if (!SDKUtils.isNetworkAvailable(simpleDraweeView.getContext())) {
                            return;
                        }

                        final String newCandidateUrl = getCandidateUrl(url, candidateUrl);
                        log(newCandidateUrl);

                        if (!TextUtils.isEmpty(newCandidateUrl)) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImageInner(simpleDraweeView, newCandidateUrl, candidateUrl,
                                                   true, progressive,
                                                   onlyFromCache,
                                                   true,
                                                   postprocessor, controllerListener);
                                }
                            });
                        }
                    }
                };
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            // Callbacks are delivered on mExecutor, never on the caller's thread.
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * Returns null when the two URLs are equal (TextUtils.equals also treats two nulls as equal);
     * otherwise the next URL comes from ImageParamUtil.removeWebpParam applied to both.
     */
    @Deprecated
    private static String getCandidateUrl(String imageUrl, String candidateUrl) {
        if (TextUtils.equals(imageUrl, candidateUrl)) {
            return null;
        }

        return ImageParamUtil.removeWebpParam(imageUrl, candidateUrl);
    }

    /**
     * Builds a last fallback once every candidate has failed. It acts only when no candidate is
     * left and the current URL is non-empty, and it resets the same object in place. When
     * candidates remain, it returns the object untouched, and the caller's hasAvailableUrl check
     * then retries with the next candidate; null input returns null.
     */
    private static AutoMultiImageUrl findLastErrorFixImageUrl(AutoMultiImageUrl autoMultiImageUrl) {
        if (null != autoMultiImageUrl &&
                !autoMultiImageUrl.hasAvailableUrl() &&
                !TextUtils.isEmpty(autoMultiImageUrl.getCurrentImageUrl())) {

            String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();

            String newImageUrl = null;

            // URLs containing "@" are split into layers by ImageUrlFactory.splitImageUrl; other
            // URLs only lose their webp parameter.
            if (currentImageUrl.contains("@")) {
                String[] layers = ImageUrlFactory.splitImageUrl(currentImageUrl);

                // The second layer is preferred, and the first layer is used when the second is
                // empty.
                if (TextUtils.isEmpty(layers[1])) {
                    newImageUrl = layers[0];
                } else {
                    newImageUrl = layers[1];
                }
            } else {
                newImageUrl = ImageParamUtil.removeWebpParam(currentImageUrl, null);
            }

            // An empty result leaves the object as it was, so hasAvailableUrl stays false and the
            // caller reports failure instead of retrying.
            if (!TextUtils.isEmpty(newImageUrl)) {
                // reset mutates the shared instance, so every closure holding it, including the
                // logging in the subscribers, sees the new URL from now on.
                autoMultiImageUrl.reset(newImageUrl);
            }
        }

        return autoMultiImageUrl;
    }

    /**
     * Public entry for the candidate-based load with no outside subscriber: it runs the Ex path,
     * whose dispatchSubscriberEx closes the finished watching fetch even though no one receives
     * it.
     */
    public static void loadImageInner(final DraweeView simpleDraweeView,
                                      AutoMultiImageUrl autoMultiImageUrl,
                                      final boolean progressive,
                                      final boolean onlyFromCache,
                                      final boolean autoPlay,
                                      final ResizeOptions resizeOptions,
                                      final Postprocessor postprocessor,
                                      final BaseControllerListener<ImageInfo> controllerListener) {
        loadImageInnerEx(simpleDraweeView, autoMultiImageUrl, progressive, onlyFromCache, autoPlay,
                         resizeOptions, postprocessor, controllerListener, null);

    }

    /**
     * Core Ex loader. It does nothing when there is no candidate; otherwise it rewrites the
     * current candidate, sets a new controller on the view and starts subscribeEx, which reports
     * outcomes or posts a retry with a fallback URL. It must run on the main thread, since it
     * calls setController.
     */
    private static void loadImageInnerEx(final DraweeView simpleDraweeView,
                                         AutoMultiImageUrl autoMultiImageUrl,
                                         final boolean progressive,
                                         final boolean onlyFromCache,
                                         final boolean autoPlay,
                                         final ResizeOptions resizeOptions,
                                         final Postprocessor postprocessor,
                                         final BaseControllerListener<ImageInfo> controllerListener,
                                         DataSubscriber outDataSubscriber) {
        // Returns silently: the view keeps its old controller and outDataSubscriber gets no
        // callback at all.
        if (null == autoMultiImageUrl || !autoMultiImageUrl.hasAvailableUrl()) {
            return;
        }

        // getImageUrl supplies the URL for this attempt; the subscribers later log
        // getCurrentImageUrl from the same object.
        String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());

        // Null resizeOptions leaves the decoded size to the pipeline; onlyFromCache caps the
        // request at the encoded memory cache, as in the legacy loader.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                .setProgressiveRenderingEnabled(progressive(progressive, realUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(
                        onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                ImageRequest.RequestLevel.FULL_FETCH)
                .setPostprocessor(postprocessor);

        ImageRequest imageRequest = imageRequestBuilder.build();
        final DraweeController currentController = simpleDraweeView.getController();

        final AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setAutoPlayAnimations(autoPlay)
                        .setOldController(currentController)
                        .setControllerListener(controllerListener)
                        .build();

        simpleDraweeView.setController(controller);

        // The watching fetch shares the same ImageRequest as the view's controller, so both see
        // the same URL, resize options and postprocessor.
        subscribeEx(imageRequest, simpleDraweeView, autoMultiImageUrl,
                    progressive,
                    onlyFromCache, resizeOptions, postprocessor,
                    controllerListener, outDataSubscriber);

        MyLog.info(FrescoUtil.class,
                   "loadImageInner: " + realUrl + ", progressive=" + progressive + ",onlyFromCache=" +
                           onlyFromCache);
    }

    /**
     * Plain twin of loadImageInnerEx: the steps are the same, but subscribe forwards outcomes
     * through dispatchSubscriber, which does not close the data source itself, and retries come
     * back through this method.
     */
    public static void loadImageInner(final DraweeView simpleDraweeView,
                                      AutoMultiImageUrl autoMultiImageUrl,
                                      final boolean progressive,
                                      final boolean onlyFromCache,
                                      final boolean autoPlay,
                                      final ResizeOptions resizeOptions,
                                      final Postprocessor postprocessor,
                                      final BaseControllerListener<ImageInfo> controllerListener,
                                      DataSubscriber outDataSubscriber) {
        if (null == autoMultiImageUrl || !autoMultiImageUrl.hasAvailableUrl()) {
            return;
        }

        String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                .setProgressiveRenderingEnabled(progressive(progressive, realUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(
                        onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                ImageRequest.RequestLevel.FULL_FETCH)
                .setPostprocessor(postprocessor);

        ImageRequest imageRequest = imageRequestBuilder.build();
        final DraweeController currentController = simpleDraweeView.getController();

        final AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setAutoPlayAnimations(autoPlay)
                        .setOldController(currentController)
                        .setControllerListener(controllerListener)
                        .build();

        simpleDraweeView.setController(controller);

        subscribe(imageRequest, simpleDraweeView, autoMultiImageUrl,
                  progressive,
                  onlyFromCache, resizeOptions, postprocessor,
                  controllerListener, outDataSubscriber);

        MyLog.info(FrescoUtil.class,
                   "loadImageInner: " + realUrl + ", progressive=" + progressive + ",onlyFromCache=" +
                           onlyFromCache);
    }

    /**
     * Loads into the view with the lowest level set to DISK_CACHE, so the image can come from
     * memory or disk but never from the network. Neither outcome leads to a fallback URL: success
     * and failure go straight to the subscriber through dispatchSubscriberEx.
     */
    public static void loadImageInnerDiskCacheEx(final DraweeView simpleDraweeView,
                                                 AutoMultiImageUrl autoMultiImageUrl,
                                                 final boolean progressive,
                                                 final boolean autoPlay,
                                                 final ResizeOptions resizeOptions,
                                                 final Postprocessor postprocessor,
                                                 final BaseControllerListener<ImageInfo> controllerListener,
                                                 DataSubscriber dataSubscriber) {
        if (null == autoMultiImageUrl || !autoMultiImageUrl.hasAvailableUrl()) {
            return;
        }

        String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                .setProgressiveRenderingEnabled(progressive(progressive, realUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE)
                .setPostprocessor(postprocessor);

        ImageRequest imageRequest = imageRequestBuilder.build();
        final DraweeController currentController = simpleDraweeView.getController();

        final AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setAutoPlayAnimations(autoPlay)
                        .setOldController(currentController)
                        .setControllerListener(controllerListener)
                        .build();

        simpleDraweeView.setController(controller);

        // Unlike subscribeEx, subscribeDiskEx takes no load parameters, since it never reloads the
        // view.
        subscribeDiskEx(imageRequest, simpleDraweeView,
                        autoMultiImageUrl, dataSubscriber);
    }

    /**
     * Plain twin of loadImageInnerDiskCacheEx; outcomes go through subscribeDisk and
     * dispatchSubscriber without the extra close.
     */
    public static void loadImageInnerDiskCache(final DraweeView simpleDraweeView,
                                               AutoMultiImageUrl autoMultiImageUrl,
                                               final boolean progressive,
                                               final boolean autoPlay,
                                               final ResizeOptions resizeOptions,
                                               final Postprocessor postprocessor,
                                               final BaseControllerListener<ImageInfo> controllerListener,
                                               DataSubscriber dataSubscriber) {
        if (null == autoMultiImageUrl || !autoMultiImageUrl.hasAvailableUrl()) {
            return;
        }

        String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                .setProgressiveRenderingEnabled(progressive(progressive, realUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE)
                .setPostprocessor(postprocessor);

        ImageRequest imageRequest = imageRequestBuilder.build();
        final DraweeController currentController = simpleDraweeView.getController();

        final AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setAutoPlayAnimations(autoPlay)
                        .setOldController(currentController)
                        .setControllerListener(controllerListener)
                        .build();

        simpleDraweeView.setController(controller);

        subscribeDisk(imageRequest, simpleDraweeView,
                      autoMultiImageUrl, dataSubscriber);
    }

    /**
     * Watches the disk-limited fetch and forwards every result and failure through
     * dispatchSubscriberEx; no network check and no fallback.
     */
    private static void subscribeDiskEx(final ImageRequest imageRequest,
                                        final DraweeView simpleDraweeView,
                                        final AutoMultiImageUrl autoMultiImageUrl,
                                        final DataSubscriber outDataSubscriber) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onNewResultImpl--" + currentImageUrl);

                        // Also called for intermediate progressive results; dispatchSubscriberEx
                        // closes only when the source reports finished.
                        dispatchSubscriberEx(outDataSubscriber, dataSource, true);
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + currentImageUrl);

                        // A failed source counts as finished, so dispatchSubscriberEx closes it
                        // after onFailure; its getResult is null and the reference close does
                        // nothing.
                        dispatchSubscriberEx(outDataSubscriber, dataSource, false);
                    }
                };
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * Plain twin of subscribeDiskEx, forwarding through dispatchSubscriber.
     */
    private static void subscribeDisk(final ImageRequest imageRequest,
                                      final DraweeView simpleDraweeView,
                                      final AutoMultiImageUrl autoMultiImageUrl,
                                      final DataSubscriber outDataSubscriber) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onNewResultImpl--" + currentImageUrl);

                        dispatchSubscriber(outDataSubscriber, dataSource, true);
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + currentImageUrl);

                        dispatchSubscriber(outDataSubscriber, dataSource, false);
                    }
                };
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * Watches the view's request. A result goes to the caller at once; a failure either ends with
     * onFailure or, when a network is present and a fallback candidate exists, posts
     * loadImageInnerEx with the same object. The caller therefore hears onFailure only for the
     * last attempt in the chain.
     */
    private static void subscribeEx(final ImageRequest imageRequest,
                                    final DraweeView simpleDraweeView,
                                    final AutoMultiImageUrl autoMultiImageUrl,
                                    final boolean progressive,
                                    final boolean onlyFromCache,
                                    final ResizeOptions resizeOptions,
                                    final Postprocessor postprocessor,
                                    final BaseControllerListener<ImageInfo> controllerListener,
                                    final DataSubscriber outDataSubscriber) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onNewResultImpl--" + currentImageUrl);

                        // Runs for every progressive update as well as the final result; only the
                        // final one is closed by dispatchSubscriberEx.
                        dispatchSubscriberEx(outDataSubscriber, dataSource, true);
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + currentImageUrl);

                        // Offline failures are reported at once, with no fallback attempt.
                        if (!SDKUtils.isNetworkAvailable(simpleDraweeView.getContext())) {
                            dispatchSubscriberEx(outDataSubscriber, dataSource, false);
                            return;
                        }

                        // Logs the URL that just failed, before findLastErrorFixImageUrl may reset
                        // it.
                        log(autoMultiImageUrl.getCurrentImageUrl());

                        // Returns the same instance, possibly reset, so the retry continues from
                        // the object's current state.
                        final AutoMultiImageUrl newImageUrl = findLastErrorFixImageUrl(autoMultiImageUrl);
                        if (null != newImageUrl && newImageUrl.hasAvailableUrl()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The retry forces autoPlay to true and reuses resizeOptions,
                                    // postprocessor, listener and subscriber unchanged.
                                    loadImageInnerEx(simpleDraweeView, newImageUrl, progressive,
                                                     onlyFromCache, true, resizeOptions, postprocessor,
                                                     controllerListener, outDataSubscriber);
                                }
                            });
                        } else {
                            // No candidate is left and no fallback could be built, so the failure
                            // goes to the caller and the source is closed.
                            dispatchSubscriberEx(outDataSubscriber, dataSource, false);
                        }
                    }
                };
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * Plain twin of subscribeEx: the same decisions, but outcomes go through dispatchSubscriber
     * and retries go through the nine-argument loadImageInner.
     */
    private static void subscribe(final ImageRequest imageRequest,
                                  final DraweeView simpleDraweeView,
                                  final AutoMultiImageUrl autoMultiImageUrl,
                                  final boolean progressive,
                                  final boolean onlyFromCache,
                                  final ResizeOptions resizeOptions,
                                  final Postprocessor postprocessor,
                                  final BaseControllerListener<ImageInfo> controllerListener,
                                  final DataSubscriber outDataSubscriber) {
        BaseDataSubscriber<CloseableReference<CloseableImage>>
                dataSubscriber = new
                BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                    @Override
                    public void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onNewResultImpl--" + currentImageUrl);

                        dispatchSubscriber(outDataSubscriber, dataSource, true);
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                        MyLog.info(FrescoUtil.class, "onFailureImpl--" + currentImageUrl);

                        if (!SDKUtils.isNetworkAvailable(simpleDraweeView.getContext())) {
                            dispatchSubscriber(outDataSubscriber, dataSource, false);
                            return;
                        }

                        log(autoMultiImageUrl.getCurrentImageUrl());

                        final AutoMultiImageUrl newImageUrl = findLastErrorFixImageUrl(autoMultiImageUrl);
                        if (null != newImageUrl && newImageUrl.hasAvailableUrl()) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // autoPlay is forced to true here as in the Ex retry.
                                    loadImageInner(simpleDraweeView, newImageUrl, progressive,
                                                   onlyFromCache, true, resizeOptions, postprocessor,
                                                   controllerListener, outDataSubscriber);
                                }
                            });
                        } else {
                            dispatchSubscriber(outDataSubscriber, dataSource, false);
                        }
                    }
                };
        try {
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                                simpleDraweeView.getContext()
                                                                        .getApplicationContext());
            dataSource.subscribe(dataSubscriber, mExecutor);
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }


    /**
     * Sends a custom Answers event for a failed URL, only in debug builds. Only URLs that look
     * like webp or contain a cut parameter are reported; others return early. URLs longer than 30
     * characters keep their last 30: a 45-character URL is cut with substring(15), keeping
     * characters 15 to 44.
     */
    private static void log(String url){
        if(CommonsConfig.getInstance().isDebug()){
            if(ImageUrlUtil.isContainDotWebp(url) || ImageParamUtil.containCutParam(url)){
                if(url.length()>30){
                    url = url.substring(url.length()-30);
                }
            }else{
                return;
            }

            CustomEvent customEvent = new CustomEvent("FrescoUtil#onFailureImpl#log")
                    .putCustomAttribute("url", url);
            Answers.getInstance().logCustom(customEvent);
        }
    }

    /**
     * Checks the main (DEFAULT) disk cache for a single URL, with no candidates.
     */
    @Deprecated
    public static boolean hasDiskCacheEx(String url){
        return hasDiskCacheEx(url, ImageRequest.CacheChoice.DEFAULT);
    }

    /**
     * The context is not used.
     */
    @Deprecated
    public static boolean hasDiskCacheEx(Context context, String url){
        return hasDiskCacheEx(url);
    }

    /**
     * Synchronous check of the decoded bitmap memory cache for one URL; the encoded memory cache
     * and disk are not consulted.
     */
    @Deprecated
    public static boolean hasMemoryCacheEx(String url){
        url = getImageHttpsUrl(url);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url));
        // The progressive flag is set as the progressive loads set it, true only for URLs ending
        // in "jpg".
        imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, url));
        return Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequestBuilder.build());
    }

    @Deprecated
    public static boolean hasMemoryCacheEx(Context context, String url){
        return hasMemoryCacheEx(url);
    }

    /**
     * Checks only the first candidate, unlike inMemoryCache, which tries each one in turn. The URL
     * is rewritten here and again inside hasMemoryCacheEx.
     */
    public static boolean inMemoryCacheEx(String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {

        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (autoMultiImageUrl.hasAvailableUrl()) {
            return hasMemoryCacheEx(autoMultiImageUrl.getImageUrl());
        }

        return false;
    }

    /**
     * Walks the candidates and reads the bitmap memory cache directly with a key from the shared
     * config's key factory. It returns true at the first entry that is a CloseableBitmap, so an
     * animated image does not count. Calling it before initialization builds the config as a side
     * effect.
     */
    public static boolean inMemoryCache(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        // The loop ends only when a hit returns or hasAvailableUrl turns false.
        while (autoMultiImageUrl.hasAvailableUrl()) {
            String url = autoMultiImageUrl.getImageUrl();
            Uri uri = TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(progressive(true, url)).build();

            CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getBitmapCacheKey(imageRequest, context.getApplicationContext());
            CloseableReference<CloseableImage> closeableReference = Fresco.getImagePipelineFactory().getBitmapMemoryCache().get(cacheKey);

            if (null != closeableReference) {
                CloseableImage closeableImage = closeableReference.get();
                // The reference is closed before the type test; the local closeableImage is used
                // only for instanceof, never for its pixels.
                CloseableReference.closeSafely(closeableReference);

                if (closeableImage instanceof CloseableBitmap) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Asynchronous bitmap-cache-only lookup of the first candidate; the subscriber is called on
     * mExecutor. With no candidate, a failed SimpleDataSource is created and onFailure is called
     * synchronously on the caller's thread instead.
     */
    public static void getMemoryCacheEx(Context context, String imageUrl, @NonNull FixUrlEnum fixUrlEnum, int sufferType, BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = autoMultiImageUrl.getImageUrl();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl));
            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, imageUrl));


            ImageRequest imageRequest = imageRequestBuilder.build();

            // fetchImageFromBitmapCache never goes past the decoded memory cache, so a miss
            // reports an empty result or a failure rather than a fetch.
            DataSource<CloseableReference<CloseableImage>> dataSource
                    = Fresco.getImagePipeline().
                    fetchImageFromBitmapCache(imageRequest,
                                              context.getApplicationContext());
            dataSource.subscribe(baseBitmapDataSubscriber, mExecutor);
        } else {
            // A synthetic failed source, so the subscriber sees the same callback shape as a real
            // miss.
            SimpleDataSource<CloseableReference<CloseableImage>> simpleDataSource = SimpleDataSource.create();
            simpleDataSource.setFailure(new Throwable("url is not AvailableUrl"));

            baseBitmapDataSubscriber.onFailure(simpleDataSource);

            MyLog.info(FrescoUtil.class, "Not AvailableUrl = " + imageUrl);
        }
    }

    /**
     * 获取内存缓存的图片并创建CR<br>
     * 用完后请调用CloseableReference.close()方法回收
     *
     * @param imageUrl
     * @return
     */
    public static CloseableReference<CloseableImage> getMemoryCacheEx(Context context, String imageUrl, @NonNull FixUrlEnum fixUrlEnum, int sufferType) {
        // Synchronous bitmap-cache read of the first candidate. The result is whatever the source
        // holds right after the fetch starts, and null when nothing is there or there is no
        // candidate.
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = autoMultiImageUrl.getImageUrl();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl));
            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, imageUrl));


            ImageRequest imageRequest = imageRequestBuilder.build();

            DataSource<CloseableReference<CloseableImage>> dataSource
                    = Fresco.getImagePipeline().
                    fetchImageFromBitmapCache(imageRequest,
                                              context.getApplicationContext());
            // getResult hands out a new reference, so closing the data source next does not
            // invalidate the returned one; the caller must close it.
            CloseableReference<CloseableImage> result = dataSource.getResult();
            dataSource.close();
            return result;
        } else {
            return null;
        }
    }

    /**
     * Returns a copy of the first decoded bitmap found in memory among the candidates, or null.
     * Entries that are not CloseableBitmap, such as animated images, do not count, and the next
     * candidate is tried.
     */
    public static Bitmap getMemoryCache(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {
        // The bitmap returned is a copy made under the reference, so the caller owns it, and
        // nothing here recycles it.
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        // Each pass takes the next candidate URL; a miss, or a hit that is not a static bitmap,
        // moves on to the next candidate.
        while (autoMultiImageUrl.hasAvailableUrl()) {
            String url = autoMultiImageUrl.getImageUrl();
            Uri uri = TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(progressive(true, url)).build();

            // The key comes from the same factory the pipeline was configured with, so it matches
            // entries the loaders stored.
            CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getBitmapCacheKey(imageRequest, context.getApplicationContext());
            CloseableReference<CloseableImage> closeableReference = Fresco.getImagePipelineFactory().getBitmapMemoryCache().get(cacheKey);

            if (null != closeableReference) {
                try {
                    CloseableImage closeableImage = closeableReference.get();

                    if (closeableImage instanceof CloseableBitmap) {
                        // A copy, as the cache may reuse its bitmap once the reference is closed.
                        Bitmap bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                        return bitmap.copy(bitmap.getConfig(), false);
                    }
                } finally {
                    // Closed in finally so the cache entry is released on every path, including
                    // the return of the copy.
                    CloseableReference.closeSafely(closeableReference);
                }
            }
        }

        return null;
    }

    /**
     * Blocks the calling thread until the data source finishes, fails or is cancelled, then
     * returns the final result or throws the failure cause. It must not be called on the main
     * thread when the fetch can take long, since the wait has no timeout.
     */
    @Nullable
    private static <T> T waitForFinalResult(DataSource<T> dataSource) throws Throwable {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final ValueHolder<T> myHolder = new ValueHolder<>();
        final ValueHolder<Throwable> exHolder = new ValueHolder<>();
        // If the source has already finished, subscribing notifies at once, so the latch still
        // opens.
        dataSource.subscribe(
                new DataSubscriber<T>() {
                    @Override
                    public void onNewResult(DataSource<T> dataSource) {
                        // Intermediate progressive results are ignored, and only the final result
                        // releases the latch.
                        if(!dataSource.isFinished()) {
                            return;
                        }
                        try {
                            // getResult gives a new reference that becomes the caller's to close;
                            // the callers here still close the data source itself in finally.
                            myHolder.value = dataSource.getResult();
                        } finally {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onProgressUpdate(DataSource<T> dataSource) {

                    }

                    @Override
                    public void onFailure(DataSource<T> dataSource) {
                        try {
                            // The cause is kept and rethrown on the waiting thread after the latch
                            // opens.
                            exHolder.value = dataSource.getFailureCause();
                        } finally {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onCancellation(DataSource<T> dataSource) {
                        // Cancellation opens the latch with both holders empty, so the method
                        // returns null.
                        countDownLatch.countDown();
                    }

                },
                new Executor() {
                    // A direct executor runs the callback on whichever thread delivers it, so the
                    // latch can open without another thread free.
                    @Override
                    public void execute(Runnable command) {
                        command.run();
                    }
                });

        countDownLatch.await();

        // A recorded failure wins: the cause is thrown even if a value was set.
        if (exHolder.value != null) {
            throw exHolder.value;
        }
        return myHolder.value;
    }

    /**
     * 根据FixUrlEnum和sufferType组合查找磁盘缓存，并通过回调返回数据。
     * @see #hasCachedFileEx(Context, AutoMultiImageUrl)
     * @param url
     * @param fixUrlEnum
     * @param sufferType
     */
    public static void getCachedFileEx(Context context, String url, FixUrlEnum fixUrlEnum, int sufferType, final BaseDataSubscriber<CloseableReference<PooledByteBuffer>> bufferDataSubscriber) {
        // The disk check comes first; the rest starts only when the first candidate is in the main
        // disk cache.
        if (hasCachedFileEx(context, url, fixUrlEnum, sufferType)) {
            url = getImageHttpsUrl(url);

            // A second AutoMultiImageUrl is built here, since the one inside hasCachedFileEx is
            // not returned.
            AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(url, fixUrlEnum, sufferType).build();

            if (autoMultiImageUrl.hasAvailableUrl()) {
                String realUrl = autoMultiImageUrl.getImageUrl();

                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(
                                TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl));
                imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, url));


                ImageRequest imageRequest = imageRequestBuilder.build();

                // The request keeps its default lowest level, so only the disk check above limits
                // it to cached data.
                DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, context.getApplicationContext());
                dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

                    @Override
                    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Only the final result reaches the caller; intermediate updates are
                        // ignored.
                        if(dataSource.isFinished()) {
                            try{
                                bufferDataSubscriber.onNewResult(dataSource);
                            }finally {
                                // After the callback, the source is closed, so the subscriber must
                                // copy or clone the bytes inside onNewResult if it needs them
                                // later.
                                CloseableReference.closeSafely(dataSource.getResult());
                                dataSource.close();
                            }

                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Failures from the real fetch are forwarded as they are.
                        bufferDataSubscriber.onFailure(dataSource);
                    }
                }, mExecutor);
            } else {
                SimpleDataSource<CloseableReference<PooledByteBuffer>> simpleDataSource = SimpleDataSource.create();
                simpleDataSource.setFailure(new Throwable("disk cache not found"));

                bufferDataSubscriber.onFailure(simpleDataSource);

                MyLog.info(FrescoUtil.class, "disk cache not found = " + url);
            }
        } else {
            // Reached when the disk check fails, so the subscriber's onFailure runs synchronously
            // on the caller's thread.
            SimpleDataSource<CloseableReference<PooledByteBuffer>> simpleDataSource = SimpleDataSource.create();
            simpleDataSource.setFailure(new Throwable("url is not AvailableUrl"));

            bufferDataSubscriber.onFailure(simpleDataSource);

            MyLog.info(FrescoUtil.class, "Not AvailableUrl = " + url);
        }
    }

    /**
     * 根据FixUrlEnum和sufferType组合判断磁盘中是否有缓存。
     * @see #hasCachedFileEx(Context, AutoMultiImageUrl)
     * @param url
     * @param fixUrlEnum
     * @param sufferType
     * @return
     */
    public static boolean hasCachedFileEx(Context context, String url, FixUrlEnum fixUrlEnum, int sufferType){
        // Rewrites the URL, builds the candidates and checks only the first one on disk.
        url = getImageHttpsUrl(url);
        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(url, fixUrlEnum, sufferType).build();

        return hasCachedFileEx(context, autoMultiImageUrl);
    }

    /**
     * Synchronous disk-presence check of the first candidate in the main disk cache. The result is
     * read right after isInDiskCache returns, so a data source that has not finished yet yields
     * null, and that counts as false.
     */
    public static boolean hasCachedFileEx(Context context, AutoMultiImageUrl autoMultiImageUrl){
        boolean result = false;
        if (autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = autoMultiImageUrl.getImageUrl();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl));
            // The progressive flag is taken from the object's origin URL, not from the candidate.
            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, autoMultiImageUrl.getOriginImageUrl()));
            imageRequestBuilder.setCacheChoice(ImageRequest.CacheChoice.DEFAULT);

            ImageRequest imageRequest = imageRequestBuilder.build();
            DataSource<Boolean> dataSource
                    = Fresco.getImagePipeline().
                    isInDiskCache(imageRequest);

            // Guards the unboxing: a null result reads as false rather than throwing.
            result = null != dataSource.getResult() && dataSource.getResult();

            dataSource.close();
        }

        return result;
    }

    /**
     * 获取磁盘缓存的图片并创建CR<br>
     *
     * @param imageUrl
     * @return
     */
    public static CloseableReference<PooledByteBuffer> getCachedFileEx(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType){
        // Returns null without touching the pipeline when the first candidate is not on disk.
        if (hasCachedFileEx(context, imageUrl, fixUrlEnum, sufferType)) {
            imageUrl = getImageHttpsUrl(imageUrl);

            AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

            if (autoMultiImageUrl.hasAvailableUrl()) {
                String realUrl = autoMultiImageUrl.getImageUrl();

                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                        .newBuilderWithSource(
                                TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl));
                imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, imageUrl));


                ImageRequest imageRequest = imageRequestBuilder.build();

                // Blocks in waitForFinalResult; the returned reference must be closed by the
                // caller, and a failure or cancellation gives null.
                DataSource<CloseableReference<PooledByteBuffer>> dataSource
                        = Fresco.getImagePipeline().
                        fetchEncodedImage(imageRequest, context.getApplicationContext());

                try {
                    return waitForFinalResult(dataSource);
                } catch (Throwable throwable) {
                    MyLog.info(FrescoUtil.class, "Not Found In Cached File, url = " + imageUrl);
                } finally {
                    // Closing the source releases only its own reference; the clone returned above
                    // stays valid.
                    dataSource.close();
                }
                return null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取磁盘缓存的图片文件
     *
     * @param imageUrl
     * @return
     */
    public static File getCachedFile(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {
        // Returns the cache file of the first candidate whose encoded key has a resource in the
        // main file cache, or null.
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        while (autoMultiImageUrl.hasAvailableUrl()) {
            String url = autoMultiImageUrl.getImageUrl();
            Uri uri = TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
            // No progressive flag here; the encoded cache key is built from this request.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();

            CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getEncodedCacheKey(imageRequest, context.getApplicationContext());
            BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);

            if (null != resource) {
                // The resource is cast to FileBinaryResource to reach the file on disk.
                FileBinaryResource fileBinaryResource = (FileBinaryResource) resource;

                if (null != fileBinaryResource.getFile()) {
                    return fileBinaryResource.getFile();
                }
            }
        }

        return null;
    }

    public static CloseableReference<CloseableImage> getCachedImageEx(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {
        // Null resize options: the image is decoded at its full stored size.
        return getCachedImageEx(context, imageUrl, fixUrlEnum, sufferType, null);
    }

    /**
     * 1. 提供根据ResizeOptions返回图片的功能。
     * 2. 如果传入的ResizeOptions是null，则认为是返回原始大小的图片
     * @param context
     * @param imageUrl
     * @param fixUrlEnum
     * @param sufferType
     * @param resizeOptions
     * @return
     */
    public static CloseableReference<CloseableImage> getCachedImageEx(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType, ResizeOptions resizeOptions) {
        // Decodes the first candidate from memory or disk (lowest level DISK_CACHE), blocking
        // until done. Null resize options decode at full size, and any other value asks for a
        // smaller decode. The caller must close the returned reference, and a miss, failure or
        // cancellation gives null.
        imageUrl = getImageHttpsUrl(imageUrl);

        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = autoMultiImageUrl.getImageUrl();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl)).
                            setResizeOptions(resizeOptions);

            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, imageUrl));


            ImageRequest imageRequest = imageRequestBuilder.build();

            // The level passed here keeps the decode to cached data; a miss fails instead of
            // downloading.
            DataSource<CloseableReference<CloseableImage>> dataSource
                    = Fresco.getImagePipeline().
                    fetchDecodedImage(imageRequest,
                                      context.getApplicationContext(),
                                      ImageRequest.RequestLevel.DISK_CACHE);

            try {
                return waitForFinalResult(dataSource);
            } catch (Throwable throwable) {
                MyLog.info(FrescoUtil.class, "Not Found In Cached Image, url = " + imageUrl);
            } finally {
                dataSource.close();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     *  提供根据ResizeOptions返回图片的功能。
     *
     * @param context
     * @param autoMultiImageUrl
     * @param resizeOptions
     * @return
     */
    public static CloseableReference<CloseableImage> getCachedImageEx(Context context, AutoMultiImageUrl autoMultiImageUrl, ResizeOptions resizeOptions) {
        // Same blocking cached decode, but for an AutoMultiImageUrl the caller already holds; no
        // URL rewrite is applied to it here.
        if (autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = autoMultiImageUrl.getImageUrl();

            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl)).
                            setResizeOptions(resizeOptions);

            // As in hasCachedFileEx, the progressive flag comes from the origin URL.
            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, autoMultiImageUrl.getOriginImageUrl()));


            ImageRequest imageRequest = imageRequestBuilder.build();

            DataSource<CloseableReference<CloseableImage>> dataSource
                    = Fresco.getImagePipeline().
                    fetchDecodedImage(imageRequest,
                                      context.getApplicationContext(),
                                      ImageRequest.RequestLevel.DISK_CACHE);

            try {
                return waitForFinalResult(dataSource);
            } catch (Throwable throwable) {
                MyLog.info(FrescoUtil.class, "Not Found In Cached Image, url = " + realUrl);
            } finally {
                dataSource.close();
            }
            return null;
        } else {
            return null;
        }
    }


    public static Bitmap getCachedImage(Context context, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType) {
        // Tries a bitmap copy from memory first, then decodes the cache file with BitmapFactory.
        // Both lookups rewrite the URL again, so the strategy runs twice on it. The returned
        // bitmap is independent of Fresco and belongs to the caller.
        imageUrl = getImageHttpsUrl(imageUrl);

        Bitmap finalBitmap = getMemoryCache(context, imageUrl, fixUrlEnum, sufferType);

        if (null != finalBitmap) {
            return finalBitmap;
        } else {
            File file = getCachedFile(context, imageUrl, fixUrlEnum, sufferType);

            // The exists check covers a cache file that was removed after the lookup.
            if (null != file && file.exists()) {
                String filepath = file.getAbsolutePath();

                try {
                    BitmapFactory.Options localOptions = new BitmapFactory.Options();
                    // inInputShareable and inPurgeable have no effect from Android 5.0 on; on
                    // older versions they let the decoded pixels be purged and rebuilt from the
                    // source.
                    localOptions.inInputShareable = Build.VERSION.SDK_INT < 19;
                    localOptions.inPurgeable = true;

                    FileInputStream stream = null;

                    try {
                        stream = new FileInputStream(filepath);
                        // decodeFileDescriptor returns null for data it cannot decode, and null is
                        // then returned.
                        finalBitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, localOptions);
                    } catch (Exception e) {
                        MyLog.error(FrescoUtil.class, "getCachedImage", e);
                    } finally {
                        close(stream);
                    }
                } catch (Throwable e) {
                    MyLog.error(FrescoUtil.class, "getCachedImage", e);
                }
            }

            return finalBitmap;
        }
    }

    @Deprecated
    public static void getCachedFileEx(Context context, String imageUrl, final BaseDataSubscriber<CloseableReference<PooledByteBuffer>> bufferDataSubscriber) {
        if (hasDiskCacheEx(context, imageUrl)) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl));
            imageRequestBuilder.setProgressiveRenderingEnabled(progressive(true, imageUrl));
            ImageRequest imageRequest = imageRequestBuilder.build();

            DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, context.getApplicationContext());
            dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    if (dataSource.isFinished()) {
                        try{
                            bufferDataSubscriber.onNewResult(dataSource);
                        }finally {
                            CloseableReference.closeSafely(dataSource.getResult());
                            dataSource.close();
                        }
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    bufferDataSubscriber.onFailure(dataSource);
                }
            }, mExecutor);
        } else {
            // Not on disk: the subscriber's onFailure runs synchronously on the caller's thread.
            SimpleDataSource<CloseableReference<PooledByteBuffer>> simpleDataSource = SimpleDataSource.create();
            simpleDataSource.setFailure(new Throwable("Not Found In Cached File"));

            bufferDataSubscriber.onFailure(simpleDataSource);

            MyLog.info(FrescoUtil.class, "Not Found In Cached File, url = " + imageUrl);
        }

    }

    @Deprecated
    public static CloseableReference<PooledByteBuffer> getCachedFileEx(Context context, String imageUrl){
        imageUrl = getImageHttpsUrl(imageUrl);

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl));
        ImageRequest imageRequest = imageRequestBuilder.build();

        if (hasDiskCacheEx(context, imageUrl)) {
            DataSource<CloseableReference<PooledByteBuffer>> dataSource
                    = Fresco.getImagePipeline().
                    fetchEncodedImage(imageRequest, context.getApplicationContext());

            try {
                return waitForFinalResult(dataSource);
            } catch (Throwable throwable) {
                MyLog.info(FrescoUtil.class, "Not Found In Cached File, url = " + imageUrl);
            } finally {
                dataSource.close();
            }
            return null;
        } else {
            return null;
        }
    }

    @Deprecated
    public static File getCachedFile(Context context, String imageUrl) {
        imageUrl = getImageHttpsUrl(imageUrl);

        Uri uri = TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();

        CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getEncodedCacheKey(imageRequest, context.getApplicationContext());

        BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);

        return null != resource ? ((FileBinaryResource) resource).getFile() : null;
    }

    @Deprecated
    public static CloseableReference<CloseableImage> getCachedImageEx(Context context, String imageUrl) {
        imageUrl = getImageHttpsUrl(imageUrl);

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl));

        ImageRequest imageRequest = imageRequestBuilder.build();

        DataSource<CloseableReference<CloseableImage>> dataSource
                = Fresco.getImagePipeline().
                fetchDecodedImage(imageRequest,
                                  context.getApplicationContext(),
                                  ImageRequest.RequestLevel.DISK_CACHE);

        try {
            return waitForFinalResult(dataSource);
        } catch (Throwable throwable) {
            MyLog.info(FrescoUtil.class, "Not Found In Cached Image, url = " + imageUrl);
        } finally {
            dataSource.close();
        }
        return null;
    }

    @Deprecated
    public static Bitmap getCachedImage(Context context, String imageUrl) {
        Bitmap finalBitmap = null;
        imageUrl = getImageHttpsUrl(imageUrl);

        File file = getCachedFile(context, imageUrl);

        if (null != file && file.exists()) {
            String filepath = file.getAbsolutePath();

            try {
                BitmapFactory.Options localOptions = new BitmapFactory.Options();
                localOptions.inInputShareable = Build.VERSION.SDK_INT < 19;
                localOptions.inPurgeable = true;

                FileInputStream stream = null;

                try {
                    stream = new FileInputStream(filepath);
                    finalBitmap = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, localOptions);
                } catch (Exception e) {
                    MyLog.error(FrescoUtil.class, "getCachedImage", e);
                } finally {
                    close(stream);
                }
            } catch (Throwable e) {
                MyLog.error(FrescoUtil.class, "getCachedImage", e);
            }
        }

        return finalBitmap;
    }

    /**
     * Null is ignored and any exception from close is swallowed.
     */
    public static void close(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception ignal) {
            }
        }
    }

    /**
     * Returns the share directory only when the configured path is non-empty and the directory
     * exists and is writable after mkdirs; otherwise it returns null.
     */
    public static File getShareTempDir() {
        String dir = CommonsConfig.SHARE_IMAGES_PATH;

        if (TextUtils.isEmpty(dir)) {
            return null;
        } else {
            File tempDir = new File(dir);
            // The mkdirs result is not used; the checks below decide.
            tempDir.mkdirs();
            if (tempDir.exists() && tempDir.canWrite()) {
                return tempDir;
            } else {
                return null;
            }
        }
    }

    @Deprecated
    private static boolean hasDiskCacheEx(String imageUrl, ImageRequest.CacheChoice cacheChoice) {
        imageUrl = getImageHttpsUrl(imageUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl));
        imageRequestBuilder.setCacheChoice(cacheChoice);
        ImageRequest imageRequest = imageRequestBuilder.build();

        DataSource<Boolean> dataSource
                = Fresco.getImagePipeline().
                isInDiskCache(imageRequest);

        // As in hasCachedFileEx, a source that has not finished yet reads as false.
        boolean result = null != dataSource.getResult() && dataSource.getResult();

        dataSource.close();

        return result;
    }

    /**
     * Puts a caller's bitmap into the counted bitmap memory cache under the key the pipeline's
     * factory derives for the rewritten URL. SimpleBitmapReleaser recycles the bitmap when the
     * cache's last reference is released, so the caller hands over the bitmap and must not use it
     * after eviction.
     */
    public static void cacheBitmapInMemoryEx(Context context, String imageUrl, Bitmap bitmap){
        imageUrl = getImageHttpsUrl(imageUrl);

        Uri uri = TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(progressive(true, imageUrl)).build();

        CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getBitmapCacheKey(imageRequest, context.getApplicationContext());

        // A rotation of 0 and full quality mark the bitmap as a final, upright image.
        CloseableReference<CloseableImage> ref = CloseableReference.of(new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0));

        Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().cache(cacheKey, ref);
    }

    /**
     * Same cache insert, but the releaser does nothing, so Fresco never recycles the bitmap and it
     * stays in the caller's hands.
     */
    public static void cacheBitmapInMemory(Context context, String imageUrl, Bitmap bitmap) {
        imageUrl = getImageHttpsUrl(imageUrl);

        Uri uri = TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(progressive(true, imageUrl)).build();

        CacheKey cacheKey = getImagePipelineConfig(context).getCacheKeyFactory().getBitmapCacheKey(imageRequest, context.getApplicationContext());

        CloseableReference<CloseableImage> ref = CloseableReference.of(new CloseableStaticBitmap(bitmap, new ResourceReleaser<Bitmap>() {
            @Override
            public void release(Bitmap value) {

            }
        }, ImmutableQualityInfo.FULL_QUALITY, 0));

        Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().cache(cacheKey, ref);
    }

    /**
     *  onlyFromCache为true时只从内存缓存中获取
     * @see #inMemoryCache(Context, String, FixUrlEnum, int)
     * @see #hasCachedFileEx(Context, String, FixUrlEnum, int)
     * @param context
     * @param imageUrl
     * @param onlyFromCache
     * @param dataSubscriber
     */
    @Deprecated
    public static void justFetchImageEx(Context context, String imageUrl, boolean onlyFromCache, DataSubscriber dataSubscriber) {
        // Null resize options: the image is decoded at full size.
        justFetchImageEx(context, imageUrl, onlyFromCache, null, dataSubscriber);
    }

    /**
     * onlyFromCache为true时只从内存缓存中获取
     * @see #inMemoryCache(Context, String, FixUrlEnum, int)
     * @see #hasCachedFileEx(Context, String, FixUrlEnum, int)
     * @param context
     * @param imageUrl
     * @param onlyFromCache
     * @param dataSubscriber
     */
    @Deprecated
    public static void justFetchImage(Context context, String imageUrl, boolean onlyFromCache, DataSubscriber dataSubscriber) {
        // Plain twin: outcomes go through getDataSubscriber and dispatchSubscriber.
        justFetchImage(context, imageUrl, onlyFromCache, null, dataSubscriber);
    }

    public static void justFetchImageEx(Context context, AutoMultiImageUrl autoMultiImageUrl,
                                        boolean onlyFromCache,
                                        DataSubscriber dataSubscriber) {
        // No resize options and no postprocessor.
        justFetchImageEx(context, autoMultiImageUrl, onlyFromCache, null, dataSubscriber);
    }

    public static void justFetchImage(Context context, AutoMultiImageUrl autoMultiImageUrl,
                                      boolean onlyFromCache,
                                      DataSubscriber dataSubscriber) {
        // Plain twin of the candidate fetch without resize options.
        justFetchImage(context, autoMultiImageUrl, onlyFromCache, null, dataSubscriber);
    }

    /**
     * Fetches a decoded image without a view. When cache-only, it reads the bitmap memory cache
     * once with no fallback; otherwise it runs a full fetch whose failure walks the candidates and
     * the last-error fallback, each retry posted to the main thread.
     */
    private static void justFetchImageEx(final Context context, final AutoMultiImageUrl autoMultiImageUrl,
                                         boolean onlyFromCache,
                                         ResizeOptions resizeOptions,
                                         final Postprocessor postprocessor, final DataSubscriber dataSubscriber) {
        // With no candidate, nothing is fetched and the subscriber is never called, so callers
        // waiting on it must handle that themselves.
        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(postprocessor)
                    .setLowestPermittedRequestLevel(
                            onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                    ImageRequest.RequestLevel.FULL_FETCH);

            ImageRequest imageRequest = imageRequestBuilder.build();

            try {
                // fetchImageFromBitmapCache reads only the decoded memory cache, so the
                // ENCODED_MEMORY_CACHE level set above does not widen the search.
                if (onlyFromCache) {
                    DataSource<CloseableReference<CloseableImage>> dataSourceReal =
                            Fresco.getImagePipeline().
                                    fetchImageFromBitmapCache(imageRequest,
                                                              context.getApplicationContext());

                    dataSourceReal.subscribe(getDataSubscriberEx(dataSubscriber), mExecutor);

                } else {
                    DataSource<CloseableReference<CloseableImage>> dataSource
                            = Fresco.getImagePipeline().
                            fetchDecodedImage(imageRequest, context.getApplicationContext());

                    BaseDataSubscriber<CloseableReference<CloseableImage>> subscriberInner =
                            new
                                    BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                        @Override
                                        protected void onNewResultImpl(
                                                final DataSource<CloseableReference<CloseableImage>> dataSource) {
                                            String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                            // Logged at debug level, unlike the view loaders,
                                            // which log at info.
                                            MyLog.debug(FrescoUtil.class, "justFetchImage->onNewResultImpl " + currentImageUrl);

                                            dispatchSubscriberEx(dataSubscriber, dataSource, true);

                                        }

                                        @Override
                                        protected void onFailureImpl(
                                                DataSource<CloseableReference<CloseableImage>> dataSource) {
                                            String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                            MyLog.debug(FrescoUtil.class, "justFetchImage->onFailureImpl " + currentImageUrl);

                                            // Returns the same mutated instance, so each retry
                                            // resumes from the object's current candidate.
                                            final AutoMultiImageUrl newAutoMultiImageUrl =
                                                    findLastErrorFixImageUrl(autoMultiImageUrl);

                                            if (null != newAutoMultiImageUrl &&
                                                    newAutoMultiImageUrl.hasAvailableUrl()) {
                                                // Posting means the retry starts only after this
                                                // callback returns and BaseDataSubscriber has closed
                                                // the failed source.
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The retry passes null resize options and runs
                                                        // through justFetchImageEx, so its result goes through
                                                        // dispatchSubscriberEx and is closed after the callback.
                                                        justFetchImageEx(context, newAutoMultiImageUrl, onlyFromCache, null,
                                                                       postprocessor, dataSubscriber);
                                                    }
                                                });
                                            } else {

                                                // Final failure: the subscriber gets the failed
                                                // source, then dispatchSubscriberEx closes it.
                                                dispatchSubscriberEx(dataSubscriber, dataSource, false);
                                            }
                                        }
                                    };

                    dataSource.subscribe(subscriberInner, mExecutor);
                }
            } catch (Exception e) {
                MyLog.error(FrescoUtil.class, "subscribe", e);
            }
        }
    }

    /**
     * Plain twin of the private justFetchImageEx; results go through dispatchSubscriber, and
     * retries also drop the resize options.
     */
    private static void justFetchImage(final Context context, final AutoMultiImageUrl autoMultiImageUrl,
                                       boolean onlyFromCache,
                                       ResizeOptions resizeOptions,
                                       final Postprocessor postprocessor, final DataSubscriber dataSubscriber) {
        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                    .setResizeOptions(resizeOptions)
                    .setPostprocessor(postprocessor)
                    .setLowestPermittedRequestLevel(
                            onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                    ImageRequest.RequestLevel.FULL_FETCH);

            ImageRequest imageRequest = imageRequestBuilder.build();

            try {
                if (onlyFromCache) {

                    DataSource<CloseableReference<CloseableImage>> dataSourceReal =
                            Fresco.getImagePipeline().
                                    fetchImageFromBitmapCache(imageRequest,
                                                              context.getApplicationContext());

                    // getDataSubscriber wraps the caller's subscriber so that results and failures
                    // are forwarded without the extra close.
                    dataSourceReal.subscribe(getDataSubscriber(dataSubscriber), mExecutor);

                } else {
                    DataSource<CloseableReference<CloseableImage>> dataSource
                            = Fresco.getImagePipeline().
                            fetchDecodedImage(imageRequest, context.getApplicationContext());

                    BaseDataSubscriber<CloseableReference<CloseableImage>> subscriberInner =
                            new
                                    BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                        @Override
                                        protected void onNewResultImpl(
                                                final DataSource<CloseableReference<CloseableImage>> dataSource) {
                                            String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                            MyLog.debug(FrescoUtil.class, "justFetchImage->onNewResultImpl " + currentImageUrl);

                                            dispatchSubscriber(dataSubscriber, dataSource, true);

                                        }

                                        @Override
                                        protected void onFailureImpl(
                                                DataSource<CloseableReference<CloseableImage>> dataSource) {
                                            String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                            MyLog.debug(FrescoUtil.class, "justFetchImage->onFailureImpl " + currentImageUrl);

                                            final AutoMultiImageUrl newAutoMultiImageUrl =
                                                    findLastErrorFixImageUrl(autoMultiImageUrl);

                                            if (null != newAutoMultiImageUrl &&
                                                    newAutoMultiImageUrl.hasAvailableUrl()) {
                                                uiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The retry passes null resize options, so a
                                                        // fallback image is decoded at full size.
                                                        justFetchImage(context, newAutoMultiImageUrl, onlyFromCache, null,
                                                                       postprocessor, dataSubscriber);
                                                    }
                                                });
                                            } else {

                                                dispatchSubscriber(dataSubscriber, dataSource, false);
                                            }
                                        }
                                    };

                    dataSource.subscribe(subscriberInner, mExecutor);
                }
            } catch (Exception e) {
                MyLog.error(FrescoUtil.class, "subscribe", e);
            }
        }
    }

    /**
     * Forwards one outcome to the caller, then closes the source if it had finished. needClose is
     * decided before the callback, so an intermediate progressive result stays open for later
     * updates. With a null subscriber the callback is skipped, but the finally block still closes
     * a finished source.
     */
    private static void dispatchSubscriberEx(DataSubscriber<CloseableReference<CloseableImage>>
                                                     dataSubscriber,
                                             final DataSource<CloseableReference<CloseableImage>>
                                                     dataSource, boolean newResult) {

        boolean needClose = false;

        if(null != dataSource && dataSource.isFinished()){
            needClose = true;
        }

        try {
            if(dataSubscriber == null){
                return;
            }

            if (newResult) {
                dataSubscriber.onNewResult(dataSource);
            } else {
                dataSubscriber.onFailure(dataSource);
            }
        } finally {
            if (needClose) {
                // getResult yields a new reference and closeSafely releases it at once; closing
                // the source then drops the result it holds, after which getResult returns null
                // for anyone still holding the source.
                CloseableReference.closeSafely(dataSource.getResult());
                dataSource.close();
            }
        }
    }

    /**
     * Forwards only; when the caller's subscriber is a BaseDataSubscriber, that wrapper still
     * closes the source after a finished result.
     */
    private static void dispatchSubscriber(DataSubscriber<CloseableReference<CloseableImage>>
                                                   dataSubscriber,
                                           final DataSource<CloseableReference<CloseableImage>>
                                                   dataSource, boolean newResult) {

        if(dataSubscriber == null){
            return;
        }

        if (newResult) {
            dataSubscriber.onNewResult(dataSource);
        } else {
            dataSubscriber.onFailure(dataSource);
        }
    }

    /**
     * Public form with resize options but no postprocessor.
     */
    public static void justFetchImageEx(Context context, AutoMultiImageUrl autoMultiImageUrl,
                                        boolean onlyFromCache,
                                        ResizeOptions resizeOptions,
                                        DataSubscriber dataSubscriber){
        justFetchImageEx(context, autoMultiImageUrl, onlyFromCache,
                         resizeOptions, null, dataSubscriber);
    }

    /**
     * Plain twin with resize options.
     */
    public static void justFetchImage(Context context, AutoMultiImageUrl autoMultiImageUrl,
                                      boolean onlyFromCache,
                                      ResizeOptions resizeOptions,
                                      DataSubscriber dataSubscriber){
        justFetchImage(context, autoMultiImageUrl, onlyFromCache,
                       resizeOptions, null, dataSubscriber);
    }

    /**
     *  onlyFromCache为true时只从内存缓存中获取
     * @see #inMemoryCache(Context, String, FixUrlEnum, int)
     * @see #hasCachedFileEx(Context, String, FixUrlEnum, int)
     * @param context
     * @param imageUrl
     * @param onlyFromCache
     * @param resizeOptions
     * @param dataSubscriber
     */
    @Deprecated
    public static void justFetchImageEx(Context context, String imageUrl, boolean onlyFromCache, ResizeOptions resizeOptions, final DataSubscriber dataSubscriber) {
        // Legacy fetch for one rewritten URL: no candidates and no fallback, and cache-only reads
        // use the bitmap memory cache alone.
        imageUrl = getImageHttpsUrl(imageUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(
                        onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                ImageRequest.RequestLevel.FULL_FETCH);

        ImageRequest imageRequest = imageRequestBuilder.build();

        // The wrapper closes finished sources after forwarding, through dispatchSubscriberEx.
        DataSubscriber<CloseableReference<CloseableImage>>
                baseDataSubscriber = getDataSubscriberEx(dataSubscriber);

        try {
            if (onlyFromCache) {
                DataSource<CloseableReference<CloseableImage>> dataSource =
                        Fresco.getImagePipeline().
                                fetchImageFromBitmapCache(imageRequest,
                                                          context.getApplicationContext());
                dataSource.subscribe(baseDataSubscriber, mExecutor);

            } else {
                DataSource<CloseableReference<CloseableImage>> dataSource
                        = Fresco.getImagePipeline().
                        fetchDecodedImage(imageRequest, context.getApplicationContext());
                dataSource.subscribe(baseDataSubscriber, mExecutor);
            }
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * onlyFromCache为true时只从内存缓存中获取
     * @see #inMemoryCache(Context, String, FixUrlEnum, int)
     * @see #hasCachedFileEx(Context, String, FixUrlEnum, int)
     * @param context
     * @param imageUrl
     * @param onlyFromCache
     * @param resizeOptions
     * @param dataSubscriber
     */
    @Deprecated
    public static void justFetchImage(Context context, String imageUrl, boolean onlyFromCache, ResizeOptions resizeOptions, final DataSubscriber dataSubscriber) {
        // Legacy plain twin: same request, results forwarded without the extra close.
        imageUrl = getImageHttpsUrl(imageUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                        TextUtils.isEmpty(imageUrl) ? Uri.EMPTY : Uri.parse(imageUrl))
                .setResizeOptions(resizeOptions)
                .setLowestPermittedRequestLevel(
                        onlyFromCache ? ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE :
                                ImageRequest.RequestLevel.FULL_FETCH);

        ImageRequest imageRequest = imageRequestBuilder.build();

        DataSubscriber<CloseableReference<CloseableImage>>
                baseDataSubscriber = getDataSubscriber(dataSubscriber);

        try {
            if (onlyFromCache) {
                DataSource<CloseableReference<CloseableImage>> dataSource =
                        Fresco.getImagePipeline().
                                fetchImageFromBitmapCache(imageRequest,
                                                          context.getApplicationContext());
                dataSource.subscribe(baseDataSubscriber, mExecutor);

            } else {
                DataSource<CloseableReference<CloseableImage>> dataSource
                        = Fresco.getImagePipeline().
                        fetchDecodedImage(imageRequest, context.getApplicationContext());
                dataSource.subscribe(baseDataSubscriber, mExecutor);
            }
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "subscribe", e);
        }
    }

    /**
     * 本方法返回的数据是编码压缩好的文件数据。
     *
     * @param context
     * @param autoMultiImageUrl
     * @param dataSubscriber
     */
    public static void justFetchEncodedImageEx(final Context context,
                                               final AutoMultiImageUrl autoMultiImageUrl,
                                               ResizeOptions resizeOptions,
                                               final DataSubscriber<CloseableReference<PooledByteBuffer>> dataSubscriber) {
        // Fetches encoded bytes (memory, disk or network, at the default level) for the current
        // candidate, and walks the candidates and the last-error fallback on failure. With no
        // candidate, nothing happens and the subscriber is never called.
        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            String realUrl = getImageHttpsUrl(autoMultiImageUrl.getImageUrl());
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(
                            TextUtils.isEmpty(realUrl) ? Uri.EMPTY : Uri.parse(realUrl))
                    .setResizeOptions(resizeOptions);

            ImageRequest imageRequest = imageRequestBuilder.build();

            try {
                BaseDataSubscriber<CloseableReference<PooledByteBuffer>> subscriberInner =
                        new
                                BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                                    @Override
                                    protected void onNewResultImpl(
                                            final DataSource<CloseableReference<PooledByteBuffer>> source) {
                                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                        MyLog.debug(FrescoUtil.class, "justFetchImage->onNewResultImpl " + currentImageUrl);

                                        // needClose comes from the state before the callback, so
                                        // only the final result's reference is released
                                        // afterwards.
                                        boolean needClose = false;

                                        if(null != source && source.isFinished()){
                                            needClose = true;
                                        }

                                        try {
                                            if(dataSubscriber != null){
                                                dataSubscriber.onNewResult(source);
                                            }
                                        } finally {
                                            if (needClose) {
                                                // Releases the reference obtained by getResult here;
                                                // the subscriber must clone the reference or copy
                                                // the bytes during onNewResult to keep them.
                                                CloseableReference.closeSafely(source.getResult());
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onFailureImpl(
                                            final DataSource<CloseableReference<PooledByteBuffer>> source) {
                                        String currentImageUrl = autoMultiImageUrl.getCurrentImageUrl();
                                        MyLog.debug(FrescoUtil.class, "justFetchImage->onFailureImpl " + currentImageUrl);

                                        final AutoMultiImageUrl newAutoMultiImageUrl =
                                                findLastErrorFixImageUrl(autoMultiImageUrl);

                                        if (null != newAutoMultiImageUrl &&
                                                newAutoMultiImageUrl.hasAvailableUrl()) {
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Unlike justFetchImageEx, the retry keeps the
                                                    // caller's resize options.
                                                    justFetchEncodedImageEx(context, newAutoMultiImageUrl, resizeOptions, dataSubscriber);
                                                }
                                            });
                                        } else {
                                            // A null subscriber is allowed; the failure is then
                                            // dropped.
                                            if(dataSubscriber != null){
                                                dataSubscriber.onFailure(source);
                                            }
                                        }
                                    }
                                };

                DataSource<CloseableReference<PooledByteBuffer>> dataSource
                        = Fresco.getImagePipeline().
                        fetchEncodedImage(imageRequest, context.getApplicationContext());

                dataSource.subscribe(subscriberInner, mExecutor);
            } catch (Exception e) {
                MyLog.error(FrescoUtil.class, "subscribe", e);
            }
        }
    }

    public static void loadImageByCallBackEx(final DraweeView simpleDraweeView, String imageUrl,
                                             boolean onlyFromCache,
                                             DataSubscriber dataSubscriber) {
        // Loads one URL into the view with no progressive rendering, autoPlay on and no resize,
        // postprocessor or listener; outcomes reach dataSubscriber through the Ex path.
        loadImageInnerEx(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).build(),
                         false, onlyFromCache, true, null, null, null, dataSubscriber);
    }

    public static void loadImageByCallBack(final DraweeView simpleDraweeView, String imageUrl,
                                           boolean onlyFromCache,
                                           DataSubscriber dataSubscriber) {
        // Plain twin; outcomes go through dispatchSubscriber.
        loadImageInner(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).build(),
                       false, onlyFromCache, true, null, null, null, dataSubscriber);

    }

    public static void loadImageByCallBackEx(DraweeView simpleDraweeView, String imageUrl,
                                             FixUrlEnum fixUrlEnum, int imageType,
                                             DataSubscriber dataSubscriber) {
        // The builder gets the fix type and image type through setters; cache-only is off.
        loadImageInnerEx(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).setFixUrlEnum
                                 (fixUrlEnum).setSufferType(imageType).build(), false, false, true,
                         null, null, null, dataSubscriber);

    }

    public static void loadImageByCallBackEx(DraweeView simpleDraweeView, final String imageUrl,
                                             final int imageType, DataSubscriber dataSubscriber) {
        // Only the image name type is set on the builder; the fix type keeps the builder's
        // default.
        loadImageInnerEx(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).setImageNameType(imageType).build(), false, false, true,
                         null, null, null, dataSubscriber);
    }

    public static void loadImageByCallBack(DraweeView simpleDraweeView, final String imageUrl,
                                           final int imageType, DataSubscriber dataSubscriber) {
        // Plain twin of the image-name-type callback load.
        loadImageInner(simpleDraweeView, new AutoMultiImageUrl.Builder(imageUrl).setImageNameType(imageType).build(), false, false, true,
                       null, null, null, dataSubscriber);
    }

    /**
     * Adapts a raw DataSubscriber to the typed pipeline callbacks; each outcome goes through
     * dispatchSubscriberEx, which closes finished sources.
     */
    private static DataSubscriber<CloseableReference<CloseableImage>> getDataSubscriberEx(final DataSubscriber dataSubscriber){
        return new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(
                    final DataSource<CloseableReference<CloseableImage>> dataSource) {
                dispatchSubscriberEx(dataSubscriber, dataSource, true);
            }

            @Override
            protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                dispatchSubscriberEx(dataSubscriber, dataSource, false);
            }
        };
    }

    /**
     * Same adapter over dispatchSubscriber, which only forwards.
     */
    private static DataSubscriber<CloseableReference<CloseableImage>> getDataSubscriber(final DataSubscriber dataSubscriber){
        return new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(
                    final DataSource<CloseableReference<CloseableImage>> dataSource) {
                dispatchSubscriber(dataSubscriber, dataSource, true);
            }

            @Override
            protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                dispatchSubscriber(dataSubscriber, dataSource, false);
            }
        };
    }

    /**
     * 渐进式显示，onlyFromCache为true时不下载网络数据。
     *
     * @param simpleDraweeView
     * @param imageUrl
     * @param onlyFromCache
     */
    @Deprecated
    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            String candidateImageUrl, boolean onlyFromCache) {
        // Progressive rendering on and autoPlay on; the legacy path is used when a candidate is
        // given.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, true, onlyFromCache, true,
                       null, null);

    }

    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache) {
        // Progressive rendering, no resize, postprocessor or listener; progressive still applies
        // only to URLs ending in "jpg".
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, true, onlyFromCache, true, null, null, null);

    }

    public static void loadImageProgressive(final DraweeView simpleDraweeView, final String imageUrl,
                                            final int imageType, boolean onlyFromCache) {
        // FixUrlEnum.UNKNOWN is passed as the fix type, with the given image type.
        loadImageInner(simpleDraweeView, imageUrl, FixUrlEnum.UNKNOWN, imageType, true, onlyFromCache, true, null, null, null);

    }

    /**
     * 渐进式显示，onlyFromCache为true时不下载网络数据，并使用postprocessor处理Bitmap。
     *
     * @param simpleDraweeView
     * @param imageUrl
     * @param onlyFromCache
     * @param postprocessor
     */
    @Deprecated
    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            String candidateImageUrl, boolean onlyFromCache,
                                            final Postprocessor postprocessor) {
        // Legacy progressive load with a postprocessor applied to the decoded bitmap.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, true, onlyFromCache, true,
                       postprocessor, null);

    }

    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache,
                                            final Postprocessor postprocessor) {
        // Progressive load through the candidate path with a postprocessor and no resize.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, true, onlyFromCache, true, null, postprocessor, null);

    }

    /**
     * 渐进式显示，并优先从硬盘中读取，需要下载网络数据。
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            String candidateImageUrl) {
        // Legacy progressive load that may go to the network, with cache-only off.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, true, false, true, null,
                       null);

    }

    public static void loadImageProgressive(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                            int sufferType) {
        // Progressive load with cache-only off and no extras.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, true, false, true, null, null, null);
    }

    /**
     * 渐进式显示，并优先从硬盘中读取，需要下载网络数据。
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            String candidateImageUrl,
                                            final Postprocessor postprocessor) {
        // Legacy progressive load with a postprocessor and cache-only off.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, true, false, true,
                       postprocessor, null);

    }

    public static void loadImageProgressive(final DraweeView simpleDraweeView, String imageUrl,
                                            FixUrlEnum fixUrlEnum, int sufferType,
                                            final Postprocessor postprocessor) {
        // Progressive load with a postprocessor, cache-only off and no resize.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, true, false, true,
                       null,
                       postprocessor, null);

    }

    /**
     * 直接加载动画图片，并自动播放
     *
     * @param simpleDraweeView 指定展示图片的控件
     * @param imageUrl         动画图片的链接
     */
    @Deprecated
    public static void loadImageAnim(final DraweeView simpleDraweeView, String imageUrl,
                                     String candidateImageUrl) {
        // Passes the same arguments as the matching legacy loadImage; animations start because
        // autoPlay is true.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, false, true, null,
                       null);

    }

    public static void loadImageAnim(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                     int sufferType) {
        // The same call as loadImage with a fix type and sufferType; autoPlay true starts animated
        // images.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, null, null, null);

    }

    /**
     * 直接网络和硬盘中原本的格式和尺寸加载并显示。没有渐进式功能。
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 String candidateImageUrl) {
        // Legacy non-progressive load with autoPlay on; the legacy path is used when a candidate
        // is given.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, false, true, null,
                       null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType) {
        // Non-progressive load through the candidate path, with cache-only off.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, null, null, null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType,
                                 final BaseControllerListener<ImageInfo> controllerListener) {
        // Adds a controller listener, which the controller calls for the view's own fetch.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, null,
                       null, controllerListener);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, final Postprocessor postprocessor,
                                 final BaseControllerListener<ImageInfo> controllerListener) {
        // A postprocessor and a listener, with no resize.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, null,
                       postprocessor, controllerListener);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType,
                                 ResizeOptions resizeOptions) {
        // Resize options make the pipeline decode at a reduced size.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, resizeOptions, null,
                       null);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType,
                                 ResizeOptions resizeOptions, BaseControllerListener controllerListener) {
        // The raw listener type is passed on unchecked as the typed listener.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, resizeOptions, null,
                       controllerListener);
    }

    /**
     * 直接网络和硬盘中原本的格式和尺寸加载并显示。没有渐进式功能。<br>
     * <p>
     * 同时在回调中可以控制Bitmap的显示
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 String candidateImageUrl, final Postprocessor postprocessor) {
        // Legacy load with a postprocessor, cache-only off.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, false, true,
                       postprocessor, null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType,
                                 final Postprocessor postprocessor) {
        // Postprocessor only.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, false, true, null,
                       postprocessor, null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int imageType, int specialType) {
        // specialType becomes the builder's image name type.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, imageType, specialType, false, false, true,
                       null, null, null);
    }

    /**
     * 直接网络和硬盘中原本的格式和尺寸加载并显示。没有渐进式功能。
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 String candidateImageUrl, boolean onlyFromCache) {
        // Legacy load where cache-only may be turned on, limiting it to the memory caches.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, onlyFromCache, true,
                       null, null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                 int sufferType, boolean onlyFromCache) {
        // Cache-only is chosen by the caller; no extras.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, true, null, null, null);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum,
                                 int sufferType, boolean onlyFromCache, boolean autoPlay) {
        // The caller also chooses autoPlay, so animated images can stay still.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, autoPlay, null, null, null);
    }

    /**
     * 直接网络和硬盘中原本的格式和尺寸加载并显示。没有渐进式功能。<br>
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 String candidateImageUrl, boolean onlyFromCache,
                                 final Postprocessor postprocessor) {
        // Legacy cache-only-capable load with a postprocessor.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, onlyFromCache, true,
                       postprocessor, null);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache,
                                 final Postprocessor postprocessor) {
        // Postprocessor and cache-only choice, no listener.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, true, null, postprocessor, null);

    }

    /**
     * 直接网络和硬盘中原本的格式和尺寸加载并显示。没有渐进式功能。<br>
     * 同时在回调中可以获知图片的加载结果
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    @Deprecated
    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 String candidateImageUrl, boolean onlyFromCache,
                                 final BaseControllerListener<ImageInfo> controllerListener) {
        // Legacy load with a controller listener.
        loadImageInner(simpleDraweeView, imageUrl, candidateImageUrl, false, onlyFromCache, true,
                       null, controllerListener);

    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache,
                                 final BaseControllerListener<ImageInfo> controllerListener) {
        // Listener and cache-only choice, no resize or postprocessor.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, true, null, null, controllerListener);

    }

    public static void loadImage(DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum, int imageType,
                                 int specialType, boolean onlyFromCache,
                                 BaseControllerListener<ImageInfo> controllerListener) {
        // Image name type, cache-only choice and listener, through the plain path without a
        // subscriber.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, imageType, specialType, false, onlyFromCache, true,
                       null, null, controllerListener);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache, boolean autoPlay,
                                 final BaseControllerListener<ImageInfo> controllerListener) {
        // The caller chooses both cache-only and autoPlay.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, autoPlay, null, null,
                       controllerListener);

    }

    public static void loadImageEx(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache, boolean autoPlay,
                                 final BaseControllerListener<ImageInfo> controllerListener, final DataSubscriber dataSubscriber) {
        // Ex path with both a listener and a data subscriber; the subscriber gets outcomes through
        // dispatchSubscriberEx.
        loadImageInnerEx(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, autoPlay, null, null, controllerListener, dataSubscriber);
    }

    public static void loadImage(final DraweeView simpleDraweeView, String imageUrl,
                                 FixUrlEnum fixUrlEnum, int sufferType, boolean onlyFromCache, boolean autoPlay,
                                 final BaseControllerListener<ImageInfo> controllerListener, final DataSubscriber dataSubscriber) {
        // Plain path with a listener and a subscriber; outcomes go through dispatchSubscriber.
        loadImageInner(simpleDraweeView, imageUrl, fixUrlEnum, sufferType, false, onlyFromCache, autoPlay, null, null, controllerListener, dataSubscriber);
    }

    /**
     * 加载一个资源文件中的图片。
     *
     * @param simpleDraweeView
     * @param uri
     */
    public static void loadResImage(final DraweeView simpleDraweeView, Uri uri) {
        // Uses setImageURI directly, so the URI is not rewritten and no fallback applies.
        simpleDraweeView.setImageURI(uri);
    }

    /**
     * 加载网络图片，并按屏幕宽度等比调整控件尺寸。
     *
     * @param simpleDraweeView
     * @param imageUrl
     */
    public static void loadImageFitSize(final DraweeView simpleDraweeView, String imageUrl) {
        // After the final image is set, the view is made as wide as the screen, with a height that
        // keeps the image's proportions. With a 1080 pixel screen and a 750×500 image, the height
        // is 1080 × 500 / 750 = 720; the multiplication comes first, so integer division loses
        // less.
        imageUrl = getImageHttpsUrl(imageUrl);

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                        @Nullable Animatable anim) {
                // Only the final image changes the layout; a null imageInfo leaves the size as it
                // was.
                if (imageInfo != null) {
                    ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();

                    params.width = CommonsConfig.getInstance().getScreenWidth();

                    params.height = params.width * imageInfo.getHeight() / imageInfo.getWidth();

                    simpleDraweeView.setLayoutParams(params);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }
        };
        // No candidates or fallback: a single URI loads through the controller.
        Uri uri = Uri.parse(imageUrl);
        DraweeController currentController = simpleDraweeView.getController();
        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(currentController)
                        .setControllerListener(controllerListener)
                        .setUri(uri)
                        .build();
        simpleDraweeView.setController(controller);
    }

    /**
     * 仅在程序的UI进程中初始化Fresco库。
     *
     * @param context
     */
    public static void initFresco4UIProcess(Context context) {
        // Returns early if Fresco is already initialized, so repeated calls do nothing.
        if (Fresco.hasBeenInitialized()) {
            return;
        }

        // 如果进程名和包名不相同，说明是非UI进程。AndroidManifest中的h5进程除外
        String currentProcessName = SDKUtils.getCurProcessName(context);

        // Initializes only in the process named like the package or in one whose name ends with
        // ":h5": "com.example" and "com.example:h5" pass, while "com.example:push" or an unknown
        // name returns early.
        if (TextUtils.isEmpty(currentProcessName) ||
                (!currentProcessName.equals(context.getPackageName()) && !currentProcessName.endsWith(":h5"))) {
            return;
        }

        initFresco(context);
    }

    public static void clearFresco() {
        // Tracked references are closed before the memory caches are cleared; any Bitmap or
        // InputStream handed out earlier must not be used afterwards. Throwables are printed and
        // swallowed.
        try {
            cleanRefMap();
            cleanInstanceRefMap();
            Fresco.getImagePipeline().clearMemoryCaches();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, with the initialized check inside the lock, so concurrent callers initialize
     * once. A failure is only logged, and Fresco then stays uninitialized until a later call
     * succeeds.
     */
    public static synchronized void initFresco(Context context) {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        TimeTracking.start("fresco初始化完成");
        try {
            // The config passed here is the same one the cache-key lookups use, so stored entries
            // and direct lookups share one key scheme.
            Fresco.initialize(context,
                    getImagePipelineConfig(context));
            MyLog.info(FrescoUtil.class, "Fresco.initialize");
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, "initFresco4UIProcess", e);
        }
        TimeTracking.end("fresco初始化完成");
    }

    private static ImagePipelineConfig getImagePipelineConfig(Context context) {
        // Lazy creation without locking; initFresco's lock covers the first call during
        // initialization, but direct lookups can also build it.
        if (null == mImagePipelineConfig) {
            // Disk cache files go under the app's cache directory in "imagepipeline_cache", capped
            // by the three size constants above.
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context.getApplicationContext())
                    .setBaseDirectoryPath(context.getCacheDir())
                    .setBaseDirectoryName("imagepipeline_cache")
                    .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                    .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                    .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                    .build();


            // Progressive JPEG scans, the disk cache, the network fetcher, the cache-key factory,
            // the memory cache sizing and the trim registry are all set here; downsampling is
            // enabled, so resize options can reduce the decode.
            mImagePipelineConfig = ImagePipelineConfig.newBuilder(context.getApplicationContext())
                    .setProgressiveJpegConfig(newSimpleProgressiveJpegConfig())
                    .setMainDiskCacheConfig(diskCacheConfig)
                    .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher())
                    .setCacheKeyFactory(VipCacheKeyFactory.getInstance())
                    .setBitmapMemoryCacheParamsSupplier(new VipBitmapMemoryCacheParamsSupplier(context.getApplicationContext()))
                    .setMemoryTrimmableRegistry(VipMemoryTrimmableManager.getInstance())
                    .setDownsampleEnabled(true).
                            build();
        }

        return mImagePipelineConfig;
    }

    /**
     * Maps Android trim levels onto the trimmables registered with the manager. Running-moderate,
     * running-low, UI-hidden and background trim as low memory while in the background;
     * running-critical and complete trim as close to the heap limit. Any other level, such as
     * TRIM_MEMORY_MODERATE, does nothing.
     */
    public static void trimMemory(int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                VipMemoryTrimmableManager.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                VipMemoryTrimmableManager.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
                break;
        }
    }

    public static SimpleProgressiveJpegConfig newSimpleProgressiveJpegConfig() {
        // Progressive decoding renders at scans 2, 4, 6, 8 and 10.
        List<Integer> mDynamicScans = Arrays.asList(2, 4, 6, 8, 10);

        return new SimpleProgressiveJpegConfig(new SimpleProgressiveJpegConfig.DynamicValueConfig() {
            @Override
            public List<Integer> getScansToDecode() {
                return mDynamicScans;
            }

            @Override
            public int getGoodEnoughScanNumber() {
                // Returns the list size, 5, so the fifth scan counts as good enough, not the last
                // listed scan 10.
                return mDynamicScans.size();
            }
        });
    }

    /**
     * Replaces the cached config; to affect initialization, call it before initFresco. Lookups
     * afterwards use the key factory of whichever config is stored.
     */
    public static void setImagePipelineConfig(ImagePipelineConfig imagePipelineConfig){
        mImagePipelineConfig = imagePipelineConfig;
    }

    public static void setRequestUrlStrategy(IRequestUrlStrategy requestUrlStrategy) {
        FrescoUtil.requestUrlStrategy = requestUrlStrategy;
    }

    /**
     * Returns the rewriter set by setRequestUrlStrategy, or null.
     */
    public static IRequestUrlStrategy getRequestUrlStrategy() { return requestUrlStrategy; }

    /**
     * Applies the rewriter when one is set. If it throws, the error is logged and the original URL
     * is returned; if it returns null, null is passed on.
     */
    public static String getImageHttpsUrl(String initialImageUrl) {
        String url = initialImageUrl;
        try {
            if (requestUrlStrategy != null) {
                url = requestUrlStrategy.getRequestImg(url);
            }
        } catch (Exception e) {
            MyLog.error(FrescoUtil.class, e);
        }
        return url;
    }

    public static void loadImageFitRatio(final SimpleDraweeView simpleDraweeView, String imageUrl) {
        // Sets the view's aspect ratio to width over height of the final image: an 800×600 image
        // gives 1.333.
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // The base listener runs first, then the ratio is applied.
                super.onFinalImageSet(id, imageInfo, anim);
                if(imageInfo != null) {
                    if (imageInfo.getHeight() != 0 && imageInfo.getWidth() !=0) { // 判断空，防止 divided by zero
                        simpleDraweeView.setAspectRatio((float)imageInfo.getWidth() / imageInfo.getHeight());
                    }
                }
            }
        };
        // The image type is -1 with FixUrlEnum.UNKNOWN, no progressive rendering, and the plain
        // path without a subscriber.
        loadImageInner(simpleDraweeView, imageUrl, FixUrlEnum.UNKNOWN, -1, false, false, true, null,
                null, controllerListener);
    }

    /**
     * Darkens the view with a multiply color filter and loads the first candidate blurred with
     * radius 3 and 3 iterations through the Ex path. It returns false, without touching the view,
     * when there is no candidate.
     */
    public static boolean loadImageWithGrayBlurEx(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType,
                                                  final BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        final AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            // The filter is set on the view before loading and stays there for later loads into
            // the same view until it is cleared.
            simpleDraweeView.setColorFilter(Color.parseColor("#FF666666"), PorterDuff.Mode.MULTIPLY);

            // The subscriber receives outcomes through dispatchSubscriberEx; progressive rendering
            // and autoPlay are off.
            loadImageInnerEx(simpleDraweeView, autoMultiImageUrl, false, false, false, null,
                    new IterativeBoxBlurPostProcessor(3, 3),
                    null, baseBitmapDataSubscriber);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Blurs with the caller's radius and iteration count. It asks for progressive rendering
     * (effective only for "jpg" URLs), keeps autoPlay off, and uses the plain path without a
     * subscriber; false means no candidate.
     */
    public static boolean loadBlurImage(final DraweeView simpleDraweeView, String imageUrl, ResizeOptions resizeOptions,
                                        int blurRadius, int blurIterations, FixUrlEnum fixUrlEnum, int
                                                sufferType, BaseControllerListener<ImageInfo> controllerListener) {
        final AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {

            loadImageInner(simpleDraweeView, autoMultiImageUrl, true, false, false, resizeOptions,
                    new IterativeBoxBlurPostProcessor(blurRadius, blurIterations),
                    controllerListener, null);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Plain twin of the gray blur load: the same filter and blur, with outcomes forwarded through
     * dispatchSubscriber.
     */
    public static boolean loadImageWithGrayBlur(final DraweeView simpleDraweeView, String imageUrl, FixUrlEnum fixUrlEnum, int sufferType,
                                                final BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        final AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            simpleDraweeView.setColorFilter(Color.parseColor("#FF666666"), PorterDuff.Mode.MULTIPLY);

            loadImageInner(simpleDraweeView, autoMultiImageUrl, false, false, false, null,
                    new IterativeBoxBlurPostProcessor(3, 3),
                    null, baseBitmapDataSubscriber);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Like the gray blur loads, but the multiply color comes from the caller.
     */
    public static boolean loadImageWithGrayBlurEx(final DraweeView simpleDraweeView, String imageUrl, int blurColor, FixUrlEnum fixUrlEnum, int sufferType,
                                                final BaseBitmapDataSubscriber baseBitmapDataSubscriber) {
        final AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(imageUrl, fixUrlEnum, sufferType).build();

        if (null != autoMultiImageUrl && autoMultiImageUrl.hasAvailableUrl()) {
            simpleDraweeView.setColorFilter(blurColor, PorterDuff.Mode.MULTIPLY);

            loadImageInner(simpleDraweeView, autoMultiImageUrl, false, false, false, null,
                    new IterativeBoxBlurPostProcessor(3, 3),
                    null, baseBitmapDataSubscriber);

            return true;
        } else {
            return false;
        }
    }

    public static boolean loadInnerImage(final DraweeView sdvImage, int imageSrc) {
        String url = "res://" + sdvImage.getContext().getPackageName() + "/" +  imageSrc;

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(progressive(false, url));

        ImageRequest imageRequest = imageRequestBuilder.build();
        DraweeController currentController = sdvImage.getController();

        AbstractDraweeController controller =
                Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                        .setAutoPlayAnimations(false)
                        .setOldController(currentController)
                        .setControllerListener(null)
                        .build();

        sdvImage.setController(controller);

        // A second fetch with empty callbacks; BaseDataSubscriber closes the source when it
        // finishes. The method returns true in every case.
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest,
                                                    sdvImage.getContext()
                                                            .getApplicationContext())
                .subscribe(new
                                   BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                       @Override
                                       protected void onNewResultImpl(
                                               DataSource<CloseableReference<CloseableImage>> dataSource) {
                                       }

                                       @Override
                                       protected void onFailureImpl(
                                               DataSource<CloseableReference<CloseableImage>> dataSource) {
                                       }
                                   }, mExecutor);
        return true;
    }

    /**
     * 从CloseableReference创建一个Bitmap，并保持Bitmap和CR之间的绑定关系，用户直接使用
     * 此Bitmap对象，最后用完之后一定要通过{@link #destoryBitmap(Bitmap bitmap)}将对象销毁
     *
     * @param closeableImageRef 图片引用
     * @return closeableImageRef中的bitmap，注意：一定要通过方法{@link #destoryBitmap(Bitmap bitmap)}
     * 销毁对象
     */
    public static Bitmap createBitmap(CloseableReference<CloseableImage> closeableImageRef) {
        // Hands over the caller's reference without cloning: it stays open in sRefMap until
        // destoryBitmap. For null input or an image that is not a CloseableBitmap, null is
        // returned, nothing is stored, and the caller still owns the reference.
        Bitmap bitmap = null;

        if (closeableImageRef != null) {
            CloseableImage closeableImage = closeableImageRef.get();
            if (closeableImage instanceof CloseableBitmap) {
                bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();

                if (bitmap != null) {
                    // A second create for the same bitmap key keeps only the later reference in
                    // the map.
                    sRefMap.put(bitmap, closeableImageRef);

                    String bitmapDesc = String.valueOf(bitmap);

                    String refDesc = String.valueOf(closeableImageRef);

                    MyLog.info(FrescoUtil.class, "create bitmap = " + bitmapDesc + " , CloseableReference<CloseableImage> = " + refDesc);
                }
            }
        }

        return bitmap;
    }

    /**
     * 复制一个新的CloseableImage引用并关闭传入的原始引用，
     * 返回的Bitmap用完后需通过{@link #destoryBitmap(Bitmap bitmap)}销毁
     * @param closeableImageRef
     * @return
     */
    public static Bitmap cloneBitmap(CloseableReference<CloseableImage> closeableImageRef) {
        // Clones the reference, closes the caller's original, and registers the clone through
        // createBitmap, so the caller's own reference is spent afterwards.
        CloseableReference<CloseableImage> newClosableImageRef = CloseableReference.cloneOrNull(closeableImageRef);

        CloseableReference.closeSafely(closeableImageRef);

        return createBitmap(newClosableImageRef);
    }


    /**
     * 销毁一个Bitmap对象
     *
     * @param bitmap FrescoUtil CreateBitmap 或者 CloneBitmap返回的Bitmap
     */
    public static void destoryBitmap(Bitmap bitmap) {
        // Closes the reference registered for this bitmap and removes the entry; the bitmap must
        // not be used afterwards. With no entry, the reference is null, closeSafely ignores it,
        // and remove with a null value changes nothing.
        if (bitmap != null) {
            CloseableReference<CloseableImage> closeableReference = (CloseableReference<CloseableImage>) sRefMap.get(bitmap);

            CloseableReference.closeSafely(closeableReference);

            sRefMap.remove(bitmap, closeableReference);

            String bitmapDesc = String.valueOf(bitmap);

            String refDesc = String.valueOf(closeableReference);

            MyLog.info(FrescoUtil.class, "destory bitmap = " + bitmapDesc + " , CloseableReference<CloseableImage> = " + refDesc);
        }
    }


    public static InputStream createInputStream(CloseableReference<PooledByteBuffer> pooledByteBufferRef) {
        // The stream reads straight from the pooled buffer, so the reference stays in sRefMap,
        // open, until destoryInputStream; null input or an empty reference gives null and stores
        // nothing.
        InputStream inputStream = null;

        if (pooledByteBufferRef != null) {
            PooledByteBuffer pooledByteBuffer = pooledByteBufferRef.get();

            if (pooledByteBuffer != null) {
                inputStream = new PooledByteBufferInputStream(pooledByteBuffer);

                sRefMap.put(inputStream, pooledByteBufferRef);

                String inputDesc = String.valueOf(inputStream);

                String refDesc = String.valueOf(pooledByteBufferRef);

                MyLog.info(FrescoUtil.class, "create inputstream = " + inputDesc + " , CloseableReference<PooledByteBuffer> = " + refDesc);
            }
        }

        return inputStream;
    }


    public static InputStream cloneInputStream(CloseableReference<PooledByteBuffer> pooledByteBufferRef) {
        // Clones, closes the caller's original, and wraps the clone; the caller's reference is
        // spent afterwards.
        CloseableReference<PooledByteBuffer> newPooledByteBufferRef = CloseableReference.cloneOrNull(pooledByteBufferRef);

        CloseableReference.closeSafely(pooledByteBufferRef);

        return createInputStream(newPooledByteBufferRef);
    }

    /**
     * 销毁一个从CloseableReference创建的InputStream
     *
     * @param inputStream {@link #createInputStream(CloseableReference pooledByteBufferRef)} 或者
     *                    {@link #cloneInputStream(CloseableReference pooledByteBufferRef)}方法创建的InputStream对象
     */
    public static void destoryInputStream(InputStream inputStream) {
        // The pooled buffer reference is closed first, then the stream, then the map entry is
        // removed; the stream must not be read afterwards.
        if (inputStream != null) {
            CloseableReference<PooledByteBuffer> pooledByteBufferRef = (CloseableReference<PooledByteBuffer>) sRefMap.get(inputStream);

            CloseableReference.closeSafely(pooledByteBufferRef);

            close(inputStream);

            sRefMap.remove(inputStream, pooledByteBufferRef);

            String inputDesc = String.valueOf(inputStream);

            String refDesc = String.valueOf(pooledByteBufferRef);

            MyLog.info(FrescoUtil.class, "destory inputstream = " + inputDesc + " , CloseableReference<PooledByteBuffer> = " + refDesc);
        }
    }

    /**
     * 保存一个CloseableReference
     * @param object 记录这个引用的持有者
     * @param closeableReference
     */
    private static void saveReference(Object object, CloseableReference<? extends Closeable> closeableReference){
        // Owners and references that are null are ignored. Each owner gets its list on first save,
        // and later saves append, so the same reference can appear twice.
        if(null != object && closeableReference != null){

            CopyOnWriteArrayList<CloseableReference<? extends Closeable>> closeableRefList =
                    sInstanceRefMap.get(object);

            if(null == closeableRefList){
                closeableRefList = new CopyOnWriteArrayList<>();
                sInstanceRefMap.put(object, closeableRefList);
            }

            closeableRefList.add(closeableReference);

            String instanceDesc = String.valueOf(object);

            String refDesc = String.valueOf(closeableReference);

            MyLog.info(FrescoUtil.class, "save instance = " + instanceDesc + " , CloseableReference<?> = " + refDesc);
        }
    }

    /**
     * 克隆一个CloseableReference，并将其和一个instance绑定。<br>
     * 一定要调用{@link #releaseAllReferneces(Object)}方法去销毁。
     *
     * @param object 记录这个引用的持有者
     * @param closeableReference 克隆自
     * @return 克隆的引用
     */
    public static CloseableReference<? extends Closeable> saveCloneReference(Object object, CloseableReference<? extends Closeable> closeableReference){
        // The returned clone is registered under the owner, and the caller's original is closed.
        // cloneOrNull gives null for a null or already closed reference, and then nothing is
        // saved; with a null owner the clone is returned untracked and the caller must close it.
        CloseableReference<? extends Closeable> result = CloseableReference.cloneOrNull(closeableReference);

        saveReference(object, result);

        CloseableReference.closeSafely(closeableReference);

        return result;
    }

    /**
     * 关闭所有与instance绑定的CloseableReference。
     *
     * @param object 即 {@link #saveCloneReference(Object, CloseableReference)}方法中的object对象
     */
    public static void releaseAllReferneces(Object object){
        // Closes every reference saved for the owner and empties its list; the owner's key stays
        // in the map with an empty list.
        if(null != object){
            CopyOnWriteArrayList<CloseableReference<? extends Closeable>> closeableRefList =
                    sInstanceRefMap.get(object);

            if(null != closeableRefList){
                CloseableReference.closeSafely(closeableRefList);
                closeableRefList.clear();

                String instanceDesc = String.valueOf(object);

                MyLog.info(FrescoUtil.class, "release all refernces instance = " + instanceDesc);
            }
        }
    }

    private static void cleanRefMap(){
        // Closes every reference behind handed-out bitmaps and streams, then empties the map; the
        // streams themselves are not closed here.
        CloseableReference.closeSafely(sRefMap.values());

        sRefMap.clear();
    }

    private static void cleanInstanceRefMap(){
        // Closes each owner's list, then drops all owners.
        for(CopyOnWriteArrayList<CloseableReference<? extends Closeable>> closeableReferences: sInstanceRefMap.values()){
            CloseableReference.closeSafely(closeableReferences);
        }

        sInstanceRefMap.clear();
    }

    /**
     * In-use bytes of the counted bitmap cache in megabytes: 12,582,912 bytes gives 12.0.
     */
    public static float getBitmapMemoryCacheSize(){
        return Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().getInUseSizeInBytes()*1.0f/ByteConstants.MB;
    }

    public static void cleanMemoryCache(){
    }

    /**
     * Supplies the bitmap memory cache limits, computed again on each get() from the device memory
     * class: at most 256 entries, no limit on entry size or eviction-queue count, and an eviction
     * queue of one third of the byte budget.
     */
    private static class VipBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

        private static final int MAX_CACHE_ENTRIES = 256;
        private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
        private static final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
        private final ActivityManager mActivityManager;

        VipBitmapMemoryCacheParamsSupplier(Context context) {
            mActivityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        @Override
        public MemoryCacheParams get() {
            int maxCacheSize = getMaxCacheSize();
            // Integer division: a 24 MB budget gives an 8 MB eviction queue.
            int maxCacheSizeInEvictionQueue = maxCacheSize /3;
            return new MemoryCacheParams(
                    maxCacheSize,
                    MAX_CACHE_ENTRIES,
                    maxCacheSizeInEvictionQueue,
                    MAX_EVICTION_QUEUE_ENTRIES,
                    MAX_CACHE_ENTRY_SIZE);
        }

        /**
         * Sizes the budget by memory class: under 32 MB it is 4 MB; under 64 MB it is 6 MB; before
         * Honeycomb it is 8 MB; otherwise one eighth. A memory class of 192 gives 192 MB / 8 = 24
         * MB, one of 48 gives 6 MB, and one of 16 gives 4 MB.
         */
        private int getMaxCacheSize() {
            final int maxMemory =
                    Math.min(mActivityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

            Class currentClass = getClass();
            MyLog.info(currentClass, "maxMemory = "+(maxMemory/ByteConstants.MB));
            // The value goes to Crashlytics only when Fabric is initialized.
            if (Fabric.isInitialized()) {
                Crashlytics.setString("FrescoUtil", "maxMemory = "+(maxMemory/ByteConstants.MB));
            }
            if (maxMemory < 32 * ByteConstants.MB) {
                return 4 * ByteConstants.MB;
            } else if (maxMemory < 64 * ByteConstants.MB) {
                return 6 * ByteConstants.MB;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                return 8 * ByteConstants.MB;
            } else {
                return maxMemory / 8;
            }
        }
    }

    /**
     * Registry that Fresco hands its trimmable caches to; the static trim lets trimMemory reach
     * them without holding the instance.
     */
    private static class VipMemoryTrimmableManager implements MemoryTrimmableRegistry {
        private static VipMemoryTrimmableManager sInstance;
        private static CopyOnWriteArrayList<MemoryTrimmable> sMemoryTrimmable;

        public synchronized static VipMemoryTrimmableManager getInstance(){
            // The list is created together with the instance, so trim before the first getInstance
            // finds it null and does nothing.
            if(null == sInstance){
                sInstance = new VipMemoryTrimmableManager();
                sMemoryTrimmable = new CopyOnWriteArrayList<>();
            }

            return sInstance;
        }

        @Override
        public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
            // CopyOnWriteArrayList lets registration happen while a trim is iterating.
            sMemoryTrimmable.add(trimmable);
        }

        @Override
        public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
            sMemoryTrimmable.remove(trimmable);
        }

        /**
         * Synchronized on the class, so trims run one at a time.
         */
        public static synchronized void trim(MemoryTrimType trimType) {
            if(null != sMemoryTrimmable){
                try{
                    // An exception from one trimmable ends the loop, so the rest are skipped for
                    // that trim and the error is logged.
                    for(MemoryTrimmable memoryTrimmable : sMemoryTrimmable){
                        if (memoryTrimmable != null) {
                            memoryTrimmable.trim(trimType);
                        }
                    }
                } catch (Exception e){
                    MyLog.error(FrescoUtil.class, e);
                }
            }
        }
    }
}
