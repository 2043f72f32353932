/*
 * Loads configuration with initConfig and serves it through generic getters typed by a reflect
 * Type, together with host lists and two URL strings.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import java.lang.reflect.Type;
import java.util.ArrayList;

@Deprecated
public abstract class InitConfigManagerProxy {

    public abstract void initConfig();

    /**
     * T is inferred at the call site, so a Type that doesn't match the receiving variable can
     * raise ClassCastException where the result is used.
     */
    public abstract <T> T getConfig(String etc_name, Type type);

    public abstract <T> T getAndSaveConfigObj(String etc_name, Type type);

    public abstract ArrayList getHttpsDomainList();

    public abstract ArrayList getAllHost();




    // 搜索品牌收藏
    public abstract String getSearchForAllBrand();

    /**
     * 各品牌首页推荐入口
     */
    public abstract String getBrandCommendUrl();
}
