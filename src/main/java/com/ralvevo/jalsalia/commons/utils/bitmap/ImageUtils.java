/*
 * Static helpers that decode bitmaps from files, raw resources and Base64 strings, and convert
 * between Bitmap, Drawable and compressed bytes. The sized file decode reads only the image bounds
 * first. computeSampleSize then turns the requested size into an inSampleSize that is a power of
 * two or a multiple of eight, before the full decode. Failures give null: out-of-memory errors are
 * logged in the file methods, and exceptions in the Base64 methods.
 */
package com.ralvevo.jalsalia.commons.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap操作类
 * 
 */
public class ImageUtils {

	/**
	 * 从文件中读取图片并按照一定大小进行缩放
	 * 
	 * @param file
	 *            文件
	 * @return Bitmap
	 */
	public static Bitmap getBitmapFromFile(File file, int width, int height) {
		// A null or non-existent file returns null without decoding.
		if (file == null || !file.exists())
			return null;

		BitmapFactory.Options options = null;
		// If width or height is not positive, options stays null and the file is decoded at full
		// size.
		if (width > 0 && height > 0) {
			options = new BitmapFactory.Options();
			// 先只解码图片尺寸
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			// Trace for a 4000x3000 image and request 800x600: minSide 600 and maxPixels 480000
			// give a lower bound of ceil(sqrt(12000000/480000)) = 5. The upper bound is min(6, 5)
			// = 5, so the initial size is 5, which rounds to inSampleSize 8.
			options.inSampleSize = computeSampleSize(options, Math.min(width, height), width * height);
			// Must be reset, or the second decode would again return only bounds and no pixels.
			options.inJustDecodeBounds = false;
			options.inInputShareable = true;
			options.inPurgeable = true;
		}

		try {
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (OutOfMemoryError e) {
			MyLog.error(ImageUtils.class, e.getMessage(), e);
		}
		return null;
	}

	public static Bitmap getBitmapFromFile(File file) {
		if (file == null || !file.exists())
			return null;
		try {
			return BitmapFactory.decodeFile(file.getPath());
		} catch (OutOfMemoryError e) {
			MyLog.error(ImageUtils.class, e.getMessage(), e);
		}
		return null;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

		double w = options.outWidth;
		double h = options.outHeight;
		// A value of -1 disables a constraint. lowerBound is the smallest factor keeping the pixel
		// count within maxNumOfPixels; upperBound is the largest factor keeping both sides at
		// least minSideLength.
		int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = minSideLength == -1 ? 128 : (int) Math.min(
				Math.floor(w / minSideLength),
				Math.floor(h / minSideLength));
		// When the two bounds conflict, the pixel limit wins because the larger factor is
		// returned.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		} else {
			if (maxNumOfPixels == -1 && minSideLength == -1) {
				return 1;
			} else if (minSideLength == -1) {
				return lowerBound;
			} else {
				return upperBound;
			}
		}
	}

	/**
	 * 计算缩放大小
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		// Sizes up to 8 round up to the next power of two (3 becomes 4, 5 becomes 8); larger sizes
		// round up to a multiple of 8 (13 becomes 16).
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	/**
	 * bitmap转化成byte
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] bitmapToByte(Bitmap bitmap) {
		return bitmapToByte(bitmap, Bitmap.CompressFormat.PNG, 100);
	}

	public static byte[] bitmapToByte(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect for the PNG default used by the
		// one-argument overload.
		bitmap.compress(format, quality, baos);
		return baos.toByteArray();
	}

	/**
	 * drawable转化成Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		// Any non-null Drawable that is not a BitmapDrawable throws ClassCastException here.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * bitmap转换成drawable
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(bitmap);
	}

	/**
	 * drawable转化成byte
	 * 
	 * @param drawable
	 * @return
	 */
	public static byte[] drawableToByte(Drawable drawable) {
		// A null drawable yields null, because both drawableToBitmap and bitmapToByte pass null
		// through.
		return bitmapToByte(drawableToBitmap(drawable));
	}

	/**
	 * 关闭输入流
	 */
	private static void closeInputStream(InputStream inputStream) {

		if (inputStream != null) {

			try {
				inputStream.close();
			} catch (IOException e) {
				// A close failure is rethrown unchecked; in readBitMap it is caught and turned
				// into a null result.
				throw new RuntimeException("IOException occurred. ", e);
			}
		}
	}

	public static Bitmap readBitMap(Context context, int resId) {
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and has no alpha channel.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			InputStream is = context.getResources().openRawResource(resId);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
			closeInputStream(is);
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 将base64转成图片
	 * 
	 * @param data
	 * @return
	 */
	public static Bitmap base64ToBitmap(String data) {

		if (data == null || "".equals(data)) {
			return null;
		}

		data = data.replaceAll(" ", "");

		try {

			// Invalid Base64 throws IllegalArgumentException, which is logged and gives null;
			// bytes that are not an image make decodeByteArray return null.
			byte[] iconBytes = Base64.decode(data, Base64.DEFAULT);

			return BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
		} catch (Exception e) {
			MyLog.error(ImageUtils.class, e.getMessage(), e);
		}

		return null;
	}
	
	public static byte[] base64ToByte(String data){
		if (data == null || "".equals(data)) {
			return null;
		}

		data = data.replaceAll(" ", "");

		try {

			// Same empty check and space stripping as base64ToBitmap, but returns the raw decoded
			// bytes without parsing them as an image.
			return Base64.decode(data, Base64.DEFAULT);
		} catch (Exception e) {
			MyLog.error(ImageUtils.class, e.getMessage(), e);
		}

		return null;
	}
}
