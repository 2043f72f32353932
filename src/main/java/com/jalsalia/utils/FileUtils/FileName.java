/*
 * Holds the directory names used for saved images and for images downloaded to local storage.
 */
package com.jalsalia.utils.FileUtils;

public class FileName {
    /**
     * 本地图片名字
     */
    public static final String SAVE_BITMAP_DIR_NAME = "yunpincang_image";

    /**
     * 将网络图片加载到本地
     */
    public static final String DOWNLOAD_BITMAP_DIR_NAME = "rn_down_bitmap";
}
