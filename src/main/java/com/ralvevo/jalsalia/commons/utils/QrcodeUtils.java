/*
 * Encodes text as a QR code with ZXing's QRCodeWriter and paints the resulting bit matrix into an
 * Android Bitmap, using one colour for set modules and another for the rest. Any encoding error is
 * logged and the method returns null instead of a bitmap.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvevo.jalsalia.commons.MyLog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrcodeUtils {


    /**
     *
     * @param content 二维码中包含的文本信息
     * @param width 图像的宽
     * @param height 图像的高
     */
    public static Bitmap generateQRCode(String content, int width, int height) {
        // Uses black modules on a white background.
        return generateQRCode(content, width, height, Color.BLACK, Color.WHITE);
    }

    /**
     *
     * @param content   二维码中包含的文本信息
     * @param width     图像的宽
     * @param height    图像的高
     * @param onColor       前景颜色
     * @param offColor      背景颜色
     */
    public static Bitmap generateQRCode(String content, int width, int height, int  onColor, int offColor) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height);
            return bitMatrix2Bitmap(bitMatrix, onColor, offColor);
        }
        catch (Exception e) {
            // Callers must handle a null Bitmap when encoding throws.
            MyLog.error(QrcodeUtils.class,"generate qr code error.", e);
        }
        return null;

    }

    static Bitmap bitMatrix2Bitmap(BitMatrix matrix, int    onColor, int    offColor) {
        int	width =	matrix.getWidth();
        int	height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for	(int x = 0;	x < width; x++) {
            for (int y = 0;	y < height;	y++) {
                // Pixels are stored row-major, so index y * width + x; in a 200-wide matrix, point
                // (5, 2) lands at 405. The bitmap takes its size from the matrix, not from the
                // requested width and height.
                pixels[y * width + x] = matrix.get(x,	y) ? onColor : offColor;
            }
        }
        // RGB_565 has no alpha channel, so translucent onColor or offColor values are drawn
        // opaque.
        Bitmap bitmap = Bitmap.createBitmap(width,	height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels,	0,	width,	0,	0,	width,	height);
        return bitmap;
    }



}
