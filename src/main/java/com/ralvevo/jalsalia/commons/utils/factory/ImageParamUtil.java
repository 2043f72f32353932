/*
 * Adds, strips and inspects two quality markers in image URLs: a trailing "!Q.webp" suffix and a
 * "_WxH_Q." cut segment. getCompatibilityUrl reads the quality from the first cut segment and
 * returns cache keys for the same URL rewritten to the level-three and level-two qualities when
 * the URL's quality is below them. It returns null when there is no segment or the quality is
 * above level two, and can return an empty list.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NumberUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageParamUtil {
    
    private static final char WEBP_START_CHAR = '!';
    private static final String END_APPEND = ".";
    private static final String WEBP_SUFFIX = ".webp";
    /**
     * Anchored at the end and repeatable, so "a.jpg!80.webp!80.webp" is stripped back to "a.jpg"
     * in one pass.
     */
    private static final String WEBP_REGEX = "(!\\d+\\.webp)+$";
    private static final Pattern sWebpPattern = Pattern.compile(WEBP_REGEX);
    
    
    /**
     * Group 1 is "_WxH" and group 2 is the quality digits; the match also takes the following dot.
     * For "x_304x384_75.jpg", group 1 is "_304x384" and group 2 is "75", so every replacement must
     * add the dot back.
     */
    private static final String GET_QUALITY_REGEX = "(_\\d+x\\d+)_(\\d+)\\.{1}";
    private static Pattern sQualityPattern = Pattern.compile(GET_QUALITY_REGEX);
    
    
    /**
     * With webp quality 80, "a.jpg" becomes "a.jpg!80.webp".
     */
    public static String toWebpParam(String url) {
        int quality = ImageQualityManager.getInstance().getWebpQuality();
        return url + WEBP_START_CHAR + quality + WEBP_SUFFIX;
    }
    
    /**
     * Returns defaultUrl when the URL does not end in ".webp", or when it does but has no
     * "!digits" form, such as "a.webp".
     */
    public static String removeWebpParam(String url, String defaultUrl) {
        if(!TextUtils.isEmpty(url) && url.endsWith(WEBP_SUFFIX)) {
            Matcher m = sWebpPattern.matcher(url);
            if(m.find()) {
                url = m.replaceAll("");
            } else {
                url = defaultUrl;
            }
        } else {
            url = defaultUrl;
        }
        
        return url;
    }
    
    public static  List<CacheKey> getCompatibilityUrl(String sourceUrl) {
        if(TextUtils.isEmpty(sourceUrl)) {
            return null;
        }
        
        Matcher m = sQualityPattern.matcher(sourceUrl);
        if(m.find()) {
            // 只有质量不高于二级质量的图片才生成其他质量的缓存 key
            String qualityStr = m.group(2);
            int quality = NumberUtils.stringToInteger(qualityStr);
            int levelTwoQuality = ImageQualityManager.getInstance().getImageQualityByLevel(2);
            // Above level two no keys are made, so null tells callers there is nothing to try.
            if(quality > levelTwoQuality) {
                return null;
            }
            
            int levelThreeQuality = ImageQualityManager.getInstance().getImageQualityByLevel(3);
            int levelOneQuality = ImageQualityManager.getInstance().getImageQualityByLevel(1);
            String group1 = m.group(1);
            List<CacheKey> result = new ArrayList<CacheKey>();
            // Between levels one and two only a level-three key is added; at or below level one, a
            // level-three key then a level-two key, each only if the quality is lower.
            if(quality > levelOneQuality) {
                if(quality < levelThreeQuality) {
                    group1 = group1 + ImageQualityManager.toAppendQuality(levelThreeQuality) + END_APPEND;
                    // replaceFirst rewrites only the first cut segment, and the rebuilt group puts
                    // back the dot the match consumed.
                    String compatibilityUrl = m.replaceFirst(group1);
                    if(!TextUtils.isEmpty(compatibilityUrl)){
                        result.add(new SimpleCacheKey(compatibilityUrl));
                    }
                    MyLog.debug(ImageParamUtil.class, "sourceurl: " + sourceUrl + " result: " + compatibilityUrl + " group: " + group1);
                }
            } else {
                if(quality < levelThreeQuality) {
                    String compatibilityUrl = m.replaceFirst(group1 + ImageQualityManager.toAppendQuality(levelThreeQuality) + END_APPEND);
                    if(!TextUtils.isEmpty(compatibilityUrl)){
                        result.add(new SimpleCacheKey(compatibilityUrl));
                    }
                    MyLog.debug(ImageParamUtil.class, "sourceurl: " + sourceUrl + " result: " + compatibilityUrl + " group: " + group1);
                }
                if(quality < levelTwoQuality) {
                    String compatibilityUrl = m.replaceFirst(group1 + ImageQualityManager.toAppendQuality(levelTwoQuality) + END_APPEND);
                    if(!TextUtils.isEmpty(compatibilityUrl)){
                        result.add(new SimpleCacheKey(compatibilityUrl));
                    }
                    MyLog.debug(ImageParamUtil.class, "sourceurl: " + sourceUrl + " result: " + compatibilityUrl + " group: " + group1);
                }
            }
            return result;
        }
        return null;
    }
    
    public static boolean containCutParam(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        Matcher m = sQualityPattern.matcher(url);
        return m.find();
    }
    
    /**
     * Replaces every "_WxH_Q." with ".", so "a_304x384_75.jpg" becomes "a.jpg"; empty input gives
     * "".
     */
    public static String removeCutParam(String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        Matcher m = sQualityPattern.matcher(url);
        return m.replaceAll(END_APPEND);
    }
}
