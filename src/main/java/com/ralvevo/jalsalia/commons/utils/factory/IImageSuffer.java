/*
 * Maps image size types to "WxH" strings and builds the "_WxH" plus quality suffix for a type or
 * an explicit size. The static block fills the table once, at class load, choosing the small or
 * large size by screen width. getQuality returns "_50" for push images and, when the network
 * picture check is on and the network is mobile, "_50" ("_80" for DETAIL_LARGE). Otherwise it uses
 * ImageQualityManager's value. A type with no entry or a null size gives an empty suffix.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;
import android.util.SparseArray;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IImageSuffer {
	@Retention(RetentionPolicy.SOURCE)
	public @interface ImageSufferType {
	}

	/**
	 * UNKNOWN maps to a null size. CUSTOM has no table entry and is only passed to getQuality when
	 * an explicit size is used.
	 */
	public static final int UNKNOWN = -1;
	public static final int CUSTOM = -2;
	public static final int BRANDLIST = 0;
	public static final int GOODSLIST = 1;
	public static final int GOODSLIST_SQUARE = 21;
	public static final int GOODSDETAIL = 2;
	public static final int GOODSDETAIL_FLAT = 19;//详情页平铺图
	public static final int GOODSDETAIL_SQUARE = 20; //详情页正方形
	public static final int BIG = 3;
	public static final int CHART = 4;
	public static final int LOGO = 5;
	public static final int DETAIL_LARGE = 6;
	public static final int MZLIST = 7;
	public static final int HD = 8;
	public static final int BRANDSTORY = 9;
	public static final int DETAIL_BRAND_AUTHORITY = 10;// 品牌授权
	public static final int DETAIL_HAITAO_DES = 11; // 商品描述详情
	public static final int MZLARGE = 12;
	public static final int PRIORITY_ICON = 13;
	public static final int PUSH_IMAGE = 14;
	public static final int CHANNEL_AD = 15;
	public static final int DQ_OP_IMAGE = 16;
	public static final int BRANDSTORY_BLUR = 17;
	public static final int EXCHANGE_COLOR_PRODUCT_ICON = 18;
	public static final int REPLIST=22;
	public static final int REP_DETAIL=23;
	
	//发现相关	
	static final int DISC_BASE = 100;
	public static final int DISC_BANNER = 118;
	public static final int DISC_TOPIC = 119;
	public static final int DISC_RECOM_ART = 120;
	public static final int DISC_NORMAL_ART = 121;
	public static final int DISC_ACT_COVER = 122;
	public static final int DISC_REP_COVER = 123;
	public static final int DISC_AVATAR = 124;
	public static final int DISC_LIVE_COVER = 125;
	public static final int DISC_ACT_BANNER = 126;
	public static final int DISC_ACT_OPERA = 127;
	public static final int DISC_ACT_BRAND = 128;
	public static final int DISC_ACT_PIC = 129;
	public static final int DISC_ACT_TOPIC = 130;
	public static final int DISC_VOTE_ITEM = 131;
	public static final int DISC_ACT_PIC_BIG = 132;
	public static final int DISC_COMMENT_PIC_BIG = 133;
	public static final int DISC_ARTICLE_PIC = 134;
	public static final int DISC_ARTICLE_PIC_SMALL = 135;
	public static final int DISC_DAYSIGN = 117;

	/**
	 * Declared before the static block because Java runs static initializers in textual order;
	 * below it, put would hit a null map.
	 */
	private static final SparseArray<String> mAllSufferList = new SparseArray<>();
	public IImageSuffer() {
		super();
	}

	// 每种类型的尺寸：屏宽不超过 1080 用小尺寸，否则用大尺寸
	static {
		// Screen width and density are read once at class load, so later CommonsConfig changes do
		// not update the table. At width 1080, DETAIL_LARGE stores "1080x8000"; at density 3.0,
		// PRIORITY_ICON stores "100000x120".
		put(UNKNOWN, null, null);
		put(BRANDLIST, "640x307", "906x435");
		put(GOODSLIST, "304x384", "456x576");
		put(GOODSLIST_SQUARE, "304x304", "456x456");
		put(GOODSDETAIL, "720x910", "1080x1365");
		put(GOODSDETAIL_FLAT, "720x416", "1080x624");
		put(GOODSDETAIL_SQUARE, "720x720", "1080x1080");
		put(BIG, "191x300", "191x300");
		put(CHART, "84x115", "84x115");
		put(LOGO, "90x72", "90x72");
		put(DETAIL_LARGE, CommonsConfig.getInstance().getScreenWidth() + "x8000",
				CommonsConfig.getInstance().getScreenWidth() + "x8000");
		put(MZLIST, "262x166", "393x249");
		put(HD, null, null);
		put(BRANDSTORY, "720x290", "1080x435");
		// On screens wider than 1080 this type stores null, so getSuffer returns "" for it.
		put(DETAIL_HAITAO_DES, "720x2000", null);
		put(MZLARGE, "750x400", "750x400");
		put(DETAIL_BRAND_AUTHORITY, "720x240", "1080x360");
		put(PRIORITY_ICON, "100000x" + (int) (CommonsConfig.getInstance().getScreenDensity() * 40.0F),
				"100000x" + (int) (CommonsConfig.getInstance().getScreenDensity() * 40.0F));
		put(PUSH_IMAGE, "749x359", "749x359");
		put(CHANNEL_AD, "640x427", "906x604");
		put(DQ_OP_IMAGE, "640x410", "906x580");
		put(BRANDSTORY_BLUR, "360x213", "450x266");
		put(EXCHANGE_COLOR_PRODUCT_ICON, "50x50", "100x100");
		put(REPLIST, "250x250", "300x300");
		put(REP_DETAIL, "600x800", "750x1000");
		put(DISC_DAYSIGN, "571x520", "809x737");
		put(DISC_BANNER, "605x280", "858x396");
		put(DISC_TOPIC, "116x116", "164x164");
		put(DISC_RECOM_ART, "572x350", "1110x679");
		put(DISC_NORMAL_ART, "239x147", "464x285");
		put(DISC_ACT_COVER, "341x227", "483x321");
		put(DISC_REP_COVER, "119x119", "169x169");
		put(DISC_AVATAR, "51x51", "72x72");
		put(DISC_LIVE_COVER, "413x413", "585x329");
		put(DISC_ACT_BANNER, "640x273", "906x387");
		put(DISC_ACT_OPERA, "589x154", "834x217");
		put(DISC_ACT_BRAND, "85x85", "121x121");
		put(DISC_ACT_PIC, "150x150", "213x213");
		put(DISC_ACT_TOPIC, "239x239", "338x338");
		put(DISC_VOTE_ITEM, "94x94", "133x133");
		put(DISC_ARTICLE_PIC, "176x220", "341x427");
		put(DISC_ARTICLE_PIC_SMALL, "116x147", "225x285");
	}

	/**
	 * Width 1080 or less stores the small size, anything wider the large one: GOODSLIST gives
	 * "304x384" at 1080 and "456x576" at 1440.
	 */
	private static void put(int key, String smallSize, String largeSize) {
		if (CommonsConfig.getInstance().getScreenWidth() <= 1080) {
			mAllSufferList.put(key, smallSize);
		} else {
			mAllSufferList.put(key, largeSize);
		}
	}
	
	/**
	 * For 200 and 300 with the default quality this gives "_200x300_75"; a zero or negative
	 * dimension gives "".
	 */
	protected final String getSuffer(int width, int height) {
		if(width > 0 && height > 0) {
			String size = width + "x" + height;
			String quality = getQuality(CUSTOM);
			MyLog.debug(IImageSuffer.class, size + quality);
			return "_" + size + quality;
		}
		return "";
	}

	/**
	 * Types without an entry, such as DISC_ACT_PIC_BIG or DISC_COMMENT_PIC_BIG, and types stored
	 * as null return "".
	 */
	protected final String getSuffer(int suffertype) {
		String size = mAllSufferList.get(suffertype);
		if(TextUtils.isEmpty(size)) {
			return "";
		}

		String quality = getQuality(suffertype);
		MyLog.debug(IImageSuffer.class, size + quality);
		return "_" + size + quality;
	}

	/**
	 * Any exception in the config or network lookups falls back to "_75", or to the value assigned
	 * before the failure.
	 */
	protected final String getQuality(int suffertype) {	
		String quality = "_75";
		try {

			if(suffertype == PUSH_IMAGE){
				quality = "_50";
				return quality;
			}
			// On a mobile network with the check enabled, the manager's quality is skipped.
			if(CommonsConfig.getInstance().isNetworkPicCheck() &&  NetworkHelper.isMobileNetwork(CommonsConfig.getInstance().getContext())) {
				if(suffertype == DETAIL_LARGE) {
					return "_80";
				}
				return "_50";
			}
			int wquality = ImageQualityManager.getInstance().getQuality(CommonsConfig.getInstance().getContext());
			quality = ImageQualityManager.toAppendQuality(wquality);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return quality;
	}
}
