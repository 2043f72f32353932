/*
 * Shows one horizontal slice of a tall image in an ImageView and keeps decoded slices in an LRU
 * cache bounded by bytes. loadBitmapInto keys each request by the MD5 of the url followed by the
 * slice position. On a cache hit the bitmap is shown at once. On a miss a FETCH_IMG task runs
 * fetchImage, which queues DECODE_IMG either immediately or after Fresco has downloaded the file
 * to its disk cache. decodeImage asks the ImageSplitter for the slice count and decodes only the
 * requested band with BitmapRegionDecoder. onProcessData then shows the result only if the view's
 * tag still equals the request's key.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.task.OnTaskHandlerListener;
import com.ralvevo.jalsalia.commons.task.TaskHandler;
import com.ralvevo.jalsalia.commons.utils.factory.AutoMultiImageUrl;
import com.ralvevo.jalsalia.commons.utils.log.VLog;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class SimpleLongImageLoader implements OnTaskHandlerListener {
    /**
     * Action codes passed to TaskHandler and dispatched by onConnection and onProcessData.
     */
    public static final int FETCH_IMG = 0;
    public static final int DECODE_IMG = 1;

    // 大于1000 认为是长图
    public static final int MAX_IMAGE_HEIGHT = 1000;

    /**
     * Returns how many equal-height slices to cut an image into. decodeImage divides the height by
     * this number, so it must be at least 1.
     */
    public interface ImageSplitter {
        int split(String imageUrl, int imageWidth, int imageHeight);
    }

    public static class DefaultImageSplitter implements ImageSplitter {

        @Override
        public int split(String imageUrl, int imageWidth, int imageHeight) {
            // With ret = floor(h/z), h/ret is always at least z, which is more than 2z/3. The
            // increment therefore always runs (when ret is 0, the division gives Infinity), so the
            // result is floor(h/z)+1 and every slice is shorter than z. Example: a 1920 px screen
            // gives z = 640, and a 3000 px image gives ret 4, then tmp 750 > 426.7, so 5 slices of
            // 600 px.
            if (imageHeight > MAX_IMAGE_HEIGHT) {
                final int zoomHeight = CommonsConfig.getInstance().getScreenHeight() / 3;
                int ret = (int) (imageHeight * 1.f / zoomHeight);
                float tmp = imageHeight * 1.f / ret;
                if (tmp > zoomHeight * 2 / 3.f) {
                    ret++;
                }
                return ret;
            } else {
                return 1;
            }
        }
    }

    // 4B(Color.ARGB_8888) * 屏幕宽 * 屏幕高
    static final int MAX_CACHE_SIZE = 4 * CommonsConfig.getInstance().getScreenWidth()
            * CommonsConfig.getInstance().getScreenHeight();

    private ImageSplitter mSplitter;

    private SplitterListener mSplitterListener;

    private TaskHandler mTaskHandler;

    /**
     * Key is the MD5 of url plus position. Each get and put locks the cache object itself, because
     * loads and decodes can reach it from different call paths.
     */
    private BitmapLruCache mLruCatch;

    static final int BYTES_PER_ARGB_8888_PIXEL = 4;

    protected SimpleLongImageLoader(ImageSplitter splitter) {
        this(splitter, MAX_CACHE_SIZE);
    }

    /**
     * A size of zero or less falls back to the screen-sized default.
     */
    protected SimpleLongImageLoader(ImageSplitter splitter, int maxCacheSizeInByte) {
        mTaskHandler = new TaskHandler(this);
        mSplitter = splitter;

        if (maxCacheSizeInByte <= 0) {
            maxCacheSizeInByte = MAX_CACHE_SIZE;
        }
        mLruCatch = new BitmapLruCache(maxCacheSizeInByte);
    }

    protected void setSplitListener(SplitterListener listener) {
        this.mSplitterListener = listener;
    }

    /**
     * A negative position is treated as 0. An empty url does nothing, so the view keeps its
     * previous image and tag.
     */
    public void loadBitmapInto(ImageView imageView, int viewWidth, String imageUrl, int position) {
        if (position < 0) {
            position = 0;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ReferenceImage img;

            String cacheKey = MD5.md5String(imageUrl + String.valueOf(position));
            synchronized (mLruCatch) {
                if (mLruCatch.get(cacheKey) != null) {
                    // The tag is set on both branches. Any decode still pending for this view's
                    // earlier request will then fail the tag check in viewChanged and be
                    // discarded.
                    imageView.setTag(cacheKey);
                    imageView.setImageBitmap(mLruCatch.get(cacheKey));
                } else {
                    imageView.setTag(cacheKey);
                    img = new ReferenceImage(imageView, viewWidth, imageUrl, position);
                    mTaskHandler.asyncTask(FETCH_IMG, img);
                }
            }
        }
    }

    public class BitmapLruCache extends LruCache<String, Bitmap> {

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // The cache is bounded in bytes. From KitKat the full allocation size is used; before
            // that, rows times bytes per row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    return bitmap.getAllocationByteCount();
                } catch (NullPointerException e) {
                }
            }
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /**
     * Carries one request from loadBitmapInto through both tasks. The weak reference lets a view
     * that has been thrown away be collected while its tasks are still queued. decodeImage fills
     * mBitmap.
     */
    public class ReferenceImage {
        int mViewWidth;
        WeakReference<ImageView> mImage;
        int mPosition;
        String mImageUrl;
        Bitmap mBitmap;

        public ReferenceImage(ImageView imageView, int viewWidth, String imageUrl, int position) {
            mImage = new WeakReference<>(imageView);
            this.mPosition = position;
            this.mImageUrl = imageUrl;
            this.mViewWidth = viewWidth;
        }

        /**
         * Also true when the view has been collected, so callers can use the view without a null
         * check after a false result. Example: a recycled list row rebound to another url or
         * position has a different tag.
         */
        public boolean viewChanged() {
            ImageView image = mImage.get();
            if (image != null) {
                String cacheKey = MD5.md5String(mImageUrl + String.valueOf(mPosition));
                return !TextUtils.equals(cacheKey, String.valueOf(image.getTag()));
            }
            return true;
        }
    }

    // 获取指定的位置
    @TargetApi(10)
    protected boolean decodeImage(ReferenceImage referenceImage) {
        // Returns false when the view is gone or the file cannot be opened from Fresco's disk
        // cache. The image is never decoded from the network here.
        ImageView image = referenceImage.mImage.get();
        if (image == null) {
            return false;
        }

        String url = referenceImage.mImageUrl;
        InputStream is = FrescoUtil.createInputStream(FrescoUtil.getCachedFileEx(CommonsConfig.getInstance().getContext(), url));
        if (is == null) {
            return false;
        }
        BitmapRegionDecoder decoder = null;
        Bitmap bitmap = null;
        try {
            decoder = createDecoder(is);

            // 获取这订单bitmap的高度和宽度和需要切割的份数
            int width = decoder.getWidth();
            int height = decoder.getHeight();

            // The listener hears the slice count before the region is decoded.
            int regions = mSplitter.split(url, width, height);
            if (mSplitterListener != null) {
                mSplitterListener.onSplit(url, width, height, regions);
            }
            // Example: height 3000 and 5 regions give a regionHeight of 600. Position 2 then
            // decodes rows 1200 to 1800. Exceptions from decoding are logged by the catch below,
            // and the method returns false.
            float regionHeight = height * 1.f / regions;

            Rect rect = new Rect();
            rect.left = 0;
            rect.right = width;
            rect.top = (int) (referenceImage.mPosition * regionHeight);
            rect.bottom = (int) (rect.top + regionHeight);

            BitmapFactory.Options options = getDecoderOptions(referenceImage.mViewWidth, width, height);

            if (decoder != null && !decoder.isRecycled()) {
                bitmap = decoder.decodeRegion(rect, options);
                // 只将分割的二份以上的才进行缓存
                if (bitmap != null && regions > 1) {
                    synchronized (mLruCatch) {
                        mLruCatch.put(MD5.md5String(url + String.valueOf(referenceImage.mPosition)), bitmap);
                    }
                }
                // Returns true even when decodeRegion gave null; onProcessData skips a null
                // bitmap.
                referenceImage.mBitmap = bitmap;
                return true;
            }

        } catch (Exception e) {
            VLog.ex(e);
        } finally {
            // Runs on every path, including the successful return, so the stream is closed and the
            // decoder released each time.
            FrescoUtil.destoryInputStream(is);
            if (decoder != null) {
                decoder.recycle();
            }
        }
        return false;
    }

    /**
     * Ignores url and width and returns getRegionCount for the height.
     */
    protected int onSplitBitmap(String url, int width, int height) {
        // 平均分成什么份
        return getRegionCount(height);
    }

    @TargetApi(10)
    public BitmapRegionDecoder createDecoder(InputStream is) throws IOException {
        return BitmapRegionDecoder.newInstance(is, false);
    }

    public BitmapFactory.Options getDecoderOptions(int viewWidth, int imageWidth, int imageHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (viewWidth > 0) {
            // Integer division, at least 1. Example: a 1440 px image in a 500 px view gives 2. A
            // viewWidth of zero or less leaves the default, full-resolution options.
            options.inSampleSize = Math.max(1, imageWidth / viewWidth);
        }
        return options;
    }

    /**
     * Same formula as DefaultImageSplitter, giving floor(height/z)+1 for heights above
     * MAX_IMAGE_HEIGHT and 1 otherwise.
     */
    public int getRegionCount(int height) {
        int nRet = 1;
        if (height > MAX_IMAGE_HEIGHT) {
            final int zoomHeight = CommonsConfig.getInstance().getScreenHeight() / 3;
            int ret = (int) (height * 1.f / zoomHeight);
            float tmp = height * 1.f / ret;
            if (tmp > zoomHeight * 2 / 3.f) {
                ret++;
            }
            nRet = ret;
        }
        return nRet;
    }

    /**
     * 获取网络图像
     *
     * @param referenceImage
     */
    protected void fetchImage(final ReferenceImage referenceImage) {
        // Does nothing once the view has been collected.
        ImageView image = referenceImage.mImage.get();
        if (image == null) {
            return;
        }

        // When the file is already in the disk cache, decoding is queued directly without any
        // fetch.
        if (FrescoUtil.hasDiskCacheEx(referenceImage.mImageUrl)) {
            mTaskHandler.asyncTask(DECODE_IMG, referenceImage);

        } else {
            FrescoUtil.justFetchImageEx(CommonsConfig.getInstance().getContext()
                    , new AutoMultiImageUrl.Builder(referenceImage.mImageUrl, -1).build(),
                    false, new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                        @Override
                        protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            // The disk cache is checked again after the fetch finishes, because
                            // decodeImage reads the cached file and not the image delivered to
                            // this subscriber.
                            if (dataSource.isFinished()) {
                                if (FrescoUtil.hasDiskCacheEx(CommonsConfig.getInstance().getContext(),
                                        referenceImage.mImageUrl)) {

                                    mTaskHandler.asyncTask(DECODE_IMG, referenceImage);
                                } else {
                                    // A finished fetch that left nothing on disk is treated like a
                                    // failure. It is logged only, and the view keeps its current
                                    // image.
                                    onFailureImpl(dataSource);
                                }
                            }
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            if (Log.isLoggable(getClass().getSimpleName(), Log.DEBUG)) {
                                Log.d(getClass().getSimpleName(), "", dataSource.getFailureCause());
                            }
                        }
                    });
        }
    }

    @Override
    public Object onConnection(int act, Object... obj) throws Exception {
        // Only a successful DECODE_IMG returns the ReferenceImage. FETCH_IMG, a failed decode and
        // unknown codes return null.
        switch (act) {
            case FETCH_IMG:
                fetchImage((ReferenceImage) obj[0]);
                break;
            case DECODE_IMG:
                if (obj != null) {
                    ReferenceImage referenceImage = (ReferenceImage) obj[0];
                    if (decodeImage(referenceImage)) {
                        return referenceImage;
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public void onProcessData(int act, Object processData, Object... obj) throws Exception {
        switch (act) {
            case DECODE_IMG:
                if (processData != null) {
                    ReferenceImage referenceImage = (ReferenceImage) processData;
                    ImageView imageView = referenceImage.mImage.get();
                    // viewChanged returns true for a collected view, so imageView is non-null
                    // whenever this condition passes.
                    if (!referenceImage.viewChanged() && referenceImage.mBitmap != null) {
                        imageView.setImageBitmap(referenceImage.mBitmap);
                    }
                }
                break;
        }
    }

    @Override
    public void onException(int act, Exception e, Object... obj) {

    }

    @Override
    public void onCancel(int act, Object... obj) {

    }

    /**
     * Empties the cache, then cancels queued tasks. Cancellation errors are only printed.
     */
    public void clean() {
        if (mLruCatch != null) {
            mLruCatch.evictAll();
        }
        try {
            mTaskHandler.cancelAllTask();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分割图片监听
    public interface SplitterListener {
        // 图片及分割的平均分割的多少份
        void onSplit(String imageUrl, int width, int height, int splitCount);
    }

    public static class Builder {
        private ImageSplitter mSplitter;
        private SplitterListener mListener;

        public Builder setSplitter(ImageSplitter splitter) {
            mSplitter = splitter;
            return this;
        }

        public Builder setSplitListener(SplitterListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Uses DefaultImageSplitter when none was set. The loader always gets the screen-sized
         * default cache.
         */
        public SimpleLongImageLoader build() {
            if (mSplitter == null) {
                mSplitter = new DefaultImageSplitter();
            }
            SimpleLongImageLoader loader = new SimpleLongImageLoader(mSplitter);
            if (mListener != null) {
                loader.setSplitListener(mListener);
            }
            return loader;
        }
    }
}
