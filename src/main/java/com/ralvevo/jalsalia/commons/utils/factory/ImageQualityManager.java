/*
 * Picks a WebP image quality from 1 to 100 for the current network, using per-network values from
 * an ImageQualityModel when one was set and fixed defaults otherwise. The model is shared through
 * a lazily created singleton, so refreshImageQuality must run before getQuality or
 * getImageQualityByLevel can return server values. Both lookups read each sub-model's getH() and
 * pass the result through ensureQuality, so an out-of-range number falls back to 75. The separate
 * mWebQ value set by setWebQ is not used by either lookup.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.NetworkHelper;
import com.ralvevo.jalsalia.commons.utils.factory.model.ImageQualityModel;

/**
 * @description 图片质量化管理类
 */
public class ImageQualityManager {

	/**
	 *低网络(3g,2g)
	 */
	public static final int NET_Q_LOW = 1;
	/**
	 * 中网络(4g)
	 */
	public static final int NET_Q_MIDDLE = 2;
	/**
	 * 高网络(wifi)
	 */
	public static final int NET_Q_HIGH = 3;
	/**
	 * 默认图片质量
	 */
	private static final int DEFAULT_WEBP_Q = 75;
	/**
	 * 默认webp化图片 wifi质量
	 */
	private static final int DEFAULT_WIFI_Q = 85;
	/**
	 * 默认webp化图片 4g质量
	 */
	private static final int DEFAULT_G4_Q = 75;
	/**
	 * 默认webp化图片 3G/2G质量
	 */
	private static final int DEFAULT_G3G2_Q = 75;
	/**
	 * ImageQualityManager实例变量
	 */
	private static volatile ImageQualityManager mImageQualityManager;
	/**
	 * 网络功能点
	 */
	private ImageQualityModel mImageQualityModel;
	/**
	 * webp质量参数
	 */
	private int mWebQ = DEFAULT_WEBP_Q;

	private ImageQualityManager() {

	}

	/**
	 * Double-checked locking: the volatile field lets the unsynchronized first check skip the lock
	 * once the instance exists, and the second check inside the lock stops two threads from each
	 * creating an instance.
	 */
	public static ImageQualityManager getInstance() {
		if(mImageQualityManager == null) {
			synchronized(ImageQualityManager.class) {
				if(mImageQualityManager == null) {
					mImageQualityManager = new ImageQualityManager();
				}
			}
		}
		return mImageQualityManager;
	}

	/**
	 * 设置webp质量参数
	 *
	 * @param q
	 */
	public void setWebQ(int q) {
		// Only 1 to 100 is kept; for example setWebQ(0) or setWebQ(150) both store 75.
		if (q <= 0 || q > 100) {
			mWebQ = DEFAULT_WEBP_Q;
		} else {
			mWebQ = q;
		}
	}

	/**
	 * 获取webp质量参数
	 *
	 * @return
	 */
	public int getWebpQuality() {
		return mWebQ;
	}

	public void refreshImageQuality(ImageQualityModel model) {
		// A null model is ignored, so a previously set model stays in effect; there is no way to
		// clear it back to the defaults.
		if (model == null) {
			return;
		}
		mImageQualityModel = model;
	}

	// 拼接图片质量参数
	// 返回值 _60
	public static String toAppendQuality(int imageQ) {
		StringBuilder sb = new StringBuilder();
		sb.append("_").append(imageQ);
		return sb.toString();
	}

	public int getQuality(Context context) {
		// The Context is used only to look up the network type.
		int netType = NetworkHelper.getNetworkType(context);
		return getQuality(netType);
	}

	public int getQuality(int netType) {
		int quality = -1;
		boolean isNull = mImageQualityModel == null;
		switch (netType) {
			case NetworkHelper.TYPE_WIFI:// wifi
				if (isNull || mImageQualityModel.getWifi() == null) {
					quality = DEFAULT_WIFI_Q;
				} else {
					quality = mImageQualityModel.getWifi().getH();
				}
				break;
			// No network is grouped with 2G and 3G, so it gets the low-quality value.
			case NetworkHelper.TYPE_NONE://3g/2g
			case NetworkHelper.TYPE_2G:
			case NetworkHelper.TYPE_3G:
				if (isNull || mImageQualityModel.getG3g2() == null) {
					quality = DEFAULT_G3G2_Q;
				} else {
					quality = mImageQualityModel.getG3g2().getH();
				}
				break;
			case NetworkHelper.TYPE_4G://4g
			case NetworkHelper.TYPE_5G:
				if (isNull || mImageQualityModel.getG4() == null) {
					quality = DEFAULT_G4_Q;
				} else {
					quality = mImageQualityModel.getG4().getH();
				}
				break;
			default:
				quality = DEFAULT_WEBP_Q;
				break;
		}

		// A sub-model value such as 0 or 120 is replaced by 75 here, as is any value from an
		// unlisted network type.
		quality = ensureQuality(quality, DEFAULT_WEBP_Q);
		return quality;
	}

	/**
	 * 根据网络信息获取图片质量
	 *
	 * @param level 网络等级
	 * @return 对应的质量
	 */
	public int getImageQualityByLevel(int level) {
		int value = -1;
		boolean isNull = mImageQualityModel == null;
		switch (level) {
			case NET_Q_HIGH:
				if (isNull || mImageQualityModel.getWifi() == null) {
					value = DEFAULT_WIFI_Q;
				} else {
					value = mImageQualityModel.getWifi().getH();
				}
				break;
			case NET_Q_LOW:
				if (isNull || mImageQualityModel.getG3g2() == null) {
					value = DEFAULT_G3G2_Q;
				} else {
					value = mImageQualityModel.getG3g2().getH();
				}
				break;
			case NET_Q_MIDDLE:
				if (isNull || mImageQualityModel.getG4() == null) {
					value = DEFAULT_G4_Q;
				} else {
					value = mImageQualityModel.getG4().getH();
				}
				break;
			// An unknown level leaves value at -1, which ensureQuality turns into 75; for example
			// level 3 with no model gives 85.
			default:
				break;
		}

		value = ensureQuality(value, DEFAULT_WEBP_Q);
		return value;
	}

	/**
	 * Valid range is 1 to 100 inclusive; anything else yields defaultValue.
	 */
	private int ensureQuality(int value, int defaultValue) {
		if (value <= 0 || value > 100) {
			value = defaultValue;
		}
		return value;
	}
}
