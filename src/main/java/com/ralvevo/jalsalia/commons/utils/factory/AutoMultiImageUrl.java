/*
 * Produces the URL used to load an image, with fallbacks, from an origin URL and a bitmask of
 * rewrite stages. The Builder collects the URL, fix type, size type, custom size and image-name
 * type. The constructor runs initData, which normalizes the URL, enables the stages that apply
 * (image-name rewrite, cut size, webp, or the callback-handled special path) and saves the mask.
 * Each getImageUrl call applies the enabled stages and clears the bit of the last one used, so
 * later calls fall back to simpler URLs until none remain; reset() restores the saved mask. The
 * two static callbacks are shared by all instances and are read inside initData.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.utils.FixUrlEnum;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

public class AutoMultiImageUrl implements IIAutoMultiImageUrl {
	/**
	 * Size type from IImageSuffer. UNKNOWN turns the cut stage off, and CUSTOM takes its size from
	 * width and height.
	 */
	private int mySufferType;
	private int myImageNameType = 0;
	/**
	 * Bitmask of IIAutoMultiImageUrl stages not yet consumed; zero means getImageUrl has nothing
	 * left to return.
	 */
	private int myAvailableFlag = AUTO_POP_TYPE_ORIGIN_ENABLE;
	private String myOriginImageUrl;
	private String myCurrentImageUrl;
	private FixUrlEnum myFixUrlEnum;
	private int width;
	private int height;
	/**
	 * Copy of the mask taken at the end of initData; reset() restores it.
	 */
	private int myBackUpFlag = AUTO_POP_TYPE_ORIGIN_ENABLE;
	/**
	 * Static, so setting either callback affects every instance; while null, the special-URL and
	 * webp stages stay off.
	 */
	private static HandlerUrlCallback mHandlerUrlCallback;
	private static HandleWebpUrlCallback mWebpUrlCallback;

	private AutoMultiImageUrl(String originImageUrl, FixUrlEnum fixUrlEnum, int sufferType, int imageNameType) {
		this.myOriginImageUrl = originImageUrl;
		this.myFixUrlEnum = fixUrlEnum;
		this.mySufferType = sufferType;
		this.myImageNameType = imageNameType;
		initData();
	}
	
	private void initData() {
		myAvailableFlag = AUTO_POP_TYPE_ORIGIN_ENABLE;
		myBackUpFlag = myAvailableFlag;
		if(TextUtils.isEmpty(myOriginImageUrl) || myOriginImageUrl.endsWith("/upload/brand/") || myOriginImageUrl.endsWith("/upload/merchandise/")) {
			return;
		}
		// The URL is normalized first so the gif, host and cut checks below all see the fixed URL.
		myOriginImageUrl = SDKUtils.fixPicUrl(myOriginImageUrl, myFixUrlEnum);
		boolean gifywebp = (mWebpUrlCallback == null) ? false : mWebpUrlCallback.isGif2WebpOpen();
		boolean isgif = myOriginImageUrl
				.endsWith(".gif") || myOriginImageUrl.endsWith(".gif".toUpperCase());
		// A gif keeps only the origin bit unless the gif-to-webp switch is on; even then it may
		// get webp but never a cut param (see the !isgif test below).
		if(isgif && !gifywebp) { // gif不更改
			return;
		} else {
			boolean isSpecialURL = false;
			if(mHandlerUrlCallback != null){
				isSpecialURL = mHandlerUrlCallback.needHandleUrl(myOriginImageUrl, mySufferType);// 是否特殊url
			}
			
			boolean usename = myImageNameType != 0;
			if(usename) {
				setAvailableFlag(AUTO_POP_TYPE_IMAGENAME_ENABLE, AUTO_POP_TYPE_IMAGENAME_ENABLE);
			}
			
			// The special path and the cut/webp path exclude each other: a special URL gets only
			// the test bit.
			if(!isSpecialURL) {
				boolean webpswitch = (mWebpUrlCallback == null) ? false : mWebpUrlCallback.isWebpSwitchOpen();
				boolean webp = webpswitch && isSupportWebp(myOriginImageUrl);
				boolean cut = (!isgif && mySufferType != IImageSuffer.UNKNOWN && ImageUrlUtil.isSupportCutSize(myOriginImageUrl));
				if(cut){
					setAvailableFlag(AUTO_POP_TYPE_CUT_PARAM_ENABLE, AUTO_POP_TYPE_CUT_PARAM_ENABLE);
				}
				if(webp){
					setAvailableFlag(AUTO_POP_TYPE_WEBP_ENABLE, AUTO_POP_TYPE_WEBP_ENABLE);
				}
			} else {
				setAvailableFlag(AUTO_POP_TYPE_WEBP_TEST_ENABLE, AUTO_POP_TYPE_WEBP_TEST_ENABLE);
			}
			// The backup is taken after every bit is set, so reset() returns to the full starting
			// set.
			myBackUpFlag = myAvailableFlag;
		}
	}
	
	public static void setHandlerUrlCallback(HandlerUrlCallback callback) {
		mHandlerUrlCallback = callback;
	}

	
	public static void setWebpUrlCallback(HandleWebpUrlCallback callback) {
		mWebpUrlCallback = callback;
	}


	
	/**
	 * Rebuilds the mask for a new URL with fix type, size type and image-name type cleared, so the
	 * new mask never has the cut or image-name bit; width and height are kept.
	 */
	public void reset(String origin) {
		myAvailableFlag = AUTO_POP_TYPE_ORIGIN_ENABLE;
		myOriginImageUrl = origin;
		myFixUrlEnum = FixUrlEnum.UNKNOWN;
		mySufferType = IImageSuffer.UNKNOWN;
		myImageNameType = 0;
		initData();
		MyLog.debug(AutoMultiImageUrl.class, "reset-> " + origin);
	}

	/**
	 * Restores the mask saved by initData, so the fallback sequence of getImageUrl can start
	 * again.
	 */
	public void reset() {
		myAvailableFlag = myBackUpFlag;
	}

	/**
	 * For the mask origin|cut|webp, the first call returns the cut+webp URL and clears webp, the
	 * second returns the cut URL and clears cut, the third returns the origin URL and clears
	 * origin, and the fourth returns null.
	 */
	public String getImageUrl() {
		if(!hasAvailableUrl()) {
			return null;
		}

		myCurrentImageUrl = null;
		String originImageUrl = myOriginImageUrl;
		String currentImageUrl = null;
		int availableFlag = AUTO_POP_TYPE_ORIGIN_ENABLE;
		// The image-name rewrite runs first, and its result is the base for every later stage.
		if((myAvailableFlag & AUTO_POP_TYPE_IMAGENAME_ENABLE) == AUTO_POP_TYPE_IMAGENAME_ENABLE) {
			availableFlag = AUTO_POP_TYPE_IMAGENAME_ENABLE;
			currentImageUrl = ImageNameLogic.getUrlByImageName(originImageUrl, myImageNameType);
		} else {
			currentImageUrl = originImageUrl;
		}
		
		// 如果是特殊url
		if((myAvailableFlag & AUTO_POP_TYPE_WEBP_TEST_ENABLE) == AUTO_POP_TYPE_WEBP_TEST_ENABLE) {
			availableFlag = AUTO_POP_TYPE_WEBP_TEST_ENABLE;
			
			// With no handler callback the URL is left unchanged, but the test bit is still
			// consumed at the end.
			if(mHandlerUrlCallback != null){
				String host = ImageUrlUtil.getHost(currentImageUrl);
				// The host is swapped for Constants.PIC_WEBP_URL before the callback gets the URL.
				String urlForWebp = currentImageUrl.replaceFirst(host, Constants.PIC_WEBP_URL);
				currentImageUrl = mHandlerUrlCallback.handleUrl(urlForWebp, mySufferType);
			}
		} else {   // 如果不是特殊url
			if((myAvailableFlag & AUTO_POP_TYPE_CUT_PARAM_ENABLE) == AUTO_POP_TYPE_CUT_PARAM_ENABLE) {
				availableFlag = AUTO_POP_TYPE_CUT_PARAM_ENABLE;
				String host = ImageUrlUtil.getHost(currentImageUrl);
				
				String returl = ImageUrlUtil.replaceUrlHost(currentImageUrl, host);
				
				String param = null;
				// CUSTOM builds the param from the builder's width and height; every other type
				// builds it from its preset.
				if(mySufferType == IImageSuffer.CUSTOM) {
					param = ImageUrlUtil.getCutParam(width, height);
				} else {
					param = ImageUrlUtil.getCutParam(mySufferType);
				}
				currentImageUrl = ImageUrlUtil.getUrlAndCutParam(returl, param);
			}

			// When both bits are set, webp is applied on top of the cut URL built just above.
			if((myAvailableFlag & AUTO_POP_TYPE_WEBP_ENABLE) == AUTO_POP_TYPE_WEBP_ENABLE) {
				availableFlag = AUTO_POP_TYPE_WEBP_ENABLE;
				if(mWebpUrlCallback != null){
					String host = ImageUrlUtil.getHost(currentImageUrl);
					String urlReplaceHost = ImageUrlUtil.replaceUrlHost(currentImageUrl, host);
					currentImageUrl = mWebpUrlCallback.handleWebp(urlReplaceHost);
				}
			}
		}

		// Clears only the bit of the last stage applied, so the next call drops that stage and
		// keeps the rest.
		setAvailableFlag(0, availableFlag);

		myCurrentImageUrl = currentImageUrl;
		MyLog.debug(AutoMultiImageUrl.class, "getImageUrl-> type: " + mySufferType + " fixurl: " + myFixUrlEnum + " result: " + myCurrentImageUrl);
		return currentImageUrl;
	}

	/**
	 * Clears the checkCode bits, then sets those bits that are also in flag. For mask 0b0111 with
	 * flag 0 and checkCode 0b0100 the result is 0b0011; with flag equal to checkCode the bit is
	 * set.
	 */
	private void setAvailableFlag(int flag, int checkCode) {
		int oldavailabe = myAvailableFlag;
		myAvailableFlag = (myAvailableFlag & (~checkCode)) | (flag & checkCode);
		if((myAvailableFlag ^ oldavailabe) == 0) {
			return;
		}
	}

	public boolean hasAvailableUrl() {
		return myAvailableFlag != 0;
	}
	
	public String getOriginImageUrl() {
		return myOriginImageUrl;
	}
	
	public String getCurrentImageUrl() {
		return myCurrentImageUrl;
	}

	/**
	 * False for an empty URL or one already containing ".webp"; otherwise true only for the
	 * configured picture hosts or hosts ImageUrlUtil allows to replace.
	 */
	private static boolean isSupportWebp(String url) {
		if(TextUtils.isEmpty(url)) {
			return false;
		}

		if(ImageUrlUtil.isContainDotWebp(url)) {
			return false;
		}

		String host = ImageUrlUtil.getHost(url);
		return Constants.PIC_URL.equalsIgnoreCase(host) 
				|| Constants.PIC_URL_B.equalsIgnoreCase(host) 
				|| Constants.PIC_URL_H2.equalsIgnoreCase(host)
				|| ImageUrlUtil.isSupportReplaceHost(host);
	}
	
	public interface HandlerUrlCallback {
		boolean needHandleUrl(String url, int sufferType);
		String handleUrl(String url, int sufferType);
	}
	
	public interface HandleWebpUrlCallback {
		boolean isWebpSwitchOpen();
		boolean isGif2WebpOpen();
		String handleWebp(String url);
	}
	
	/**
	 * Defaults: fix type and size type UNKNOWN, width and height 0, image-name type 0 (no rename).
	 */
	public static class Builder {
		private int sufferType;
		private int width;
		private int height;
		private int myImageNameType = 0;
		private String originImageUrl;
		private FixUrlEnum fixUrlEnum;
		
		public Builder(String url) {
			this(url, FixUrlEnum.UNKNOWN, IImageSuffer.UNKNOWN);
		}
		
		public Builder(String url, int sufferType) {
			this(url, FixUrlEnum.UNKNOWN, sufferType);
		}
		
		public Builder(String url, FixUrlEnum fixUrlEnum, int sufferType) {
			this.originImageUrl = url;
			this.fixUrlEnum = fixUrlEnum;
			this.sufferType = sufferType;
		}
		public Builder setOriginImageUrl(String url) {
			this.originImageUrl = url;
			return this;
		}
		
		public Builder setFixUrlEnum(FixUrlEnum fixUrlEnum) {
			this.fixUrlEnum = fixUrlEnum;
			return this;
		}
		
		public Builder setCustomSize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}
		
		public Builder setSufferType(int sufferType) {
			this.sufferType = sufferType;
			return this;
		}
		
		public Builder setImageNameType(@ImageNameLogic.ImageNameType int imageNameType) {
			this.myImageNameType = imageNameType;
			return this;
		}

		public AutoMultiImageUrl build() {
			AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl(originImageUrl, fixUrlEnum, sufferType, myImageNameType);
			// Width and height are assigned after the constructor, so initData never sees them;
			// only getImageUrl reads them, for CUSTOM.
			autoMultiImageUrl.width = width;
			autoMultiImageUrl.height = height;
			return autoMultiImageUrl;
		}
	}
}
