package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * Describes one downloadable package: its numeric type, an md5 string, a download URL, a version
 * string and a name.
 */
public class PluginListModel implements Serializable {

    /**
     * The TYPE_ constants run from 1 to 13 with no repeats and are the values expected in
     * pkg_type.
     */
    public static final int TYPE_PATCH_PLUGIN = 1;

    public static final int TYPE_TMH_APK = 2;
    /**
     * 网络安全相关
     */
    public static final int TYPE_SECURITY_SO = 3;
    /**
     * RNSO库
     */
    public static final int TYPE_RN_SO = 4;
    /**
     * 虚拟妆
     */
    public static final int TYPE_VIRTUALMAKEUP = 5;
    /**
     * h5静态资源离线包
     */
    public static final int TYPE_H5OFFLINE_RES = 6;
    /**
     * JS bundle
     */
    public static final int TYPE_JSBUNDLE = 7;
    /**
     * cpClick新增静态资源
     */
    public static final int TYPE_CPCLICK_RES = 8;
    /**
     * h5域名白名单
     */
    public static final int TYPE_H5DOMAIN_WHITELIST = 9;
    /**
     * 远程插件
     */
    public static final int TYPE_REMOTE_PLUGIN = 10;
    /**
     * viprun地图APK
     */
    public static final int TYPE_VIPRUN_MAP = 11;
    /**
     * lottie文件
     */
    public static final int TYPE_LOTTIE = 12;
    /**
     * hot patch
     */
    public static final int TYPE_HOT_PATCH = 13;

    /**
     * Holds one of the TYPE_ constants, and an unset field stays 0, which matches none of them.
     */
    public int pkg_type;
    public String pkg_md5;
    public String pkg_url;
    /**
     * Kept as a string, so any ordering between versions is up to whoever compares them.
     */
    public String pkg_version;
    public String name;
}
