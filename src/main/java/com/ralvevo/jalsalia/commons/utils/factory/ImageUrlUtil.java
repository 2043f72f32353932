/*
 * Holds helpers for image URLs: whether a host may receive a size suffix, how to put that suffix
 * before the file extension, and how to read the extension and host. A URL supports resizing when
 * its host is not in the whitelist kept by ImageUrlSuffixWhitelistManager, or when it is in the
 * fixed domainList. getCutParam turns an image type into the suffix string through a shared
 * IImageSuffer, and getUrlAndCutParam inserts it using getSuffix. The remaining methods check URL
 * form and screen-based heights.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一站式获取缩图规则，提供缩图相关的url转化内容,<br>
 * 缩图都是在普通url后追加的形式；<br>
 * 后台接口要先根据实际的品牌类型返回正确的url，A+的要返回正确的类型<br>
 * 注意，只有是指定域名的才能替换
 */
public class ImageUrlUtil {

    /**
     * Heights returned by getImageHeight for narrow, wide and middle screen widths.
     */
    public static final int HighImageHeight = 639;
    public static final int MiddleImageHeight = 480;
    public static final int LowImageHeight = 320;

    public static final String GIF_SUFFIX = ".gif";
    /**
     * 图片url特定分隔符号
     */
    public final static String URL_SEPARATOR = "@";

    /**
     * URL 的 Pattern
     */
    private static final Pattern PATTERN = Pattern.compile("(http://|https://){1}[\\w\\.\\-/:]+");

    /**
     * 图片限制
     */
    public static final long LimitMemory = 1024 * 1024 * 3 / 2;
    /** 策略图片裁剪对象 */
    private static IImageSuffer imageSuffer;

    /**
     * 会进行动态裁剪的域名 缩图策略
     */
    private static ArrayList<String> domainList = new ArrayList<String>();
    static {
        // Hosts that replaceUrlHost may swap for Constants.PIC_URL; they also count as supporting
        // resizing even when whitelisted.
        domainList.add("a.img1.example");
        domainList.add("c.img1.example");
        domainList.add("d.img1.example");
        domainList.add("a.img2.example");
        domainList.add("a.img3.example");
        domainList.add("a.img4.example");
        domainList.add("img1.shop.example");
    }

    /**
     * <p>
     * 根据{@code cutParam}去除{@code url}的后缀并拼上该{@code url}原后缀，以形成该{@code url}的缩略图
     * </p>
     *
     * @param url
     * @param cutParam
     * @return 该{@code url}的缩略图
     */
    public static String getUrlAndCutParam(String url, String cutParam) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // 获取后缀
        String suffix = getSuffix(url);
        return url.subSequence(0, url.lastIndexOf(suffix)) + cutParam + suffix;
    }

    /**
     * 返回替换默认host的url
     *
     * @param url
     * @param host
     * @return
     */
    public static String replaceUrlHost(String url, String host) {
        // String.replace swaps every occurrence of host in the URL, not only the host part.
        return isSupportReplaceHost(host) ? url.replace(host, Constants.PIC_URL) : url;
    }

    public static boolean isSupportReplaceHost(String host) {
        return host == null ? false : domainList.contains(host);
    }

    /**
     * <p>
     * 是否支持缩图
     * </p>
     *
     * @param url
     * @return true 支持动态裁剪<br>
     *         false 不支持动态裁剪
     */
    public static boolean isSupportCutSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A malformed URL gives an empty host, which is never whitelisted, so such a URL is
        // reported as supporting resizing.
        String host = getHost(url);

        return isSupportCutSizeHost(host) || isSupportReplaceHost(host);
    }

    /**
     * <p>
     * Description:判断是否支持缩图
     * </p>
     *
     * @param host
     * @return true:支持 false:不支持
     */
    private static boolean isSupportCutSizeHost(String host) {
        // 不在白名单中的域名都支持缩图
        return !ImageUrlSuffixWhitelistManager.getInstance().isInsideWhiteList(host);
    }

    /**
     * <p>根据imageType得到缩图参数，例如235.缩进到固定的边长</p>
     * @param imageType 图片大小类型
     * @return 具体的缩图参数如_235x235
     */
    public static String getCutParam(int imageType) {
        // Created lazily on first use and shared by both getCutParam overloads.
        if (imageSuffer == null) {
            imageSuffer = new IImageSuffer();
        }
        return imageSuffer.getSuffer(imageType);
    }

    /**
     * @param imageType  配置表中的width类型
     * @param strategyWidth  图片策略
     * @return
     */
    public static String getCutParam(int imageType, int strategyWidth) {
        if (imageSuffer == null) {
            imageSuffer = new IImageSuffer();
        }
        return imageSuffer.getSuffer(imageType, strategyWidth);
    }

    /**
     * <p>
     * 根据url获得其图片后缀
     * </p>
     *
     * @param url
     * @return 后缀.jpg.webp.png.gif等
     */
    public static String getSuffix(String url) {
        String suffix = "";
        try {
            // 判断是否包含了.webp，是则从前面一个点开始截取
            boolean ifContainsWebp = isContainDotWebp(url);
            // Example: for "x/a.jpg.webp" the index moves back to the dot before "jpg", giving
            // ".jpg.webp".
            int index = url.lastIndexOf(".");
            if (ifContainsWebp) {
                index = url.substring(0, url.lastIndexOf(".")).lastIndexOf(".");
            }

            // With no dot the index is -1, so substring throws and the catch returns "".
            suffix = url.substring(index);
            suffix = suffix.trim();
            int len = suffix.length();
            // Results of 10 or more characters, such as a dot found inside the host part rather
            // than in the file name, give "".
            if (len > 0 && len < 10) // 后缀长度（含.）不超过9个字符
            {
                return suffix;
            } else
                return "";

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * <p>
     * 获取url的域名，得到其image host
     * </p>
     *
     * @param url
     * @return
     */
    public static String getHost(String url) {
        String host = "";
        try {
            URL u = new URL(url);
            host = u.getHost(); // 获取主机名
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * 根据不同的的屏幕尺寸返不同高度
     *
     * @return
     */
    private static int getImageHeight() {
        // Example: a 480-pixel-wide screen is neither at most 320 nor at least 639, so it gets
        // 480.
        if (CommonsConfig.getInstance().getScreenWidth() <= 320) {
            return LowImageHeight;
        } else if (CommonsConfig.getInstance().getScreenWidth() >= 639) {
            return HighImageHeight;
        } else {
            return MiddleImageHeight;
        }
    }

    /**
     * <p>
     * 判断是否以.webp结尾
     * </p>
     *
     * @param url
     * @return true |false
     */
    public static boolean isContainDotWebp(String url) {
        boolean isContainDotWebp = false;
        // The check is case-sensitive, so ".WEBP" does not match.
        if (!TextUtils.isEmpty(url)
                && url.endsWith(".webp")) {
            isContainDotWebp = true;
        }
        return isContainDotWebp;
    }


    public static boolean isURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Matcher matcher = PATTERN.matcher(url);
        return matcher.find();
    }

    /**
     * Unlike getUrlAndCutParam, this inserts before the last dot only and ignores the double
     * ".jpg.webp" extension; for example "a/b.png" with "_60" gives "a/b_60.png".
     */
    public static String toNewUrl(String url, String addParam) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(addParam)) {
            return url;
        }

        int point = url.lastIndexOf(".");
        if (point >= 0) {
            String base = url.substring(0, point);
            String suffix = url.substring(point);
            return base + addParam + suffix;
        }
        return url;
    }
}
