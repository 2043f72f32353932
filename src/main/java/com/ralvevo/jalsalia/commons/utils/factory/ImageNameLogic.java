/*
 * Turns an image-name type into the marker "1", "2" or "3" and passes it to ImageUrlUtil.toNewUrl
 * to build the renamed URL. NONE returns the URL unchanged.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageNameLogic {
	// 不做处理
	public static final int NONE = 0;
	//无边框角标
	public static final int NO_BORDER_LOGO = 1;

	//方形角标
	public static final int SQUARE_LOGO = 2;

	//长型角标
	public static final int RECTANGLE_LOGO = 3;
	
	private static final SparseArray<String> mImageNameAppendStrs = new SparseArray<String>();
	
	static {
		mImageNameAppendStrs.append(NO_BORDER_LOGO, "1");
		mImageNameAppendStrs.append(SQUARE_LOGO, "2");
		mImageNameAppendStrs.append(RECTANGLE_LOGO, "3");
	}
	
	public static String getUrlByImageName(String originUrl, int imageNameType) {
		if(imageNameType == ImageNameLogic.NONE) {
			return originUrl;
		}
		
		// A type not in the table, for example 4, gets null here, so the URL is returned
		// unchanged.
		String dropStr = mImageNameAppendStrs.get(imageNameType);
		if(!TextUtils.isEmpty(dropStr)) {
			return ImageUrlUtil.toNewUrl(originUrl, dropStr);
		}
		return originUrl;
	}
	
	@Retention(RetentionPolicy.SOURCE)
	public @interface ImageNameType {}

}
