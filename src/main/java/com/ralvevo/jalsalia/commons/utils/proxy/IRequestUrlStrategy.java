package com.ralvevo.jalsalia.commons.utils.proxy;

/**
 * Each method turns a path into a full URL on one of three hosts: API, H5 or image.
 */
public interface IRequestUrlStrategy {

    /**
     * 获取API接口的Url
     * @param path 接口域名下的路径
     */
    String getRequestUrl(String path);

    /**
     * 获取H5的Url
     * @param path H5域名下的路径
     */
    String getRequestH5(String path);

    /**
     * 获取图片接口的Url
     * @param path 接口域名下的路径
     */
    String getRequestImg(String path);
}
