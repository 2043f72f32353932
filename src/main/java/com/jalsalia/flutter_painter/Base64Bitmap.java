/*
 * Converts between bitmaps and Base64 text. bitmapToBase64 encodes a bitmap as JPEG, shrinks it
 * once through AdjustBitmapQuality.osZipQuality when the JPEG exceeds max_byte, and Base64-encodes
 * the bytes. The other methods strip a data-URI style prefix, decode the bytes back into a bitmap,
 * and test for a "data:" prefix.
 */
package com.jalsalia.flutter_painter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Bitmap {

    /**
     * bitmap转为base64
     *
     * @param max_byte bitmap最大字节数
     */
    public static String bitmapToBase64(Bitmap bitmap, int max_byte) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Only one shrink pass is made, so the re-encoded JPEG can still be above
                // max_byte.
                Bitmap bitmap1 = AdjustBitmapQuality.osZipQuality(bitmap, baos, max_byte);
                if (bitmap1 != null) {
                    // The reset drops the first JPEG so that only the smaller re-encoding is
                    // returned.
                    baos.reset();//重置baos即清空baos
                    bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, baos);//把bitmap1强制保存为JPEN格式，所以后缀可以写其他格式，效果一样
                }
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output text with line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }

        } catch (IOException e) {
            result = null;
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    public static byte[] getBase64BitmapStream(String base64String) {
        String base64Image = null;
        int isthere = base64String.indexOf(";base64,");
        // A prefix is stripped only when ";base64," appears after position 0, and otherwise the
        // whole string is decoded.
        if (isthere > 0) {
            base64Image = base64String.substring(isthere + ";base64,".length());
        } else {
            base64Image = base64String;
        }
        byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
        return decodedString;
    }


    /**
     * base64转为bitmap
     *
     * @param base64String 原始字符串
     */
    public static Bitmap base64ToBitmap(String base64String) {
        // The input must contain "base64,", and only the part after its first occurrence is passed
        // on.
        String[] split = base64String.split("base64,");
        byte[] decodedString = getBase64BitmapStream(split[1]);
        if (decodedString == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * 是否为base64图片
     */
    public static Boolean isBase64(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            // Null, not false, is returned for a null or empty string, so callers must handle
            // three outcomes.
            return null;
        }
        if (base64String.startsWith("data:")) {
            return true;
        } else {
            return false;
        }
    }

}
