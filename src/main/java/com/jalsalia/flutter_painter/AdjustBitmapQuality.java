/*
 * Measures bitmaps and compressed output against a byte limit. getBitmapSize supplies the bitmap
 * size that bmZipQuality turns into a shrink factor. osZipQuality measures an already written
 * ByteArrayOutputStream or FileOutputStream through getBosLength or getFosLength. When that length
 * is over the limit, it returns a downscaled copy that the caller must compress again.
 */
package com.jalsalia.flutter_painter;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class AdjustBitmapQuality {

    /**
     * 获取图片的占用内存大小
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        try {
            int result = 0;
            try {
                // The newest API available is tried first: allocation size from KitKat, byte count
                // from Honeycomb MR1, and otherwise row bytes times height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    result = bitmap.getAllocationByteCount();
                    return result;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    result = bitmap.getByteCount();
                    return result;
                }

                result = bitmap.getRowBytes() * bitmap.getHeight();
                return result;
            } catch (Exception e) {
                Log.i("RnShareImage_Tag", "getBitmapSize" + e);
                return result;
            }

        } catch (Throwable e) {
        }
        return 0;
    }


    /**
     * 质量压缩系数
     *
     * @param maxByteCount 图片的最大占用内容的长度
     */
    public static float bmZipQuality(Bitmap bitmap, float maxByteCount) {
        int size = getBitmapSize(bitmap);
        // Example: a 4,000,000 byte bitmap with a 1,000,000 limit gives 0.25, while a bitmap under
        // the limit, or a non-positive size or limit, gives 1.
        if (size <= 0 || maxByteCount <= 0) {
            return 1;
        }
        float bili = 1;
        float sizeF = size;

        if (sizeF - maxByteCount > 0) {
            bili = maxByteCount / sizeF;
        } else {
            bili = 1;
        }
        return bili;
    }

    /**
     * 获取ByteArrayOutputStream流的完整字节数
     */
    public static int getBosLength(ByteArrayOutputStream boz) {
        if (boz == null) {
            return 0;
        }
        return boz.toByteArray().length;
    }

    /**
     * 获取FileOutputStream流的完整字节数
     */
    public static long getFosLength(FileOutputStream boz) {
        if (boz == null) {
            return 0;
        }
        long size = 0;
        try {
            // The length is the size of the file behind the stream's channel, and an IOException
            // is logged and gives 0.
            FileChannel fc = boz.getChannel();
            size = fc.size();
        } catch (IOException e) {
            Log.i("aaaaa", "getBosLength" + e);
        }
        return size;
    }


    /**
     * 质量压缩系数
     *
     * @param outStrem 图片流
     * @return 如果图片过大需要缩放，返回一个缩放好的bitmap
     *
     */
    public static Bitmap osZipQuality(Bitmap bitmap, OutputStream outStrem, float maxByteCount) {
        long byteC = 0;
        if (outStrem instanceof ByteArrayOutputStream) {
            byteC = getBosLength((ByteArrayOutputStream) outStrem);
        } else if (outStrem instanceof FileOutputStream) {
            byteC = getFosLength((FileOutputStream) outStrem);
        }

        // Null means no rescale: the stream is of another type, is empty or is within the limit,
        // or the limit is not positive.
        if (byteC <= 0 || maxByteCount <= 0) {
            return null;
        }

        if (byteC > maxByteCount) {
            // Byte count roughly follows area, which scales with the square of the side, hence the
            // square root, and 0.95 adds a margin. Example: 400,000 bytes against 100,000 gives
            // 0.5 × 0.95 = 0.475, so 1000×800 becomes 475×380.
            double ratio = Math.sqrt(maxByteCount*1.0 / byteC);
            ratio *= 0.95f;

            int dstWidth = (int) (bitmap.getWidth() * ratio);
            int dstHeight = (int) (bitmap.getHeight() * ratio);
            Bitmap bmSaveFile = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
            return bmSaveFile;
        }

        return null;
    }
}
