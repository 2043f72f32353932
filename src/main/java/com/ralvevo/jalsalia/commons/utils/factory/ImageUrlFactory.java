package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralvevo.jalsalia.commons.utils.FixUrlEnum;

/**
 * ImageUrlFactory 图片并行计算工厂类
 *
 * @deprecated
 * @see AutoMultiImageUrl.Builder
 */
@Deprecated
public class ImageUrlFactory{
	
	/**
	 * 1.并行判断对应imageType与图片参数对应关系<br>
	 * 2.类似通用列表和品牌列表中分别使用189_117/400_234/780_456等参数<br>
     * 3.不进行强制缩图，不设置image的大小参数
	 * @param url 图片url
	 * @param imageType 定义图片的高宽比的imageType @see ImageUrlConstants 注：将动态计算加上了webp类型的动态计算
	 * @return 计算出的图片参数
	 */
	public static String notify(@NonNull final String url, int imageType){
		return notify(url, imageType ,FixUrlEnum.UNKNOWN);
	}
	
	/**
	 * 1.并行判断对应imageType与图片参数对应关系<br>
	 * 2.类似通用列表和品牌列表中分别使用189_117/400_234/780_456等参数<br>
     * 3.不进行强制缩图，不设置image的大小参数
	 * @param url 图片url
	 * @param imageType 定义图片的高宽比的imageType @see ImageUrlConstants
	 * @return 数组1为带imageType参数的图片地址.第二个为不带后缀的原图地址.
	 */
	public static String[] notifys(@NonNull final String url, int imageType){
		return notifys(url,imageType,FixUrlEnum.UNKNOWN);
	}	
	
	public static String[] notifys(@NonNull final String url, int imageType, FixUrlEnum fixUrl){
		return splitImageUrl(notify(url,imageType,fixUrl));
	}

	/**
     * 1.并行判断对应imageType与图片参数对应关系<br>
     * 2.类似通用列表和品牌列表中分别使用189_117/400_234/780_456等参数<br>
     * 3.不进行强制缩图，不设置image的大小参数
     * @param url 图片url
     * @param imageType 定义图片的高宽比的imageType @see ImageUrlConstants
     * @return 带参数的图片地址与原图地址以@拼接的字符串
     */
	public static String notify(@NonNull final String url,int imageType,FixUrlEnum fixUrl){
	    AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(url, fixUrl, imageType).build();
        String imageUrl = autoMultiImageUrl.getImageUrl();
        String originImageUrl = autoMultiImageUrl.getOriginImageUrl();
        // The empty origin becomes a single space because String.split drops trailing empty
        // strings. "x@" would split into one element, but "x@ " splits into two.
        originImageUrl = TextUtils.isEmpty(originImageUrl) ? " " : originImageUrl;
		// Format is "imageUrl@originUrl". splitImageUrl treats index 1 as the origin only when
		// imageUrl itself holds no "@".
		return imageUrl + "@" + originImageUrl;
	}
	
	/**
	 * 
	 * @param url
	 * @param width
	 * @param height
	 * @param fixUrl
	 * @return 数组1为带imageType参数的图片地址.第二个为不带后缀的原图地址.<br>
	 */
	public static String[] notifys(@NonNull final String url,int width,int height,FixUrlEnum fixUrl){
		 return splitImageUrl(notify(url, width, height, fixUrl));
	}

	/**
     * 自定义图片大小，忽略设置中的策略
     * @param url
     * @param width
     * @param height
     * @param fixUrl
     * @return 带参数的图片地址与原图地址以@拼接的字符串
     */
    public static String notify(@NonNull final String url,int width,int height,FixUrlEnum fixUrl){
        // Width and height come from setCustomSize instead of the imageType strategy.
        AutoMultiImageUrl autoMultiImageUrl = new AutoMultiImageUrl.Builder(url, fixUrl, -2).setCustomSize(width, height).build();
        String imageUrl = autoMultiImageUrl.getImageUrl();
        String originImageUrl = autoMultiImageUrl.getOriginImageUrl();
        originImageUrl = TextUtils.isEmpty(originImageUrl) ? " " : originImageUrl;
        return imageUrl + "@" + originImageUrl;
    }
    
    /**
     * 将图片参数和原图地址都分开
     * @param s
     * @return
     */
    public static String[] splitImageUrl(String s){
    	
    	String[] suffixs=null;
    	
    	// Null or empty input skips the split, and the result becomes [null, null].
    	if(!TextUtils.isEmpty(s)){
    		suffixs =s.split("@");
    	}
    	
    	if(suffixs==null){
    		suffixs=new String[2];
    	}else if(suffixs.length < 2){
    		String[] new_suffixs=new String[2];
    		System.arraycopy(suffixs, 0, new_suffixs, 0, suffixs.length);
    		suffixs = new_suffixs;
    	}
    	
    	return suffixs;
    }

    public static boolean isURL(String source) {
        return ImageUrlUtil.isURL(source);
    }

}
